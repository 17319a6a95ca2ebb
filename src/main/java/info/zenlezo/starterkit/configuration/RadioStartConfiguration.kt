/*
 * Lets a radio start configuration act as a StartEventsGenerator. It wraps a single
 * RunningRadioStartEvents, built from its sequence, parameters, rule and time limit, in a
 * RadioStartEvents. firstStartDelay is the length of the configured sequence. simple() converts
 * the same three settings into a SimpleRadioStartConfiguration.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.RadioStartEvents
import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.StartEventsGenerator
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleRadioStartConfiguration
import info.zenlezo.starterkit.events.RunningRadioStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate

interface RadioStartConfiguration: StartEventsGenerator {
    val startSequenceConfiguration: StartSequenceConfiguration
    val timeLimit: TimeLimit
    val rule: StartRule

    override val firstStartDelay get() = startSequenceConfiguration.length

    /**
     * The first flag is not read here, and previousStartNumbers is handed to RadioStartEvents
     * unchanged.
     */
    override fun generateEvents(
        factory: StartEvent.Factory,
        startingOn: ADate,
        first: Boolean,
        previousStartNumbers: Map<String, Int>
    ): StartEvents {
        // Exactly one running event set is built, for one class labelled "Class" with an empty
        // flag, and with an empty set and an empty map as its final arguments.
        val event = RunningRadioStartEvents(
            factory,
            startSequenceConfiguration.sequence,
            startSequenceConfiguration.parameters,
            rule,
            startingOn,
            listOf(SimpleClassFlag("Class", Flag.empty())),
            timeLimit,
            false,
            0.0,
            0.0,
            false,
            emptySet(),
            emptyMap()
        )
        return RadioStartEvents(factory, listOf(event), previousStartNumbers)
    }

    /**
     * The rule and the time limit are passed as they are, while the sequence configuration is
     * itself reduced through its own simple().
     */
    fun simple(): SimpleRadioStartConfiguration = SimpleRadioStartConfiguration(
        rule = rule,
        timeLimit = timeLimit,
        startSequenceConfiguration = startSequenceConfiguration.simple(),
    )
}

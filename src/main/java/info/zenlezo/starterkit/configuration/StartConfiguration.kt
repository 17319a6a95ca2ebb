/*
 * Describes one fleet start through its class flags, optional start options and an enabled flag.
 * generateEvents merges the options with caller defaults and builds RunningFleetStartEvents from
 * them. simple() gives a reduced form.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.configuration.simple.SimpleStartConfiguration
import info.zenlezo.starterkit.events.RunningFleetStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.isHypothetical

interface StartConfiguration {
    val classFlags: List<ClassFlag>
    val options: StartOptions
    val enabled: Boolean

    fun simple() = SimpleStartConfiguration(
        enabled = enabled,
        options = options.simple().optional(),
        classFlags = classFlags.map { it.simple() },
    )

    fun generateEvents(
        factory: StartEvent.Factory,
        startingOn: ADate,
        defaults: StartOptions,
        first: Boolean
    ): RunningFleetStartEvents {
        // After the merge, startSequenceConfiguration, rule and timeLimit must be non-null, or the
        // !! below throw NullPointerException.
        val options = options.or(defaults)
        // Only a later start with pauseAfterEachRace true is continuous, and null counts as false;
        // first=false with pause=true gives continuous.
        val continuous = !first && (options.pauseAfterEachRace ?: false)
        // A continuous start on a real date is reset to ADate(0.0), while a hypothetical date is
        // kept and also makes the events paused.
        val startingOnAdjusted = if (continuous && !startingOn.isHypothetical) ADate(0.0) else startingOn
        return RunningFleetStartEvents(
            factory = factory,
            sequence = options.startSequenceConfiguration!!.sequence,
            parameters = options.startSequenceConfiguration!!.parameters,
            rule = options.rule!!,
            startingOn = startingOnAdjusted,
            classes = classFlags,
            timeLimit = options.timeLimit!!,
            firstFinishHornEnabled = options.firstFinishHornEnabled,
            delayBefore = options.raceDelay ?: 0.0,
            0.0,
            isPaused = continuous || startingOnAdjusted.isHypothetical,
            possibleConditions = options.rule42Override?.takeIf { it.enabled }?.let {
                // The rule 42 condition is offered only when an override is present and enabled,
                // and no condition is enabled at creation.
                setOf(ActionCondition.rule42_override)
            } ?: emptySet(),
            enabledConditions = emptyMap()
        )
    }
}

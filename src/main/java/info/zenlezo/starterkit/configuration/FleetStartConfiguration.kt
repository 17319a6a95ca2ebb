/*
 * Builds a fleet's start-event timeline by placing each enabled start right after the previous
 * one, shifted by the orange-flag period when that is enabled. Each start is generated twice:
 * first at ADate(0.0) only to read its delayBefore, then for real at the date that lead time
 * gives. getStartDate is a closure that is swapped after every start, so each start begins where
 * the previous collection ends. flagSet and firstStartDelay come from the defaults or the first
 * enabled start.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.FleetStartEvents
import info.zenlezo.starterkit.StartEventsGenerator
import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.configuration.simple.SimpleFleetStartConfiguration
import info.zenlezo.starterkit.events.RunningFleetStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.glue.ADate

interface FleetStartConfiguration : StartEventsGenerator {

    val starts: List<StartConfiguration>
    val orange: OrangeConfig
    val options: FleetOptions
    val defaults: StartOptions.Required

    override fun generateEvents(
        factory: StartEvent.Factory,
        startingOn: ADate,
        first: Boolean,
        previousStartNumbers: Map<String, Int>
    ): FleetStartEvents {
        val eventCollections: MutableList<RunningFleetStartEvents> = mutableListOf()
        var startTime = startingOn
        // With orange displayedFor 60 and startingOn T, the first start is measured from T + 60.
        if (orange.enabled) startTime = startTime.addingTimeInterval(orange.displayedFor)
        // The first start is pulled earlier by its own delayBefore: a delayBefore of 30 puts it at
        // startTime - 30.
        var getStartDate: ((StartEventCollection) -> ADate) = { startTime.addingTimeInterval(-it.delayBefore) }
        val enabledStarts = starts.filter { it.enabled }
        // Only the enabled start at index 0 can be marked first, and only when the caller passed
        // first = true.
        enabledStarts.forEachIndexed { index, start ->
            val startEvents = start.generateEvents(
                factory = factory,
                startingOn = getStartDate(start.generateEvents(factory, ADate(0.0), defaults, false)),
                defaults = defaults,
                first = first && index == 0
            )
            eventCollections.add(startEvents)
            getStartDate = { startEvents.getEndsOn(it) }
        }
        // The unshifted startingOn is passed on, so the orange period stays part of the fleet's
        // timeline.
        return FleetStartEvents(
            factory = factory,
            starts = eventCollections,
            startingOn = startingOn,
            orange = orange,
            flagSet = flagSet,
            options = options,
            previousStartNumbers = previousStartNumbers
        )
    }

    /**
     * Falls back to piuszb when neither the defaults nor any start define a sequence flag set.
     */
    val flagSet: RaceFlagSet
        get() = flagSets.firstOrNull() ?: RaceFlagSet.piuszb

    override val firstStartDelay: Double
        get() {
            val fitstStart = starts.firstOrNull { it.enabled }
            // A start without its own sequence configuration uses the defaults; with a length of
            // 300 and orange shown for 60, the delay is 360.
            val startOptions = fitstStart?.options?.startSequenceConfiguration ?: defaults.startSequenceConfiguration
            val orangeDelay = if (orange.enabled) orange.displayedFor else 0.0
            return startOptions.length + orangeDelay
        }

    /**
     * Defaults come first, and toSet keeps the first-seen order and drops duplicates, so
     * firstOrNull prefers the defaults' flag set.
     */
    val flagSets: Set<RaceFlagSet>
        get() = (listOf(defaults) + starts.map { it.options })
            .mapNotNull { it.startSequenceConfiguration?.sequence?.flagSet }.toSet()

    fun simple(): SimpleFleetStartConfiguration {
        return SimpleFleetStartConfiguration(
            orange = orange,
            starts = starts.map { it.simple() },
            defaults = defaults.simple(),
            options = options
        )
    }
}

/*
 * Builds a flight series' event timeline: for each flight, an optional attention block, then
 * matchesCount matches. Each collection is chained after the previous one through a getStartDate
 * closure that is swapped after each addition. A template match generated at ADate(0.0) supplies
 * the delayBefore used to place every match. generateMatch marks matches paused when races pause
 * after each one, except the first match of a first run.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.FlightStartEvents
import info.zenlezo.starterkit.StartEventsGenerator
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.configuration.simple.SimpleFlightStartConfiguration
import info.zenlezo.starterkit.events.AttentionEvents
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.isHypothetical

interface FlightStartConfiguration : StartEventsGenerator {

    val flightsCount: Int
    val matchesCount: Int
    val attention: AttentionConfig
    val startOptions: StartOptions.Required
    val options: FlightOptions

    /**
     * With a sequence length of 300 and attention removedAfter 60 plus delayAfter 30, the delay is
     * 390; with attention disabled it is 300.
     */
    override val firstStartDelay: Double
        get() {
            val preparationDuration = startOptions.startSequenceConfiguration.length
            return preparationDuration + if (attention.enabled) attention.removedAfter + attention.delayAfter else 0.0
        }

    override fun generateEvents(
        factory: StartEvent.Factory,
        startingOn: ADate,
        first: Boolean,
        previousStartNumbers: Map<String, Int>
    ): FlightStartEvents {
        val eventCollections: MutableList<StartEventCollection> = mutableListOf()
        // In a first run the opening collection is moved earlier by its delayBefore; otherwise it
        // starts exactly at startingOn.
        var getStartDate: ((StartEventCollection) -> ADate) =
            if (first) { { startingOn.addingTimeInterval(-it.delayBefore) } } else { { startingOn } }
        // This match is never added to the events and is only read through getStartDate to place
        // each real match.
        val match = generateMatch(factory, 0, ADate(0.0), first)
        // A flightsCount of zero or less still yields one flight.
        val flightsNumbers = 1..maxOf(1, flightsCount)
        flightsNumbers.forEach { flight ->
            if (attention.enabled && ((first && flight == 1) || attention.forEachFlight)) {
                // Attention is added when it is enabled and either this is flight 1 of a first run
                // or forEachFlight is set; later flights get a 60 delayBefore and flight 1 gets
                // none.
                val attentionDate = getStartDate(AttentionEvents(factory, attention, ADate(0.0), delayBefore = if (flight == 1) 0.0 else 60.0))
                val attentionEvents = AttentionEvents(factory, attention, attentionDate, delayBefore = if (flight == 1) 0.0 else 60.0)
                eventCollections.add(attentionEvents)
                getStartDate = { attentionEvents.getEndsOn(it) }
            }
            (1..matchesCount).forEach { matchNumber ->
                val startEvents = generateMatch(factory, matchNumber, getStartDate(match), first)
                eventCollections.add(startEvents)
                // The next attention block or match starts where this match ends.
                getStartDate = { startEvents.getEndsOn(it) }
            }
        }
        return FlightStartEvents(
            factory = factory,
            subEvents = eventCollections,
            attention = attention,
            flagSet = startOptions.startSequenceConfiguration.sequence.flagSet,
            flightOptions = options,
            previousStartNumbers = previousStartNumbers
        )
    }

    private fun generateMatch(
        factory: StartEvent.Factory,
        number: Int,
        startingOn: ADate,
        first: Boolean
    ): RunningMatchStartEvents {
        // Every match except the very first one waits for a manual start when races are paused
        val shouldDelayFirstStart = !(first && number == 1) && startOptions.pauseAfterEachRace
        // A delayed match given a non-hypothetical date is reset to ADate(0.0); for example, with
        // pauseAfterEachRace set, match 2 of a first run is delayed but match 1 is not.
        val firstStartDate = if (shouldDelayFirstStart && !isHypothetical(startingOn)) ADate(0.0) else startingOn
        // Each match carries a single class, its match flag, and starts with no enabled conditions
        // out of a fixed set of three possible ones.
        return RunningMatchStartEvents(
            factory = factory,
            sequence = startOptions.startSequenceConfiguration.sequence,
            parameters = startOptions.startSequenceConfiguration.parameters,
            rule = startOptions.rule,
            startingOn = firstStartDate,
            classes = listOf(matchFlag(number)),
            timeLimit = startOptions.timeLimit,
            firstFinishHornEnabled = startOptions.firstFinishHornEnabled,
            delayBefore = startOptions.raceDelay.toDouble(),
            delayAfter = 0.0,
            isPaused = shouldDelayFirstStart || isHypothetical(firstStartDate),
            possibleConditions = setOf(
                ActionCondition.blue_not_entered,
                ActionCondition.yellow_not_entered,
                ActionCondition.someone_not_entered
            ),
            enabledConditions = mapOf()
        )
    }

    /**
     * flightsCount is not carried into the simple form.
     */
    fun simple(): SimpleFlightStartConfiguration {
        return SimpleFlightStartConfiguration(
            matchesCount = matchesCount,
            attention = attention,
            startOptions = startOptions.simple(),
            options = options
        )
    }

}

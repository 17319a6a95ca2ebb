/*
 * Builds and manages the start-signal schedule for match racing run in flights, adding an
 * attention-sequence configuration and flight options to the base StartEvents. When an
 * interruption happens, it can add a cancel event and append a fresh attention sequence timed
 * after the interruption delay. Individual recalls for the blue or yellow side are built from
 * MatchSide templates and spliced into the last running sequence through interrupt or cancel.
 * Deleting a start also drops a neighbouring attention or pending interrupt collection, and start
 * numbers are recomputed so each new flight gets the next number. Instances are rebuilt through
 * copy and through the nested Serializer, which stores attention and flightOptions next to the
 * base fields.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.AttentionConfig
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.configuration.FlightOptions
import info.zenlezo.starterkit.configuration.matchNumber
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.events.AttentionEvents
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.InterruptEvents
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.SingleStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotifications
import info.zenlezo.starterkit.sequence.StartEventTemplate
import info.zenlezo.starterkit.sequence.by
import info.zenlezo.starterkit.settings.RaceMode
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Beyond the base class, the only state held is attention and flightOptions; the base always
 * receives FleetOptions.default, whatever fleet options exist elsewhere, and currentSubEventIndex
 * defaults to -1.
 */
class FlightStartEvents(
    factory: StartEvent.Factory,
    subEvents: List<StartEventCollection>,
    val attention: AttentionConfig,
    flagSet: RaceFlagSet,
    val flightOptions: FlightOptions,
    currentSubEventIndex: Int = -1,
    previousStartNumbers: Map<String, Int>?
) : StartEvents(factory, subEvents, flagSet, FleetOptions.default, currentSubEventIndex, previousStartNumbers), Jsonable {

    override val mode: RaceMode
        get() = RaceMode.Match

    /**
     * Encodes with a Serializer bound to this instance's factory, so parse needs a matching
     * factory to read the string back.
     */
    override fun stringify(): String {
        return JSONHelper().jsonSerializer().encodeToString(Serializer(factory), this)
    }

    /**
     * The copy keeps attention, flightOptions, flagSet and previousStartNumbers, and swaps only
     * the sub-event list and the current index.
     */
    override fun copy(subEvents: List<StartEventCollection>, currentSubEventIndex: Int): StartEvents =
        FlightStartEvents(factory, subEvents, attention, flagSet, flightOptions, currentSubEventIndex, previousStartNumbers)

    /**
     * Starts from the base interruption events. When attention is enabled,
     * noAttentionAfterInterrupt is off and the F flag is pending or removed, the result is
     * extended: the first collection gets an extra cancel-meaning event for interruptedClasses at
     * on, and a new attention sequence follows the base's other events.
     */
    override fun interruptionEvents(
        current: StartEventCollection?,
        interruptedStarts: List<RunningStartEvents>,
        interruption: Interruption,
        on: ADate,
        interruptedClasses: List<ClassFlag>
    ): InterruptionEvents {
        val events = super.interruptionEvents(current, interruptedStarts, interruption, on, interruptedClasses)
        val (firstEvents, otherEvents) = events
        // This is null when the flag set has no state for F, which leads to the plain base result.
        val foxtrotState = getState(InternationalFlag.f.flag)?.state
        if (attention.enabled && !flightOptions.noAttentionAfterInterrupt &&
            (foxtrotState == FlagState.pending || foxtrotState == FlagState.removed)
        ) {
            val firstInterruptedEvents = if (foxtrotState == FlagState.displayed) {
                val first = firstEvents[0]
                val endAttentionEvent = attention.endTemplate().generateEvent(
                    factory,
                    listOf(),
                    StartRule.p,
                    on,
                    null,
                    emptySet(),
                    true
                )
                listOf(first.adding(endAttentionEvent!!))
            } else {
                // Only the collection at index 0 gains the cancel event; later collections pass
                // through unchanged.
                firstEvents.mapIndexed { index, it ->
                    if (index == 0) {
                        it.adding(
                            factory.make(
                                on,
                                listOf(),
                                false,
                                true,
                                interruptedClasses,
                                SignalMeaning.cancel,
                                StartEventNotifications.none,
                                listOf()
                            )
                        )
                    } else it
                }
            }

            // Attention sequence restarts after the interruption delay
            val attentionEvents = AttentionEvents(factory, attention, ADate(delayAfterInterruption), true)
            // The attention events go after everything the base scheduled, so the restarted
            // sequence follows the remaining interruption events.
            val allOtherEvents = otherEvents + attentionEvents.events
            return InterruptionEvents(firstInterruptedEvents, allOtherEvents)
        } else {
            return super.interruptionEvents(current, interruptedStarts, interruption, on, interruptedClasses)
        }
    }

    /**
     * If the base finds no paused collection, it falls back to the collection just before
     * startIndex, but only when that is an attention sequence not yet in action. With startIndex 0
     * the lookup at -1 gives null, so the result is null.
     */
    override fun firstPausedEvent(startIndex: Int): StartEventCollection? {
        super.firstPausedEvent(startIndex)?.let { return it }

        val minus = subEvents.getOrNull(startIndex - 1)
        if (minus is AttentionEvents && !minus.isInAction) {
            return minus
        }
        return null
    }

    /**
     * Each side ties together its flag, its not-entered action condition and three signal
     * meanings. Every event it builds targets a single SimpleClassFlag of that side under
     * StartRule.p.
     */
    @Serializable
    enum class MatchSide {
        Blue {
            override val flag: Flag = RaceFlag.blue.flag
            override val condition: ActionCondition = ActionCondition.blue_not_entered
            override val enteredMeaning: SignalMeaning = SignalMeaning.blue_entered
            override val individualRecallMeaning: SignalMeaning = SignalMeaning.individual_recall_blue
            override val individualRecallEndMeaning: SignalMeaning = SignalMeaning.individual_recall_end_blue
        },
        Yellow {
            override val flag: Flag = RaceFlag.yellow.flag
            override val condition: ActionCondition = ActionCondition.yellow_not_entered
            override val enteredMeaning: SignalMeaning = SignalMeaning.yellow_entered
            override val individualRecallMeaning: SignalMeaning = SignalMeaning.individual_recall_yellow
            override val individualRecallEndMeaning: SignalMeaning = SignalMeaning.individual_recall_end_yellow
        },
        ;

        abstract val flag: Flag
        abstract val condition: ActionCondition
        abstract val enteredMeaning: SignalMeaning
        abstract val individualRecallMeaning: SignalMeaning
        abstract val individualRecallEndMeaning: SignalMeaning

        /**
         * The !! means a template that yields no event throws a NullPointerException instead of
         * returning null.
         */
        private fun generate(template: StartEventTemplate, factory: StartEvent.Factory, on: ADate): StartEvent {
            return template.generateEvent(
                factory,
                listOf(SimpleClassFlag(flag)),
                StartRule.p,
                on,
                null,
                emptySet(),
                false,
                true
            )!!
        }

        /**
         * Lowering the side's flag is the signal carrying its entered meaning.
         */
        fun downEvent(factory: StartEvent.Factory, on: ADate): StartEvent {
            val template = by(enteredMeaning) {
                remove(classFlag)
            }
            return generate(template, factory, on)
        }

        /**
         * A recall start shows the side's flag with one short sound; recallEndEvent later lowers
         * the same flag.
         */
        fun recallStartEvent(factory: StartEvent.Factory, on: ADate): StartEvent {
            val template = by(individualRecallMeaning) {
                display(classFlag)
                shortSound()
            }
            return generate(template, factory, on)
        }

        fun recallEndEvent(factory: StartEvent.Factory, on: ADate): StartEvent {
            val template = by(individualRecallEndMeaning) {
                remove(classFlag)
            }
            return generate(template, factory, on)
        }
    }

    /**
     * Returns false and changes nothing while paused or when the side's flag is not displayed;
     * otherwise the lowered-flag event is forced in and force's result is returned.
     */
    fun remove(matchSide: MatchSide, on: ADate): Boolean {
        if (!isPaused) {
            val state = this.getState(matchSide.flag)?.state
            if (state == FlagState.displayed) {
                return force(matchSide.downEvent(factory, on))
            }
        }
        return false
    }

    /**
     * If classes is null or has exactly two entries, both sides are recalled. Otherwise the first
     * class flag picks the side, and any flag other than blue or yellow returns null at once.
     */
    internal fun individualRecall(on: ADate, classes: List<ClassFlag>?): List<StartAction>? {
        val matchSide = if (classes != null && classes.size != 2) {
            when (classes.firstOrNull()?.flag) {
                RaceFlag.blue.flag -> MatchSide.Blue
                RaceFlag.yellow.flag -> MatchSide.Yellow
                else -> return null
            }
        } else null
        val match = lastStarted as? RunningMatchStartEvents
        // Individual recall is only possible within 20 seconds after the start
        if (match == null || !(on.timeIntervalSince(match.raceStartOn) < 20) || !match.rule.canHaveIndividualRecall) {
            return null
        }
        // With no side chosen, the blue and yellow recall events are merged into one event by
        // adding.
        var result = matchSide?.recallStartEvent(factory, on)
            ?: MatchSide.Blue.recallStartEvent(factory, on).adding(MatchSide.Yellow.recallStartEvent(factory, on))
        val minus = lastRunning
        if (minus != null) {
            // Sets when the recall ends. If the active start has already raced, the end is 120 s
            // after its start. Otherwise the aim is 180 s before the active start, clamped to
            // between 60 and 120 s after the match start. With the match at T and the active start
            // at T+200, max(T+20, T+60) gives T+60 and min with T+120 keeps T+60. With the active
            // start at T+300, the result is T+120.
            val end = if (activeStart.isRaceStarted) {
                activeStart.raceStartOn.addingTimeInterval(120.0)
            } else {
                min(max(activeStart.raceStartOn.addingTimeInterval(-180.0), match.raceStartOn.addingTimeInterval(60.0)), match.raceStartOn.addingTimeInterval(120.0))
            }
            // interrupt inserts the recall start now and the recall end at the computed time into
            // the last running collection, and its returned event replaces result.
            result = minus.interrupt(
                result,
                matchSide?.recallEndEvent(factory, end)
                    ?: MatchSide.Blue.recallEndEvent(factory, end).adding(MatchSide.Yellow.recallEndEvent(factory, end))
            )
            if (isFinished) {
                currentSubEventIndex -= 1
            }
        }
        // The match records the recall for each affected side, so both are marked when no side was
        // chosen.
        if (matchSide == null) {
            MatchSide.entries.forEach { match.individualRecall(it, on) }
        } else {
            match.individualRecall(matchSide, on)
        }
        // The actions of the final event are returned, including any changes made by interrupt.
        return result.actions
    }

    /**
     * Works only while the side's flag is displayed, and returns an empty list otherwise. The
     * recall-end event at on is passed to lastRunning.cancel, and the unchanged event is kept when
     * cancel returns null.
     */
    internal fun cancelIndividualRecall(matchSide: MatchSide, on: ADate): List<StartAction> {
        val state = this.getState(matchSide.flag)?.state
        if (state == FlagState.displayed) {
            var interruptor = matchSide.recallEndEvent(factory, on)
            val minus = lastRunning
            if (minus != null) {
                interruptor = minus.cancel(
                    interruptor.actions,
                    interruptor.meanings,
                    interruptor
                ) ?: interruptor
            }
            return interruptor.actions
        } else {
            return listOf()
        }
    }

    /**
     * Handles two cases after a start is removed. If the collection before startIndex is an
     * attention sequence and the slot at startIndex is empty or also attention, that preceding
     * attention is deleted. Otherwise, if the preceding collection is an interrupt with F pending
     * and the slot holds attention, the attention at startIndex is deleted. In any other case se
     * is adopted unchanged. The returned list holds at most one removed index.
     */
    override fun completeStartDelete(
        hasStartsLeft: Boolean,
        start: RunningStartEvents,
        se: List<StartEventCollection>,
        on: ADate,
        startIndex: Int
    ): List<Int> {
        val indicesToRemove = mutableListOf<Int>()

        val minus1first = se.getOrNull(startIndex - 1) as? AttentionEvents
        val minus1last = se.getOrNull(startIndex - 1) as? InterruptEvents
        // Only an interrupt collection whose F flag is still pending counts; any other state, or
        // no state, gives null.
        val minus1 = when (minus1last?.state(InternationalFlag.f.flag)?.state) {
            FlagState.pending -> minus1last
            else -> null
        }
        val zero = se.getOrNull(startIndex)
        val zeroFirst = zero as? AttentionEvents
        if (minus1first != null && (zero == null || zeroFirst != null)) {
            deletedSubEvents.add(subEvents[startIndex - 1])
            subEvents = se.filterIndexed { index: Int, _: StartEventCollection -> index != startIndex - 1 }
            // Keeps the index within the shorter list: for example, with 3 collections left and an
            // index of 4, it becomes 3.
            if (currentSubEventIndex > subEvents.size) {
                currentSubEventIndex = subEvents.size
            }
            indicesToRemove.add(startIndex - 1)
        } else if (minus1 != null && zeroFirst != null) {
            deletedSubEvents.add(se[startIndex])
            subEvents = se.filterIndexed { index: Int, _: StartEventCollection -> index != startIndex }
            if (currentSubEventIndex > subEvents.size) {
                currentSubEventIndex = subEvents.size
            }
            indicesToRemove.add(startIndex)
        } else {
            subEvents = se
        }
        return indicesToRemove
    }

    /**
     * Numbering continues from the previous map. The highest previous number is the current
     * flight, and the match numbers of the classes at that number seed the set already seen in it.
     * Moving forward, a new flight begins at each attention sequence, at a repeated match number,
     * or at a match number lower than the highest seen. Each start then records its first class
     * name with the current flight number. Example: the previous maximum is 2 with matches 1 and 2
     * seen; match 3 stays in flight 2, and a following match 1 moves to flight 3.
     */
    override fun updateStartNumbers(subEvents: List<StartEventCollection>): Map<String, Int> {
        val previousStartNumbers = previousStartNumbers?.toMutableMap() ?: mutableMapOf()
        var maxStartNumber = previousStartNumbers.values.maxOrNull() ?: 0

        val previousAndCurrentMatchStartNumbers = mutableMapOf<String, Int>()
        previousStartNumbers.forEach {
            if (it.value == maxStartNumber) {
                previousAndCurrentMatchStartNumbers[it.key] = it.value
            }
        }

        var previousCompetitionNumbers = previousAndCurrentMatchStartNumbers
            .mapNotNull { SimpleClassFlag(it.key).matchNumber() }
            .toMutableSet()

        // An attention sequence, a repeated match number or a lower match number begins a new flight
        subEvents.forEach {
            if (it is AttentionEvents) {
                previousCompetitionNumbers.clear()
                maxStartNumber += 1
            }
            if (it is RunningMatchStartEvents) {
                // A match seen before any flight has been numbered opens flight 1.
                if (maxStartNumber == 0) {
                    maxStartNumber = 1
                }
                // Only the first class of the start is looked at; a class with no match number
                // keeps the current flight and is not added to the seen set.
                val number = it.classes[0].matchNumber()
                if (number != null) {
                    if (previousCompetitionNumbers.contains(number)) {
                        previousCompetitionNumbers.clear()
                        maxStartNumber += 1
                    } else if ((previousCompetitionNumbers.maxOrNull() ?: 0) > number) {
                        previousCompetitionNumbers.clear()
                        maxStartNumber += 1
                    }
                    previousCompetitionNumbers.add(number)
                    it.raceNumbers = mapOf(it.classes[0].name to maxStartNumber)
                    previousStartNumbers[it.classes[0].name] = maxStartNumber
                } else {
                    it.raceNumbers = mapOf(it.classes[0].name to maxStartNumber)
                    previousStartNumbers[it.classes[0].name] = maxStartNumber
                }
            } else if (it is SingleStartEvents) {
                it.raceNumbers = mapOf(it.classes[0].name to maxStartNumber)
                previousStartNumbers[it.classes[0].name] = maxStartNumber
            }
        }
        return previousStartNumbers.toMap()
    }

    /**
     * Writes attention and flightOptions next to the base fields and rebuilds the object with the
     * factory supplied at construction.
     */
    class Serializer(
        val factory: StartEvent.Factory
    ) : StartEvents.BaseSerializer<FlightStartEvents>(FlightStartEvents::class) {
        override fun fields(of: FlightStartEvents): Map<String, JsonElement> {
            return mapOf(
                "attention" to toJson(AttentionConfig.serializer(), of.attention),
                "flightOptions" to toJson(FlightOptions.serializer(), of.flightOptions),
            )
        }

        override fun fromElement(
            subEvents: List<StartEventCollection>,
            flagSet: RaceFlagSet,
            options: FleetOptions,
            currentSubEventIndex: Int,
            previousStartNumbers: Map<String, Int>?,
            element: JsonObject
        ): FlightStartEvents {
            // A missing or absent key falls back to AttentionConfig.disabled, and likewise to
            // FlightOptions.default on the next line.
            val attention = fromJsonIfPresent(AttentionConfig.serializer(), element["attention"]) ?: AttentionConfig.disabled
            val flightOptions = fromJsonIfPresent(FlightOptions.serializer(), element["flightOptions"]) ?: FlightOptions.default
            return FlightStartEvents(factory, subEvents, attention, flagSet, flightOptions, currentSubEventIndex, previousStartNumbers)
        }
    }

    /**
     * Rule changes are always refused for flight starts.
     */
    override fun canChangeRule(start: RunningStartEvents, to: StartRule?): Boolean = false

    /**
     * Only another FlightStartEvents is merged, and any other type gives null. When this schedule
     * is finished, the events are appended at the end and null is returned. Otherwise the base
     * list merge produces the bound result.
     */
    override fun appendToCurrent(events: StartEvents): BoundStartEvents? {
        var bound: BoundStartEvents? = null
        if (events is FlightStartEvents) {
            if (isFinished) {
                appendToEnd(events)
            } else {
                bound = appendToCurrent(subEvents.toMutableList(), events.subEvents)
            }
        }
        return bound
    }

    /**
     * Compares flightOptions and attention along with the base state; hashCode mixes the same
     * three values, so equal objects share a hash.
     */
    override fun equals(other: Any?): Boolean {
        return (other is FlightStartEvents) && (this.flightOptions == other.flightOptions) &&
                (this.attention == other.attention) && super.equals(other)
    }

    override fun hashCode() = 31 * (super.hashCode() * 31 + attention.hashCode()) + flightOptions.hashCode()

    companion object {
        // Returns null only on a SerializationException; any other exception thrown while decoding
        // propagates to the caller.
        fun parse(string: String, factory: StartEvent.Factory): FlightStartEvents? {
            return try {
                JSONHelper().jsonSerializer().decodeFromString(FlightStartEvents.Serializer(factory), string)
            } catch (e: SerializationException) {
                null
            }
        }
    }
}

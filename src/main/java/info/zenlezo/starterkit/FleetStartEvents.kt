/*
 * Models the whole start sequence of a fleet race and adds handling of the orange flag on top of
 * the general StartEvents behaviour. The secondary constructor wraps the running starts in an
 * OrangeUpEvents collection in front and an OrangeDownEvents collection after the last start, but
 * only when orange is enabled and there is at least one start. Recalls, interruptions,
 * postponement restarts, appends and start deletions read flag states through getState, then
 * rebuild or shift the subEvents list, usually by assigning a modified copy and adjusting
 * currentSubEventIndex. The orange config is the only state added here; it takes part in equality,
 * hashing and JSON, where a missing "orange" key restores as OrangeConfig.disabled.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.configuration.OrangeConfig
import info.zenlezo.starterkit.events.BaseRunningFleetStartEvents
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.InterruptEvents
import info.zenlezo.starterkit.events.OrangeDownEvents
import info.zenlezo.starterkit.events.OrangeUpEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.glue.nextMinuteStart
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotifications
import info.zenlezo.starterkit.settings.RaceMode
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.KClass

/**
 * Primary constructor takes an already assembled list of sub-event collections and passes
 * everything except orange to StartEvents; currentSubEventIndex defaults to -1.
 */
open class FleetStartEvents(
    factory: StartEvent.Factory,
    subEvents: List<StartEventCollection>,
    orange: OrangeConfig,
    flagSet: RaceFlagSet,
    options: FleetOptions,
    currentSubEventIndex: Int = -1,
    previousStartNumbers: Map<String, Int>?
) : StartEvents(factory, subEvents, flagSet, options, currentSubEventIndex, previousStartNumbers), Jsonable {

    /**
     * Can only be reassigned from inside this class, by appendToEnd and appendToCurrent.
     */
    var orange: OrangeConfig = orange
        private set

    /**
     * Builds the sequence from running starts. With orange enabled and starts [A, B], the list
     * becomes [OrangeUpEvents(startingOn), A, B, OrangeDownEvents(B.raceStartOn)], so the lowering
     * is anchored on the last start's race start. With no starts, neither orange collection is
     * added and the list is empty.
     */
    constructor(
        factory: StartEvent.Factory,
        starts: List<RunningStartEvents>,
        startingOn: ADate,
        orange: OrangeConfig,
        flagSet: RaceFlagSet,
        options: FleetOptions,
        previousStartNumbers: Map<String, Int>?
    ) : this(
        factory,
        (listOfNotNull(
            if (starts.isNotEmpty() && (orange.enabled))
                OrangeUpEvents(factory, orange, startingOn) else null
        ) + starts +
                listOfNotNull(
                    if (starts.isNotEmpty() && (orange.enabled))
                        OrangeDownEvents(factory, orange, starts.last().raceStartOn) else null)
                ).toMutableList(),
        orange, flagSet, options, -1, previousStartNumbers
    ) {
        // Only this constructor calls reset here; the primary constructor, which copy and the
        // serializer use, keeps the index it is given.
        reset()
    }

    /**
     * Added to a race start time to find when an individual recall ends; open so subclasses can
     * change it.
     */
    internal open val individualRecallTimeout: Double = 240.0

    override val mode: RaceMode
        get() = RaceMode.Fleet

    /**
     * Encodes through a Serializer bound to this instance's factory; parse in the companion
     * decodes the same format.
     */
    override fun stringify(): String = JSONHelper().jsonSerializer().encodeToString(
        Serializer(factory), this
    )
    /**
     * Removed means the orange lowering now takes effect at the given time, Scheduled means it is
     * deferred to removedAfter past the last start, Impossible means nothing was changed.
     */
    enum class FlagRemovalResult { Removed, Scheduled, Impossible }
    /**
     * Acts only while the sequence is paused and orange is displayed. How it acts depends on
     * whether the current collection is an OrangeDownEvents or an InterruptEvents; any other state
     * returns Impossible.
     */
    internal fun removeOrange(on: ADate): FlagRemovalResult {
        if (isPaused) {
            val details = getState(RaceFlag.orange.flag)
            if (details?.state == FlagState.displayed) {
                val lastStarted = lastStarted
                // true while the orange flag still has to stay up after the last start
                val withCutoff = lastStarted?.let { it.raceStartOn.addingTimeInterval(orange.removedAfter) > on } ?: false
                val cse = currentSubEvents
                // An OrangeDownEvents collection is resumed either now or at the cutoff. Example:
                // last start at T, removedAfter 300 and on = T+120 give withCutoff true, so it
                // resumes at T+300 and reports Scheduled.
                if (cse is OrangeDownEvents) {
                    if (!withCutoff) {
                        cse.resume(on)
                        return FlagRemovalResult.Removed
                    } else {
                        cse.resume(lastStarted!!.raceStartOn.addingTimeInterval(orange.removedAfter))
                        return FlagRemovalResult.Scheduled
                    }
                } else if (cse is InterruptEvents) {
                    if (!withCutoff) {
                        previousSubEvents?.let { pse ->
                            pse.interrupt(
                                (orange.endTemplate().generateEvent(
                                    factory, classes = listOf(),
                                    rule = StartRule.p, startOn = on, null, setOf()
                                ))!!
                            )
                        }
                    }
                    // When orange must be shown exactly as long as the post-interruption delay,
                    // the orange start signal is merged into the upcoming event of the
                    // interruption. A new InterruptEvents then replaces the current one at
                    // currentSubEventIndex.
                    if (orange.displayedFor == delayAfterInterruption) {
                        val current = cse.current
                        if (current != null) {
                            val events = cse.events.toMutableList()
                            val evnt = (orange.startTemplate().generateEvent(
                                factory, classes = listOf(), rule = StartRule.p, startOn = current.on, null, setOf()
                            ))!!
                            events[cse.upcomingIndex] = current.adding(evnt)
                            val newi = InterruptEvents(
                                events, delayBefore = cse.delayBefore, delayAfter = cse.delayAfter,
                                isPaused = cse.isPaused,
                                upcomingIndex = cse.upcomingIndex, interruption = cse.interruption,
                                start = false
                            )
                            // The list is replaced by a modified copy rather than changed in
                            // place.
                            subEvents = subEvents.toMutableList().apply { set(currentSubEventIndex, newi) }
                            return FlagRemovalResult.Removed
                        }
                    } else {
                        // Otherwise the interruption is shifted by the difference, and an orange
                        // start event is prepended at ADate(0.0) before the shifted events.
                        // Example: displayedFor 240 and delayAfterInterruption 60 move it by 180.
                        cse.move(orange.displayedFor - delayAfterInterruption)
                        val events = cse.events.toMutableList().apply {
                            add(
                                0,
                                orange.startTemplate().generateEvent(factory, classes = listOf(),
                                    rule = StartRule.p, startOn = ADate(0.0), null, setOf())!!
                            )
                        }
                        val newi = InterruptEvents(
                            events, delayBefore = cse.delayBefore, delayAfter = cse.delayAfter,
                            isPaused = cse.isPaused, upcomingIndex = cse.upcomingIndex, interruption = cse.interruption,
                            start = false
                        )
                        subEvents = subEvents.toMutableList().apply { set(currentSubEventIndex, newi) }
                        // Chains the pauses: the first future collection is paused until the
                        // rebuilt interruption ends, and each later one until the collection
                        // before it ends, because prev is rebound after each step.
                        var prev: (StartEventCollection) -> ADate = { cse.getEndsOn(it) }
                        futureSubEvents.forEach {
                            it.pause(factory, prev(it))
                            prev = { seq -> it.getEndsOn(seq) }
                        }
                        // Past the cutoff, no separate lowering collection is needed.
                        if (!withCutoff) return FlagRemovalResult.Removed
                        // Inserting at currentSubEventIndex puts the new OrangeDownEvents,
                        // anchored on the last start, before the rebuilt interruption, which moves
                        // one index later while currentSubEventIndex is unchanged. next() is
                        // called on it before insertion.
                        subEvents = subEvents.toMutableList().apply {
                            add(currentSubEventIndex, OrangeDownEvents(
                                factory, orange, lastStarted!!.raceStartOn
                            ).apply {
                                next()
                                    currentSubEvents?.reset()
                            })
                        }
                        return FlagRemovalResult.Scheduled
                    }
                }
            }
        }
        // Reached when not paused, orange is not displayed, or the current collection is of
        // neither handled type.
        return FlagRemovalResult.Impossible
    }

    /**
     * Mixes orange into the base hash so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + orange.hashCode()
        return result
    }

    /**
     * Two instances are equal only if both are FleetStartEvents, their orange configs match and
     * the base comparison holds.
     */
    override fun equals(other: Any?): Boolean {
        return other is FleetStartEvents && this.orange == other.orange && super.equals(other)
    }

    /**
     * Supplies the factory, which is not read from JSON, to every restored instance; the raw
     * element is not used by this concrete type.
     */
    class Serializer(val factory: StartEvent.Factory): BaseSerializer<FleetStartEvents>(FleetStartEvents::class) {
        override fun fromElement(
            subEvents: List<StartEventCollection>,
            orange: OrangeConfig,
            flagSet: RaceFlagSet,
            options: FleetOptions,
            currentSubEventIndex: Int,
            previousStartNumbers: Map<String, Int>?,
            element: JsonObject
        ) = FleetStartEvents(factory, subEvents, orange, flagSet, options, currentSubEventIndex, previousStartNumbers)
    }

    /**
     * Shared serializer for this class and subclasses. It writes the "orange" field and reads it
     * back before handing off to the typed fromElement.
     */
    abstract class BaseSerializer<T: FleetStartEvents>(baseClass: KClass<T>): StartEvents.BaseSerializer<T>(baseClass) {
        override fun fields(of: T): Map<String, JsonElement> {
            return mapOf(
                "orange" to toJson(OrangeConfig.serializer(), of.orange)
            )
        }

        override fun fromElement(
            subEvents: List<StartEventCollection>,
            flagSet: RaceFlagSet,
            options: FleetOptions,
            currentSubEventIndex: Int,
            previousStartNumbers: Map<String, Int>?,
            element: JsonObject
        ): T {
            // When fromJsonIfPresent yields null, for example when the key is absent, orange is
            // restored as OrangeConfig.disabled.
            val orange = fromJsonIfPresent(OrangeConfig.serializer(), element["orange"])
            return fromElement(
                subEvents,
                orange ?: OrangeConfig.disabled,
                flagSet, options, currentSubEventIndex, previousStartNumbers, element
            )
        }

        /**
         * Subclasses build their concrete type here; element is passed on so they can read their
         * own extra fields.
         */
        abstract fun fromElement(
            subEvents: List<StartEventCollection>,
            orange: OrangeConfig,
            flagSet: RaceFlagSet,
            options: FleetOptions,
            currentSubEventIndex: Int,
            previousStartNumbers: Map<String, Int>?,
            element: JsonObject
        ): T
    }

    /**
     * Keeps factory, orange, flagSet, options and previousStartNumbers, and replaces only the
     * sub-events and index.
     */
    override fun copy(
        subEvents: List<StartEventCollection>,
        currentSubEventIndex: Int
    ): StartEvents = FleetStartEvents(
        factory, subEvents,
        orange, flagSet, options, currentSubEventIndex, previousStartNumbers
    )

    /**
     * Events that are not FleetStartEvents are ignored entirely. Otherwise the incoming orange
     * config replaces the current one before the base append runs.
     */
    override fun appendToEnd(events: StartEvents) {
        if (events is FleetStartEvents) {
            orange = events.orange
            super.appendToEnd(events)
        }
    }

    /**
     * Passes the current orange config, so orange stays as it is.
     */
    override fun appendToCurrent(
        se: MutableList<StartEventCollection>,
        events: List<StartEventCollection>
    ): BoundStartEvents {
        return appendToCurrent(se, events, newOrangeConfig = orange)
    }

    /**
     * Appends collections after the current start while keeping one orange-up/orange-down pair.
     * Neither list may be empty when orange is enabled, because first() is called on both.
     */
    protected fun appendToCurrent(
        se: MutableList<StartEventCollection>,
        events: List<StartEventCollection>,
        newOrangeConfig: OrangeConfig
    ): BoundStartEvents {
        // Scans backwards for the last collection that is running, started or an interruption.
        // nextIndex() right after previous() is that element's own index, and -1 means none was
        // found.
        val currentStartIndex = se.listIterator(se.size).run {
            while (hasPrevious()) {
                val current = previous()
                if ((current is RunningStartEvents) || current.isStarted || (current is InterruptEvents)) {
                    return@run nextIndex()
                }
            }
            -1
        }
        var evs = events
        // Incoming events bring their own lowering, so everything after the current start is
        // dropped. Example: size 6 and currentStartIndex 3 remove indices 5 and 4.
        if (evs.contains { it is OrangeDownEvents }) {
            while (se.size > (currentStartIndex + 1)) {
                se.removeAt(se.size - 1)
            }
        }
        // An existing orange config means the incoming OrangeUpEvents is dropped, and the rest is
        // shifted so it begins where the incoming list began. Example: orange up at 10:00 and next
        // collection at 10:04 give diff -240.
        if (orange.enabled) {
            evs = evs.filterNot { it is OrangeUpEvents }
            val diff = events.first().beginsOn.timeIntervalSince(evs.first().beginsOn)
            evs.forEach { it.move(diff) }
        }
        // A disabled incoming config never replaces the current one.
        if (newOrangeConfig.enabled) {
            orange = newOrangeConfig
        }
        return super.appendToCurrent(se, evs)
    }

    /**
     * A finished sequence is extended at the end and yields null. Events that are not fleet events
     * also yield null.
     */
    override fun appendToCurrent(events: StartEvents): BoundStartEvents? {
        if (events is FleetStartEvents) {
            if (this.isFinished) {
                this.appendToEnd(events)
            } else {
                return this.appendToCurrent(
                    subEvents.toMutableList(),
                    events.subEvents, events.orange
                )
            }
        }
        return null
    }

    /**
     * Only possible within 20 of the last start and for rules that allow individual recalls. The
     * recall runs from on until endsOn, and each recalled class is also reported to the last
     * start.
     */
    internal fun individualRecall(on: ADate, classes: List<ClassFlag>?): List<StartAction> {
        val lastStarted = lastStarted
        // an individual recall is only possible shortly after the start
        if (lastStarted != null && on.timeIntervalSince(lastStarted.raceStartOn) < 20 &&
            lastStarted.rule.canHaveIndividualRecall) {
            var event = start(
                factory, lastStarted.sequence, lastStarted.rule, Interruption.individual_recall, on,
                classes ?: lastStarted.classes, false
            )
            if (event != null) {
                val lastRunning = lastRunning
                if (lastRunning != null) {
                    val activeStart = activeStart
                    // The end time has three cases. If the active start has started, it is timeout
                    // after that start. If it is hypothetical, it is timeout after the last start.
                    // Otherwise it is the earlier of one minute before the active start and the
                    // timeout. Example: last start T, active start T+240 and timeout 240 give
                    // min(T+180, T+240) = T+180.
                    val endsOn = if (activeStart.isRaceStarted) {
                        activeStart.raceStartOn.addingTimeInterval(individualRecallTimeout)
                    } else if (activeStart.isHypothetical) {
                        lastStarted.raceStartOn.addingTimeInterval(individualRecallTimeout)
                    } else {
                        min(
                            activeStart.raceStartOn.addingTimeInterval(-60.0),
                            lastStarted.raceStartOn.addingTimeInterval(individualRecallTimeout)
                        )
                    }
                    // Moves a pending orange lowering so it does not begin before the recall ends.
                    if (lastRunning is OrangeDownEvents) {
                        if (lastRunning.first.on < endsOn) {
                            lastRunning.moveBeginning(endsOn)
                        }
                    }
                    // The interrupted result replaces the start event, so its actions are the ones
                    // returned.
                    event = lastRunning.interrupt(
                        event,
                        end(
                            factory, lastStarted.sequence, lastStarted.rule, Interruption.individual_recall,
                            endsOn, classes ?: lastStarted.classes
                        )
                    )
                    // Keeps the current index pointing at the collection that now holds the
                    // recall.
                    val index = subEvents.indexOf(lastRunning)
                    if (index != currentSubEventIndex) {
                        currentSubEventIndex = index
                    }
                }
                // Each recalled class is passed on only when the last start is a
                // BaseRunningFleetStartEvents.
                for (flag in classes ?: lastStarted.classes) {
                    (lastStarted as? BaseRunningFleetStartEvents)?.individualRecall(on, flag)
                }
                return event.actions
            }
        }
        return listOf()
    }

    /**
     * Only acts while flag X is displayed, and relies on lastStarted being non-null then, since !!
     * throws otherwise. It ends the recall at on and cancels it in the last running collection.
     */
    internal fun cancelIndividualRecall(on: ADate): List<StartAction> {
        val details = getState(InternationalFlag.x.flag)
        if (details?.state == FlagState.displayed) {
            val event = end(
                factory, lastStarted!!.sequence, lastStarted!!.rule, Interruption.individual_recall, on, listOf()
            )
            if (event != null) {
                val lastRunning = lastRunning
                if (lastRunning != null) {
                    val cancelled = lastRunning.cancel(event.actions, event.meanings, event)
                    if (cancelled != null) {
                        // After cancelling, realigns the orange removal in an OrangeDownEvents
                        // with startsOn plus removedAfter.
                        if (lastRunning is OrangeDownEvents) {
                            val orangeRemoval = lastRunning.events.firstOrNull { e ->
                                e.actions.contains {
                                    it is FlagsAction.Remove && it.flags == listOf(RaceFlag.orange.flag)
                                }
                            }
                            val startsOn = lastStarted?.startsOn
                            if (orangeRemoval != null && startsOn != null) {
                                val removeOn = startsOn.addingTimeInterval(orange.removedAfter)
                                // If the removal time has already passed, the scheduled removal is
                                // pulled to now. Example: removal scheduled at T+400, removeOn
                                // T+300 and on = T+350 give diff 50, so it moves back 50 to on.
                                if (removeOn < on) {
                                    val diff = orangeRemoval.on.timeIntervalSince(on)
                                    if (diff != 0.0 && lastRunning.moveFuture(-diff)) {
                                        return (lastRunning.current ?: lastRunning.last).actions
                                    }
                                } else if (removeOn < orangeRemoval.on) {
                                    val diff = orangeRemoval.on.timeIntervalSince(removeOn)
                                    if (diff != 0.0 && lastRunning.moveFuture(-diff)) {
                                        return (lastRunning.current ?: lastRunning.last).actions
                                    }
                                }
                            }
                        }
                        return cancelled.actions
                    }
                }
                // Without a running collection, the plain end event's actions are returned.
                return event.actions
            }
        }
        return listOf()
    }

    /**
     * After the base interruption, if orange is enabled, already removed and the list does not end
     * with an OrangeDownEvents, one is appended and paused until getEndsOn reports, so orange is
     * lowered again after the restart.
     */
    override fun interrupt(
        interruptedStarts: List<RunningStartEvents>,
        interruption: Interruption,
        on: ADate,
        all: Boolean
    ): List<StartAction> {
        val res = super.interrupt(interruptedStarts, interruption, on, all)
        val details = getState(RaceFlag.orange.flag)
        val orangeState = details?.state

        if (orange.enabled && orangeState == FlagState.removed &&
            subEvents.last() !is OrangeDownEvents) {
            subEvents = subEvents.toMutableList().apply {
                add(OrangeDownEvents(
                    factory, orange, on
                ).apply { pause(factory, subEvents.last().getEndsOn(this)) })
            }
        }
        log.info("After $interruption:\n$debugDescription")
        return res
    }

    /**
     * Adds orange handling to the base interruption events when orange is enabled and its state is
     * pending or removed; otherwise the base result is returned unchanged.
     */
    override fun interruptionEvents(
        current: StartEventCollection?,
        interruptedStarts: List<RunningStartEvents>,
        interruption: Interruption,
        on: ADate,
        interruptedClasses: List<ClassFlag>
    ): InterruptionEvents {
        val (interruptEvents, postponeRemainingEvents) = super.interruptionEvents(
            current, interruptedStarts, interruption, on, interruptedClasses
        )

        val details = getState(RaceFlag.orange.flag)
        val orangeState = details?.state
        return if (orange.enabled && (orangeState == FlagState.pending || orangeState == FlagState.removed)) {
            return InterruptionEvents(
                interruptEvents = if (orangeState == FlagState.displayed) {
                    val cancelDate = lastStarted?.let { ls ->
                        if (interruptedStarts.find { it === ls } == null) {
                            // otherwise, it will be listed after the
                            // interrupt event
                            ls.raceStartOn.addingTimeInterval(orange.removedAfter)
                        } else on.addingTimeInterval(-1.0)
                    } ?: on.addingTimeInterval(-1.0)
                    if (cancelDate < on) {
                        listOf(
                            interruptEvents[0].adding(
                                orange.endTemplate().generateEvent(
                                    factory, classes = listOf(), rule = StartRule.p, startOn = on, null, setOf(),
                                    setOnPause = true
                                )!!
                            )
                        )
                    } else {
                        interruptEvents + orange.endTemplate().generateEvent(
                            factory, classes = listOf(), rule = StartRule.p, startOn = cancelDate, null, setOf(),
                            setOnPause = true
                            )!!
                    }
                } else {
                    // Adds a cancel-meaning event with no actions for the interrupted classes to
                    // the first interrupt event, set on pause.
                    interruptEvents.mapIndexed { index, event ->
                        if (index == 0) {
                            event.adding(
                                factory.make(
                                    on, listOf(), isStart = false, setOnPause = true, classes = interruptedClasses,
                                    SignalMeaning.cancel, StartEventNotifications.none, listOf()
                                )
                            )
                        } else event
                    }
                },
                postponeEvents = if (orange.displayedFor == delayAfterInterruption)
                    listOf(
                        orange.startTemplate().generateEvent(
                            factory, classes = listOf(), rule = StartRule.p, startOn = ADate(0.0), null, setOf()
                        )!!.adding(end(
                            factory, interruptedStarts.first().sequence, interruptedStarts.first().rule,
                            interruption, on = ADate(0.0), interruptedClasses
                        ) ?: factory.makeNone(on = ADate(0.0)))
                    ) else
                    listOfNotNull(orange.startTemplate().generateEvent(
                        factory, classes = listOf(), rule = StartRule.p, startOn = ADate(0.0), null, setOf()
                    )!!, end(
                        factory, interruptedStarts.first().sequence, interruptedStarts.first().rule, interruption,
                        on = ADate(0.0) + (orange.displayedFor - delayAfterInterruption), interruptedClasses)
                    )
            )
        } else InterruptionEvents(
            interruptEvents, postponeRemainingEvents
        )
    }

    /**
     * When the current interruption displays orange and orange is not displayed, builds a restart
     * interruption that raises orange first. In every other case the base implementation decides.
     */
    override fun postponementRestart(
        on: ADate, currentInterrupt: InterruptEvents
    ): StartEventCollection {
        return (if (currentInterrupt.contains<FlagsAction.Display>(RaceFlag.orange.flag)) {
            val details = getState(RaceFlag.orange.flag)
            if (details?.state != FlagState.displayed) {
                val details = getState(RaceFlag.orange.flag)
                if (details?.state == FlagState.displayed) {
                    when (val previousSubEvents = previousSubEvents) {
                        is InterruptEvents -> previousSubEvents
                        else -> null
                    }?.apply {
                        val previousPaused = isPaused
                        val events = InterruptEvents(
                            this.events + listOf(orange.endTemplate().generateEvent(
                                factory, classes = listOf(), rule = StartRule.p, startOn = on, null, setOf()
                            )!!), delayBefore = delayBefore, delayAfter = delayAfter,
                            interruption = Interruption.postpone, start = false
                        ).apply {
                            finish(previousPaused)
                        }
                        subEvents = subEvents.toMutableList().apply {
                            set(currentSubEventIndex - 1, events)
                        }
                    }
                }
                // Uses the same merge rule as interruptionEvents: equal durations put the orange
                // start and the final event into one event.
                if (orange.displayedFor == delayAfterInterruption) {
                    InterruptEvents(
                        listOf(
                            orange.startTemplate().generateEvent(
                                factory, classes = listOf(), rule = StartRule.p, startOn = ADate(0.0), null, setOf()
                            )!!.adding(
                                currentInterrupt.events.last().let {
                                    // Copies the last interrupt event's key, actions, meanings,
                                    // notifications and interactions, but re-times it to
                                    // ADate(0.0).
                                    StartEvent(
                                        it.key, ADate(0.0), it.actions, meanings = it.meanings,
                                        notifications = it.notifications, interactions = it.interactions
                                    )
                                }
                            )
                        ), delayBefore = currentInterrupt.delayBefore, delayAfter = currentInterrupt.delayAfter,
                        interruption = Interruption.postpone, start = true
                    )
                } else {
                    InterruptEvents(
                        listOf(
                            orange.startTemplate().generateEvent(factory, classes = listOf(),
                                rule = StartRule.p, startOn = ADate(0.0), null, setOf()
                            )!!,
                            currentInterrupt.events.last().let {
                                // Keeps the copied final event displayedFor -
                                // delayAfterInterruption after the orange start.
                                StartEvent(
                                    it.key, ADate(0.0) + (orange.displayedFor - delayAfterInterruption),
                                    it.actions, meanings = it.meanings,
                                    notifications = it.notifications, interactions = it.interactions
                                )
                            }
                        ), delayBefore = currentInterrupt.delayBefore, delayAfter = currentInterrupt.delayAfter,
                        interruption = Interruption.postpone, start = true
                    )
                }
            } else null
        } else null)
            ?: super.postponementRestart(on, currentInterrupt)
    }

    /**
     * Returns an empty list, without calling the base, unless the current collection is an
     * InterruptEvents.
     */
    override fun cancelResume(on: ADate): List<StartAction> {
        val interrupt = currentSubEvents as? InterruptEvents
        return if (interrupt != null) {
            var changes = super.cancelResume(on)
            if (interrupt.contains<FlagsAction.Display>(RaceFlag.orange.flag)) {
                val details = getState(RaceFlag.orange.flag)
                if (details?.state != FlagState.displayed) {
                    val details = getState(RaceFlag.orange.flag)
                    val orangeState = details?.state
                    if (orangeState == FlagState.displayed) {
                        changes = changes + listOf(
                            FlagsAction.Remove(flags = listOf(RaceFlag.orange.flag))
                        )
                    }
                }
            }
            changes
        } else listOf()
    }

    /**
     * Lets ADate values be offset with + inside this class.
     */
    private operator fun ADate.plus(interval: Double): ADate = addingTimeInterval(interval)

    /**
     * Finishes deleting a start and returns the indices of sub-events it removes.
     */
    override fun completeStartDelete(
        hasStartsLeft: Boolean,
        start: RunningStartEvents,
        se: List<StartEventCollection>,
        on: ADate,
        startIndex: Int
    ): List<Int> {
        val removedSubEventsIndices = mutableListOf<Int>()
        var hasStartsLeft = hasStartsLeft
        if (!hasStartsLeft) {
            // With no starts left, a paused orange lowering is resumed together with everything
            // after it. restartingOn is the later of the previous collection's end plus
            // delayBefore and the next minute start. Example: end 10:05:00, delayBefore 60 and on
            // 10:03:20 give max(10:06:00, 10:04:00) = 10:06:00.
            if (start.isPaused) {
                val details = getState(RaceFlag.orange.flag)
                val orangeState = details?.state
                if (orangeState == FlagState.displayed || orangeState == FlagState.pending) {
                    se.firstOrNull { it is OrangeDownEvents && it.isPaused }?.let { orangeDownEvents ->
                        val orangeRemovalIndex = se.indexOfFirst { it === orangeDownEvents }
                        val lastNoOrangeEnd = se.getOrNull(orangeRemovalIndex - 1)?.getEndsOn(orangeDownEvents)
                        var restartingOn = (lastNoOrangeEnd?.let {
                            maxOf(it + orangeDownEvents.delayBefore, on.nextMinuteStart())
                        }) ?: on.nextMinuteStart()
                        se.slice(orangeRemovalIndex until se.size).forEach {
                            it.resume(restartingOn)
                        }
                    }
                }
            }
            // Running starts between the current index and the deleted start still count as starts
            // left.
            se.slice(currentSubEventIndex until startIndex).forEach {
                if (it is RunningStartEvents) {
                    hasStartsLeft = true
                }
            }
        }
        if (!hasStartsLeft) {
            val details = getState(RaceFlag.orange.flag)
            val orangeState = details?.state
            // With orange displayed the list is kept so orange can still be lowered. Otherwise
            // everything from the current index is moved to deletedSubEvents and cut off.
            if (orangeState == FlagState.displayed) {
                subEvents = se
            } else {
                // The deleted items and indices are taken from subEvents as it stands, not from
                // se.
                deletedSubEvents.addAll(subEvents.subList(currentSubEventIndex, subEvents.size))
                removedSubEventsIndices.addAll(currentSubEventIndex until subEvents.size)
                subEvents = se.slice(0 until currentSubEventIndex)
                // The index ends up one past the last kept collection.
                currentSubEventIndex = subEvents.size
            }
        } else {
            subEvents = se
        }
        return removedSubEventsIndices
    }

    companion object {
        /**
         * Returns null when decoding throws SerializationException; other exceptions propagate.
         */
        fun parse(string: String, factory: StartEvent.Factory): FleetStartEvents? = try {
            JSONHelper().jsonSerializer().decodeFromString(Serializer(factory), string)
        } catch(e: SerializationException) { null }
    }
}

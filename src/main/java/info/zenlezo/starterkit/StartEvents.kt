package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.FleetOptions
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.GenericStartEventCollection
import info.zenlezo.starterkit.events.InterruptEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.SingleStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.events.StartEventCollectionSerializer
import info.zenlezo.starterkit.events.StartEventsDelegates
import info.zenlezo.starterkit.events.mergeActions
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.FlagStateDetails
import info.zenlezo.starterkit.flag.VirtualFlagsDisplay
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.JsonPolymorphicSerializer
import info.zenlezo.starterkit.general.setting
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceMode
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlin.reflect.KClass

/**
 * The timeline of a session: one collection after the other (orange, starts, interruptions...),
 * the current one at currentSubEventIndex (-1 before the first tick, subEvents.size when all are
 * done). Paused collections keep their times as offsets from ADate(0.0), the moment they will be
 * resumed, one after the other as getEndsOn chains them.
 */
@Serializable(with = StartEvents.Serializer::class)
abstract class StartEvents(
    val factory: StartEvent.Factory,
    subEvents: List<StartEventCollection>,
    val flagSet: RaceFlagSet,
    val options: FleetOptions,
    currentSubEventIndex: Int,
    val previousStartNumbers: Map<String, Int>?
) : StartEventCollectionDelegate, Logging {

    /**
     * Fans the timeline's changes out to the registered delegates.
     */
    val delegate = StartEventsDelegates()

    val deletedSubEvents = mutableListOf<StartEventCollection>()

    /**
     * Highest race number per class name, counting previousStartNumbers and every start here.
     */
    private var startNumbers: Map<String, Int> = mapOf()

    var subEvents: List<StartEventCollection> = subEvents
        protected set(value) {
            field = value
            adopt()
            delegate.onStartEventsChanged(this)
        }

    var currentSubEventIndex: Int = currentSubEventIndex
        protected set

    init {
        adopt()
    }

    private fun adopt() {
        subEvents.forEach { it.delegate = this }
        startNumbers = updateStartNumbers(subEvents)
    }

    abstract val mode: RaceMode

    /**
     * The same timeline with other collections, as the subclass builds it.
     */
    abstract fun copy(subEvents: List<StartEventCollection>, currentSubEventIndex: Int): StartEvents

    /**
     * Takes in the events of another generation while this timeline still runs; returns their
     * first events (those at the first moment), or null when they can not be taken.
     */
    abstract fun appendToCurrent(events: StartEvents): BoundStartEvents?

    /**
     * Seconds between the end of an interruption (its removal signal) and the next warning.
     */
    open val delayAfterInterruption: Double = 60.0

    // MARK: - Where the timeline stands

    val currentSubEvents: StartEventCollection? get() = subEvents.getOrNull(currentSubEventIndex)
    val previousSubEvents: StartEventCollection? get() = subEvents.getOrNull(currentSubEventIndex - 1)
    val nextSubEvents: StartEventCollection? get() = subEvents.getOrNull(currentSubEventIndex + 1)
    val futureSubEvents: List<StartEventCollection> get() = subEvents.drop(currentSubEventIndex + 1)
    val currentAndFutureSubEvents: List<StartEventCollection> get() = subEvents.drop(maxOf(0, currentSubEventIndex))

    val starts: List<RunningStartEvents> get() = subEvents.filterIsInstance<RunningStartEvents>()

    /** Starts whose race has not started yet. */
    val futureStarts: List<RunningStartEvents> get() = starts.filter { !it.isRaceStarted }

    /** Starts whose race goes on. */
    val racing: List<RunningStartEvents> get() = starts.filter { it.isRaceStarted && !it.haveAllFinished }

    val lastStarted: RunningStartEvents? get() = starts.lastOrNull { it.isRaceStarted }

    /** The start that the timeline works towards; after the last start, the last one. */
    val activeStart: RunningStartEvents get() = futureStarts.firstOrNull() ?: starts.last()

    val currentStart: RunningStartEvents? get() = currentSubEvents as? RunningStartEvents

    val nextStart: RunningStartEvents? get() = futureStarts.firstOrNull { it !== currentStart }

    /** The classes of the start under way or next. */
    val currentFleetClasses: List<ClassFlag> get() = (currentStart ?: futureStarts.firstOrNull())?.classes.orEmpty()

    val previousStart: RunningStartEvents? get() = subEvents.take(maxOf(0, currentSubEventIndex)).filterIsInstance<RunningStartEvents>().lastOrNull()

    /** The last collection, up to the current one, that has begun. */
    val lastRunning: StartEventCollection? get() = subEvents.take(currentSubEventIndex + 1).lastOrNull { it.isStarted }

    fun isEmpty(): Boolean = starts.isEmpty()
    val isPaused: Boolean get() = currentSubEvents?.isPaused == true
    val isFinished: Boolean get() = currentSubEventIndex >= subEvents.size

    val beginsOn: ADate get() = subEvents.first().beginsOn
    val endsOn: ADate get() = subEvents.flatMap { it.events }.filter { !it.isHypothetical }.maxOfOrNull { it.on } ?: beginsOn

    val state: StartState
        get() = when (val current = currentSubEvents) {
            is InterruptEvents -> when (current.interruption) {
                Interruption.postpone -> if (current.isPaused) StartState.postponed else StartState.postponing
                Interruption.abandon -> StartState.abandoned
                Interruption.general_recall -> StartState.general_recall
                Interruption.individual_recall -> StartState.started
            }
            else -> if (isFinished) StartState.closed else if (lastStarted != null) StartState.started else StartState.open
        }

    /**
     * The current event together with the first events of the collections that follow at the
     * same moment.
     */
    val current: BoundStartEvents? get() = currentSubEvents?.let { c -> c.current?.let { bound(it, c) } }

    val previous: BoundStartEvents?
        get() = currentSubEvents?.let { c -> c.previous?.let { BoundStartEvents(BoundStartEvent(it, c)) } }
            ?: previousSubEvents?.let { p -> p.events.lastOrNull()?.let { BoundStartEvents(BoundStartEvent(it, p)) } }

    private fun bound(event: StartEvent, collection: StartEventCollection) = BoundStartEvents(
        listOf(BoundStartEvent(event, collection)) + subEvents.drop(subEvents.indexOfFirst { it === collection } + 1)
            .takeWhile { !it.isPaused && it.upcomingEvents.firstOrNull()?.on == event.on }
            .map { BoundStartEvent(it.upcomingEvents.first(), it) }
    )

    // MARK: - Running

    fun reset() {
        subEvents.forEach { it.reset() }
        currentSubEventIndex = -1
    }

    /**
     * Begins the timeline, or the current collection, without looking at the time.
     */
    fun next(): BoundStartEvents? {
        if (currentSubEventIndex < 0) currentSubEventIndex = 0
        currentSubEvents?.begin()
        return current
    }

    /**
     * Advances to the event due at now. Each event that has passed is reported through onSkip once,
     * together with the events of the same moment. Returns null when all is done.
     */
    fun next(now: ADate, onSkip: (BoundStartEvents) -> Unit): BoundStartEvents? {
        val before = currentStart
        if (currentSubEventIndex < 0) currentSubEventIndex = 0
        var reported: ADate? = null
        var result: BoundStartEvents? = null
        while (currentSubEventIndex < subEvents.size) {
            val collection = subEvents[currentSubEventIndex]
            if (!collection.isStarted) collection.begin()
            val event = collection.next(now) { skipped ->
                if (reported.let { it == null || skipped.on > it }) {
                    reported = skipped.on
                    onSkip(bound(skipped, collection))
                }
            }
            if (event != null) {
                result = current
                break
            }
            currentSubEventIndex += 1
        }
        if (before !== currentStart) delegate.onStartEvents(this, before, currentStart)
        return result
    }

    /**
     * Pauses the timeline at its current event; what follows waits after it.
     */
    fun doPause() = pauseFrom(currentAndFutureSubEvents, ADate(0.0))

    private fun pauseFrom(collections: List<StartEventCollection>, on: ADate) {
        var startOf: (StartEventCollection) -> ADate = { on }
        collections.forEach { c ->
            c.pause(factory, startOf(c))
            startOf = c::getEndsOn
        }
    }

    /**
     * Resumes what is paused from the current collection on at `on`; with singleStart only up to the
     * first start, and the rest waits for the next resumption.
     */
    open fun resume(on: ADate, singleStart: Boolean) {
        val paused = currentAndFutureSubEvents.filter { it.isPaused }
        val first = paused.indexOfFirst { it is SingleStartEvents }
        val now = if (singleStart && first >= 0) paused.take(first + 1) else paused
        now.forEach { it.resume(on) }
        pauseFrom(paused.drop(now.size), ADate(0.0))
    }

    /**
     * Shifts everything that is not done and not paused by the given seconds.
     */
    fun move(by: Double) {
        currentAndFutureSubEvents.filter { !it.isPaused }.forEach { it.move(by) }
    }

    /**
     * Puts an event in the collection running now, as done.
     */
    protected fun force(event: StartEvent): Boolean {
        record(lastRunning ?: return false, event)
        return true
    }

    private fun record(collection: StartEventCollection, event: StartEvent) {
        val wasFinished = collection.isFinished
        collection.interrupt(event)
        if (wasFinished) collection.finish(collection.isPaused)
    }

    // MARK: - Flags

    /**
     * The latest state of the flag on the whole timeline, or pending when it is only to come.
     */
    fun getState(flag: Flag): FlagStateDetails? {
        val states = subEvents.mapNotNull { it.state(flag) }
        return states.filter { it.state != FlagState.pending }.sortedBy { it.on }.lastOrNull() ?: states.firstOrNull()
    }

    /**
     * The flags as the timeline leaves them: what is done is displayed (since its own time, or
     * `on` for a moment still to be set) or removed, and the current event's flags are prepared.
     */
    fun flags(on: ADate): VirtualFlagsDisplay = VirtualFlagsDisplay(strict = false).apply {
        subEvents.take(currentSubEventIndex + 1).forEach { c ->
            c.finishedEvents.forEach { e ->
                BoundStartEvent(e, c).actions.forEach {
                    when (it) {
                        is FlagsAction.Display -> display(it.interactiveFlags, TentativeState.of(it.condition), if (e.isHypothetical) on else e.on)
                        is FlagsAction.Remove -> remove(it.flags)
                        else -> {}
                    }
                }
            }
        }
        current?.allActions?.forEach { if (it is FlagsAction.Display) prepare(it.interactiveFlags, TentativeState.of(it.condition)) }
    }

    // MARK: - Starts and classes

    fun getRunningStart(id: AStartKey, includeLastStarted: Boolean = true): RunningStartEvents? =
        (if (includeLastStarted) starts else futureStarts).firstOrNull { it.key == id }

    fun getRunningClass(name: String): ClassFlag? = starts.reversed().flatMap { it.classes }.firstOrNull { it.name == name }

    fun getRunningClass(flag: Flag): ClassFlag? = starts.reversed().flatMap { it.classes }.firstOrNull { it.flag == flag }

    fun getMaxRaceNumber(cls: ClassFlag): Int = startNumbers[cls.name] ?: 0

    /**
     * Numbers the races of each class on from previousStartNumbers; a restarted race keeps its
     * number. Returns the highest number per class.
     */
    open fun updateStartNumbers(subEvents: List<StartEventCollection>): Map<String, Int> {
        val numbers = previousStartNumbers?.toMutableMap() ?: mutableMapOf()
        subEvents.filterIsInstance<RunningStartEvents>().forEach { start ->
            start.raceNumbers = start.classes.associate { it.name to (numbers[it.name] ?: 0) + 1 }
            numbers += start.raceNumbers
        }
        return numbers
    }

    /**
     * Seconds until the next start: from on, or from the resumption while it waits.
     */
    fun getNextStartDelay(on: ADate): Double? = futureStarts.firstOrNull()?.let {
        if (it.isHypothetical) it.raceStartOn.timeIntervalSince1970 else it.raceStartOn.timeIntervalSince(on)
    }

    // MARK: - Changing starts

    private fun indexOf(start: RunningStartEvents) = subEvents.indexOfFirst { it === start }

    private fun isFirstPaused(collection: StartEventCollection) = currentAndFutureSubEvents.firstOrNull { it.isPaused } === collection

    /**
     * The collection from which a paused start is resumed: the first paused one up to it.
     */
    open fun firstPausedEvent(startIndex: Int): StartEventCollection? =
        subEvents.take(startIndex + 1).drop(maxOf(0, currentSubEventIndex)).firstOrNull { it.isPaused }

    fun canResume(start: RunningStartEvents): Boolean =
        firstPausedEvent(indexOf(start))?.let { isFirstPaused(it) || !it.isPaused } == true

    fun canPause(start: RunningStartEvents): Boolean = !start.isPaused && !start.isInAction

    fun canDelay(start: RunningStartEvents): Boolean = !start.isPaused && !start.isInAction

    fun canDelete(start: RunningStartEvents): Boolean = !start.isRaceStarted

    fun canMove(start: RunningStartEvents): Boolean = whereCanMove(start).isNotEmpty()

    /**
     * The rule can change until the rule flag is up.
     */
    open fun canChangeRule(start: RunningStartEvents, to: StartRule?): Boolean =
        !start.isRaceStarted && start.finishedEvents.none { it.isRuleFlag } && (to == null || start.rule != to)

    /** The collections that have not begun: only they can be moved around. */
    private val movable: List<StartEventCollection>
        get() = subEvents.drop(maxOf(0, currentSubEventIndex + if (currentSubEvents?.isInAction == true) 1 else 0))
            .takeIf { tail -> tail.none { it.isPaused } } ?: listOf()

    /**
     * The starts after which the start can go; null stands for the front.
     */
    fun whereCanMove(start: RunningStartEvents): List<RunningStartEvents?> {
        val starts = movable.filterIsInstance<RunningStartEvents>()
        val index = starts.indexOfFirst { it === start }
        if (index < 0) return listOf()
        return (listOf(null) + starts).filterIndexed { i, it -> it !== start && i != index }
    }

    fun resume(start: RunningStartEvents, on: ADate, now: ADate): Boolean {
        val from = firstPausedEvent(indexOf(start)) ?: return false
        var startOf: (StartEventCollection) -> ADate = { if (on < now) now else on }
        subEvents.drop(subEvents.indexOfFirst { it === from }).filter { it.isPaused || !it.isInAction }.forEach { c ->
            val begin = startOf(c)
            if (c.isPaused) {
                c.pause(factory, ADate(0.0))
                c.resume(begin)
            } else {
                c.moveBeginning(begin.addingTimeInterval(c.delayBefore))
            }
            startOf = c::getEndsOn
        }
        return true
    }

    fun pause(start: RunningStartEvents, on: ADate): Boolean {
        if (!canPause(start)) return false
        pauseFrom(subEvents.drop(indexOf(start)), ADate(0.0))
        return true
    }

    fun delay(start: RunningStartEvents, delay: Double, on: ADate): Boolean {
        if (!canDelay(start)) return false
        subEvents.drop(indexOf(start)).filter { !it.isPaused }.forEach { it.move(delay) }
        return true
    }

    fun change(start: RunningStartEvents, to: StartRule): Boolean {
        if (!canChangeRule(start, to)) return false
        subEvents = subEvents.setting(indexOf(start), start.with(factory, rule = to, restart = false))
        return true
    }

    /**
     * Moves the start behind `after` (to the front when null); what has not begun is rescheduled
     * from where it began, one after the other. Returns the start as it now is.
     */
    fun move(start: RunningStartEvents, after: RunningStartEvents?): RunningStartEvents? {
        if (whereCanMove(start).none { it === after }) return null
        val tail = movable
        val reordered = tail.filter { it !== start }.toMutableList()
        reordered.add(if (after == null) reordered.indexOfFirst { it is RunningStartEvents } else reordered.indexOfFirst { it === after } + 1, start)
        var startOf: (StartEventCollection) -> ADate = { tail.first().beginsOn.addingTimeInterval(-tail.first().delayBefore) }
        val rescheduled = reordered.map { c ->
            c.with(factory, startOf(c), null, true).also { startOf = it::getEndsOn }
        }
        subEvents = subEvents.dropLast(tail.size) + rescheduled
        return rescheduled[reordered.indexOfFirst { it === start }] as RunningStartEvents
    }

    /**
     * Removes a start that has not raced; the collections after it that have not begun move up
     * into its place. Returns the indices removed.
     */
    fun delete(start: RunningStartEvents, on: ADate): List<Int>? {
        if (!canDelete(start)) return null
        val startIndex = indexOf(start)
        val wasCurrent = startIndex == currentSubEventIndex
        val se = subEvents.toMutableList().apply { removeAt(startIndex) }
        var startOf: (StartEventCollection) -> ADate = {
            if (start.isInAction) on else start.beginsOn.addingTimeInterval(-start.delayBefore)
        }
        for (i in startIndex until se.size) {
            val c = se[i]
            if (c.isPaused || c.isInAction) break
            se[i] = c.with(factory, startOf(c), null, true).also { n -> startOf = n::getEndsOn }
        }
        deletedSubEvents.add(start)
        subEvents = se
        val removed = completeStartDelete(se.drop(startIndex).any { it is RunningStartEvents }, start, se, on, startIndex)
        delegate.onStartEvents(this, start, wasCurrent)
        return listOf(startIndex) + removed
    }

    /**
     * The subclass's part of a deletion, with se already in place; returns more removed indices.
     */
    open fun completeStartDelete(
        hasStartsLeft: Boolean,
        start: RunningStartEvents,
        se: List<StartEventCollection>,
        on: ADate,
        startIndex: Int
    ): List<Int> {
        subEvents = se
        return listOf()
    }

    // MARK: - Appending

    open fun appendToEnd(events: StartEvents) {
        subEvents = subEvents + events.subEvents
    }

    protected open fun appendToCurrent(
        se: MutableList<StartEventCollection>,
        events: List<StartEventCollection>
    ): BoundStartEvents {
        subEvents = se + events
        val first = events.first().first.on
        return BoundStartEvents(events.filter { it.first.on == first }.map { BoundStartEvent(it.first, it) })
    }

    // MARK: - Interruptions

    /**
     * What an interruption gives: the events at its moment, and those at its end (as offsets from
     * the resumption).
     */
    data class InterruptionEvents(val interruptEvents: List<StartEvent>, val postponeEvents: List<StartEvent>)

    fun start(
        factory: StartEvent.Factory,
        sequence: StartingSequence,
        rule: StartRule,
        interruption: Interruption,
        on: ADate,
        classes: List<ClassFlag>,
        setOnPause: Boolean
    ): StartEvent? = sequence.startTemplate(interruption).generateEvent(factory, classes, rule, on, null, setOf(), setOnPause)

    fun end(
        factory: StartEvent.Factory,
        sequence: StartingSequence,
        rule: StartRule,
        interruption: Interruption,
        on: ADate,
        classes: List<ClassFlag>
    ): StartEvent? = sequence.endTemplate(interruption).generateEvent(factory, classes, rule, on, null, setOf())

    /**
     * The interruption's signal now, and its end when the timeline is resumed.
     */
    open fun interruptionEvents(
        current: StartEventCollection?,
        interruptedStarts: List<RunningStartEvents>,
        interruption: Interruption,
        on: ADate,
        interruptedClasses: List<ClassFlag>
    ): InterruptionEvents {
        val start = interruptedStarts.first()
        return InterruptionEvents(
            listOfNotNull(start(factory, start.sequence, start.rule, interruption, on, interruptedClasses, false)),
            listOfNotNull(end(factory, start.sequence, start.rule, interruption, ADate(0.0), interruptedClasses))
        )
    }

    /**
     * Restarts, after a postponement, the interruption that it interrupted: its last event, at the
     * resumption.
     */
    open fun postponementRestart(on: ADate, currentInterrupt: InterruptEvents): StartEventCollection {
        val last = currentInterrupt.events.last()
        return InterruptEvents(
            listOf(StartEvent(last.key, ADate(0.0), last.actions, meanings = last.meanings, notifications = last.notifications, interactions = last.interactions)),
            currentInterrupt.delayBefore, currentInterrupt.delayAfter,
            interruption = currentInterrupt.interruption, start = true
        )
    }

    /**
     * Interrupts the timeline at `on`. The interruption's signal is done in the collection running
     * now; what is done stays (races that have started and are interrupted are frozen); the
     * interruption's end follows, paused; then
     * everything that had not raced, regenerated and paused. Interrupted races are sailed again:
     * next, or after the other starts with generalRecallMoveToEnd. Returns the actions to take now:
     * the interruption's signal and the removal of the interrupted flags. With all, the signal
     * concerns every class.
     */
    open fun interrupt(
        interruptedStarts: List<RunningStartEvents>,
        interruption: Interruption,
        on: ADate,
        all: Boolean
    ): List<StartAction> {
        val index = currentSubEventIndex.coerceIn(0, subEvents.size)
        val restarted = interruptedStarts.filter { it.isRaceStarted }
        fun isRestarted(c: StartEventCollection) = restarted.any { it === c }
        val previousInterrupt = currentSubEvents as? InterruptEvents
        val (interruptEvents, postponeEvents) = interruptionEvents(
            currentSubEvents, interruptedStarts, interruption, on,
            if (all) listOf() else interruptedStarts.flatMap { it.classes }
        )
        val rest = subEvents.drop(index)
        val reversed = rest.filter { !isRestarted(it) && it !== previousInterrupt }.flatMap { it.reverseActions() }
        // The signal is given now, with the removal of the interrupted flags: it is done in the
        // collection running now, so that a replay of what is done takes them down too.
        val running = lastRunning
        interruptEvents.forEachIndexed { i, it ->
            if (running != null) record(running, if (i == 0) it.copy(rawActions = reversed mergeActions it.actions) else it)
        }
        val signalled = if (running == null && interruptEvents.isNotEmpty())
            GenericStartEventCollection(interruptEvents, 0.0, 0.0, upcomingIndex = interruptEvents.size) else null
        val done = rest.mapNotNull {
            if (isRestarted(it)) it.freezed(interruption, on) else if (it.isInAction) it.trimmed(false, interruption, on) else null
        } + listOfNotNull(signalled)
        val continued = rest.filter { !isRestarted(it) && !it.isRaceStarted && it !is InterruptEvents }
            .map { it.with(factory, restart = true) }.toMutableList()
        val again = restarted.map { it.with(factory, restart = true) }
        continued.addAll(if (options.generalRecallMoveToEnd) continued.indexOfLast { it is RunningStartEvents } + 1 else 0, again)
        previousInterrupt?.let { continued.add(0, postponementRestart(on, it)) }
        val interrupt = InterruptEvents(
            postponeEvents, 0.0, if (previousInterrupt != null) 0.0 else delayAfterInterruption,
            true, 0, interruption, false
        )
        var startOf: (StartEventCollection) -> ADate = interrupt::getEndsOn
        continued.forEach { c ->
            c.pause(factory, startOf(c))
            startOf = c::getEndsOn
        }
        subEvents = subEvents.take(index).map { if (isRestarted(it)) it.freezed(interruption, on) else it } +
                done + interrupt + continued
        currentSubEventIndex = index + done.size
        return interruptEvents.fold(reversed) { actions, event -> actions mergeActions event.actions }
    }

    /**
     * Postpones every start that has not raced. The flag tells that the postponement comes on top of
     * an interruption under way.
     */
    fun postpone(on: ADate): Pair<List<StartAction>?, Boolean> {
        val starts = futureStarts
        if (starts.isEmpty()) return null to false
        val added = currentSubEvents is InterruptEvents
        return interrupt(starts, Interruption.postpone, on, true) to added
    }

    fun generalRecall(on: ADate): List<StartAction>? =
        lastStarted?.let { interrupt(listOf(it), Interruption.general_recall, on, false) }

    fun abandon(on: ADate, starts: List<RunningStartEvents>): List<StartAction>? =
        if (starts.isEmpty()) null else interrupt(starts, Interruption.abandon, on, false)

    fun abandonLast(on: ADate): List<StartAction>? = lastStarted?.let { abandon(on, listOf(it)) }

    /**
     * No recall is needed for the last start: it offers no recall any more.
     */
    fun allClear(on: ADate): List<StartAction>? = lastStarted?.let {
        it.allClear = true
        listOf()
    }

    /**
     * Takes back a resumption that has not happened yet: the interruption waits again at its end,
     * and all after it waits after it.
     */
    open fun cancelResume(on: ADate): List<StartAction> {
        val interrupt = currentSubEvents as? InterruptEvents ?: return listOf()
        val current = interrupt.current ?: return listOf()
        interrupt.pause(factory, ADate(-(interrupt.delayBefore + current.on.timeIntervalSince(interrupt.first.on))))
        var startOf: (StartEventCollection) -> ADate = interrupt::getEndsOn
        futureSubEvents.forEach { c ->
            c.pause(factory, startOf(c))
            startOf = c::getEndsOn
        }
        return listOf()
    }

    /**
     * The interruptions that can be given at `at`: those of the current collection, the recalls of
     * the last start, abandonment of the races under way, and stopping.
     */
    fun getInterruptActions(at: ADate): List<Interaction.Interruption> = buildList {
        val current = currentSubEvents
        current?.let { addAll(it.getInterruptActions(at, futureStarts.firstOrNull { s -> s !== it })) }
        lastStarted?.takeIf { it !== current }?.let { addAll(it.getInterruptActions(at, futureStarts.firstOrNull())) }
        if (racing.isNotEmpty()) {
            add(Interaction.Interruption.Abandon(racing.map { it.key }))
            add(Interaction.Interruption.AbandonLast)
            add(Interaction.Interruption.AbandonAll)
        }
        add(Interaction.Interruption.Stop)
    }.distinct()

    /**
     * What happened, for the log: the collections that have begun.
     */
    fun simplified(): StartEvents {
        val begun = subEvents.filter { it.isStarted && !it.isHypothetical }
        return copy(begun, minOf(currentSubEventIndex, begun.size))
    }

    // MARK: - Collections' changes

    override fun onStartEventCollection(collection: StartEventCollection, eventChanged: Pair<StartEvent, StartEvent>) =
        delegate.onStartEvents(this, BoundStartEvent(eventChanged.first, collection) to BoundStartEvent(eventChanged.second, collection))

    override fun onStartEventCollection(collection: StartEventCollection, previous: StartEvent?, changedTo: StartEvent?) =
        delegate.onStartEvents(this, previous?.let { BoundStartEvent(it, collection) }, changedTo?.let { BoundStartEvent(it, collection) })

    override fun onStartEventCollectionFirstFinish(collection: StartEventCollection, start: StartEvent, withSounds: Boolean) =
        delegate.onStartEventsFirstFinish(this, BoundStartEvent(start, collection), withSounds)

    override fun onStartEventCollectionChanged(collection: StartEventCollection) =
        delegate.onStartEvents(this, collection)

    fun getDetails(format: TimeFormatter): String = subEvents.joinToString("\n") { it.getDetails(format) }

    fun getHtmlDetails(format: TimeFormatter): String = subEvents.joinToString("\n") { it.getHtmlDetails(format) }

    val debugDescription: String
        get() = subEvents.mapIndexed { i, c ->
            "${if (i == currentSubEventIndex) ">" else " "} ${c::class.simpleName} ${c.debugDescription}"
        }.joinToString("\n")

    override fun toString(): String = "${this::class.simpleName}(${subEvents.size} collections, at $currentSubEventIndex)"

    override fun equals(other: Any?): Boolean = other is StartEvents && subEvents == other.subEvents &&
            currentSubEventIndex == other.currentSubEventIndex && flagSet == other.flagSet && options == other.options

    override fun hashCode(): Int = (subEvents.hashCode() * 31 + currentSubEventIndex) * 31 + flagSet.hashCode()

    // MARK: - Serialization

    /**
     * Writes what every timeline has, then the subclass's own fields.
     */
    abstract class BaseSerializer<T : StartEvents>(baseClass: KClass<T>) : JsonObjectSerializer<T>(baseClass) {
        override fun toElement(value: T): JsonElement = buildJsonObject {
            put("subEvents", toJson(StartEventCollectionSerializer.ListSerializer, value.subEvents))
            put("flagSet", toJson(RaceFlagSet.serializer(), value.flagSet))
            put("options", toJson(FleetOptions.serializer(), value.options))
            put("currentSubEventIndex", JsonPrimitive(value.currentSubEventIndex))
            value.previousStartNumbers?.let { put("previousStartNumbers", toJson(MapSerializer(String.serializer(), Int.serializer()), it)) }
            fields(value).forEach { put(it.key, it.value) }
        }

        override fun fromElement(element: JsonElement): T {
            if (element !is JsonObject) throw SerializationException("Expected object, found $element")
            return fromElement(
                fromJson(StartEventCollectionSerializer.ListSerializer, element["subEvents"]),
                fromJsonIfPresent(RaceFlagSet.serializer(), element["flagSet"]) ?: RaceFlagSet.piuszb,
                fromJsonIfPresent(FleetOptions.serializer(), element["options"]) ?: FleetOptions.default,
                element["currentSubEventIndex"]?.jsonPrimitive?.int ?: -1,
                fromJsonIfPresent(MapSerializer(String.serializer(), Int.serializer()), element["previousStartNumbers"]),
                element
            )
        }

        abstract fun fields(of: T): Map<String, JsonElement>

        abstract fun fromElement(
            subEvents: List<StartEventCollection>,
            flagSet: RaceFlagSet,
            options: FleetOptions,
            currentSubEventIndex: Int,
            previousStartNumbers: Map<String, Int>?,
            element: JsonObject
        ): T
    }

    /**
     * Any timeline, as {"fleet" | "team" | "flight" | "radio": ...}, built with the default factory.
     */
    object Serializer : JsonPolymorphicSerializer<StartEvents>(
        StartEvents::class,
        mapOf(
            "fleet" to FleetStartEvents.Serializer(StartEvent.factory),
            "team" to TeamStartEvents.Serializer(StartEvent.factory),
            "flight" to FlightStartEvents.Serializer(StartEvent.factory),
            "radio" to RadioStartEvents.Serializer(StartEvent.factory),
        ),
        mapOf(
            FleetStartEvents::class to "fleet",
            TeamStartEvents::class to "team",
            FlightStartEvents::class to "flight",
            RadioStartEvents::class to "radio",
        )
    )
}

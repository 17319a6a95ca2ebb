/*
 * Holds an ordered list of timed start events together with a cursor, upcomingIndex, that marks
 * which event is due next, and answers queries about finished, current and future events and about
 * flag states. The cursor moves through begin, next and interrupt. Every replacement of events
 * goes through the events setter, and every cursor move goes through the upcomingIndex setter.
 * Both setters clear the cached last-completed flag actions and notify the delegate. The events
 * setter also rebuilds the per-flag action cache, so calls that change the events or the cursor
 * keep flag queries in step. A nested serializer writes the shared fields, and each subclass adds
 * its own.
 */
package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.StartEventCollectionDelegate
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.FlagStateDetails
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.sequence.SignalMeaning

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.reflect.KClass

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The cursor convention used throughout is that -1 means not begun, 0 until size-1 is the current
 * event, and size or more means finished. Values given to the primary constructor are stored
 * directly, so no setter logic or delegate callback runs during construction.
 */
@Serializable(with = StartEventCollectionSerializer::class)
abstract class StartEventCollection protected constructor(
    events: List<StartEvent>,
    val delayBefore: Double,
    delayAfter: Double,
    isPaused: Boolean = false,
    upcomingIndex: Int = -1
): Logging {

    /**
     * The public constructor always starts with the cursor at -1. Only the protected primary
     * constructor, used by subclasses and by deserialization, can restore a saved cursor.
     */
    constructor(
        events: List<StartEvent>,
        delayBefore: Double,
        delayAfter: Double,
        isPaused: Boolean = false
    ) : this(events, delayBefore, delayAfter, isPaused, -1)

    /**
     * Records one flag action together with the time and meanings of the event that carries it. As
     * a data class it has value equality, so identical entries collapse inside the sets kept by
     * refreshFlagAction.
     */
    data class FlagActionDetails(
        val action: FlagsAction,
        val on: ADate,
        val meanings: Map<SignalMeaning, List<String>>
    )

    var delegate: StartEventCollectionDelegate? = null

    /**
     * delayAfter can change after construction only through interrupt.
     */
    var delayAfter = delayAfter
        private set
    var isPaused: Boolean = isPaused
        internal set
    var events: List<StartEvent> = events
        /**
         * Every assignment, including one with the same list, clears the last-completed cache and
         * rebuilds the per-flag cache before the delegate is told, so the delegate's queries
         * already see the new events.
         */
        private set(newValue) {
            field = newValue
            lastCompletedActionsCache = null
            refreshFlagAction()
            delegate?.onStartEventCollectionChanged(this)
        }
    private var flagActionsCache = mapOf<Flag, Set<FlagActionDetails>>()
    private var lastCompletedActionsCache: Map<Flag, FlagActionDetails>? = null

    /**
     * Changing the cursor also clears the last-completed cache, because the set of finished events
     * depends on it. The delegate hears of the move only when the event under the old index
     * differs from the event under the new one. For example, moving from -1 to events.size
     * compares null with null and stays silent.
     */
    internal var upcomingIndex: Int = upcomingIndex
        set(newValue) {
            val old = event(field)
            field = newValue
            val upcoming = event(field)
            lastCompletedActionsCache = null
            if (old != upcoming) {
                delegate?.onStartEventCollection(this, old, upcoming)
            }
            // leaving an event marked setOnPause pauses the collection
            old?.let {
                if (it.setOnPause) {
                    isPaused = true
                }
            }
        }

    /**
     * The property initializer stores events without running its setter, so the flag cache is
     * built here. This block must stay after the flagActionsCache initializer, or the empty map
     * would overwrite the result.
     */
    init {
        refreshFlagAction()
    }

    companion object {
        internal val empty = GenericStartEventCollection(listOf(), delayBefore = 0.0, delayAfter = 0.0)
    }

    /**
     * Writes events, the two delays, isPaused and upcomingIndex, and then the subclass's extra
     * fields. An extra field with one of these names would replace the base value, because it is
     * put later.
     */
    abstract class Serializer<T : StartEventCollection>(baseClass: KClass<T>) : JsonObjectSerializer<T>(baseClass) {
        override fun toElement(value: T): JsonElement = buildJsonObject {
            put("events", toJson(ListSerializer(StartEvent.serializer()), value.events))
            put("delayBefore", JsonPrimitive(value.delayBefore))
            put("delayAfter", JsonPrimitive(value.delayAfter))
            put("isPaused", JsonPrimitive(value.isPaused))
            put("upcomingIndex", JsonPrimitive(value.upcomingIndex))
            fields(value).forEach { put(it.key, it.value) }
        }

        override fun fromElement(element: JsonElement): T {
            if (element !is JsonObject) {
                throw SerializationException("Expected object, found $element")
            }

            val events: List<StartEvent> = fromJson(ListSerializer(StartEvent.serializer()), element["events"])
            // delayBefore, delayAfter and isPaused are required and throw if absent. upcomingIndex
            // is optional and falls back to -1, the not-begun state, when it is missing or not an
            // integer.
            val delayBefore = element["delayBefore"]?.jsonPrimitive?.double ?: throw SerializationException("No delayBefore field")
            val delayAfter = element["delayAfter"]?.jsonPrimitive?.double ?: throw SerializationException("No delayAfter field")
            val isPaused = element["isPaused"]?.jsonPrimitive?.boolean ?: throw SerializationException("No isPaused field")
            val upcomingIndex: Int = element["upcomingIndex"]?.jsonPrimitive?.intOrNull ?: -1

            return fromElement(events, delayBefore, delayAfter, isPaused, upcomingIndex, element)
        }

        abstract fun fields(of: T): Map<String, JsonElement>

        abstract fun fromElement(
            events: List<StartEvent>,
            delayBefore: Double,
            delayAfter: Double,
            isPaused: Boolean = false,
            upcomingIndex: Int = -1,
            element: JsonObject
        ): T
    }

    /**
     * Read on the collection passed as before in getEndsOn. When it is true, the end is measured
     * from the start event instead of from the last normal event.
     */
    protected open val countFromStart: Boolean = false

    internal abstract fun with(
        factory: StartEvent.Factory,
        beginningOn: ADate? = null,
        delayBefore: Double? = null,
        restart: Boolean = true
    ): StartEventCollection

    /**
     * Copies every event with isStart and setOnPause cleared, so the copy never marks a race start
     * and never pauses when the cursor leaves an event. The cursor is assigned before the
     * delegate, so that assignment sends no callback.
     */
    internal open fun freezed(
        interrupted: Interruption,
        on: ADate,
    ): StartEventCollection {
        val growThe = events.map {
            StartEvent(it.key, it.on, it.actions, false, false, it.meanings, it.notifications, it.interactions)
        }

        val result = GenericStartEventCollection(
            growThe,
            delayBefore = delayBefore,
            delayAfter = delayAfter
        )
        result.upcomingIndex = upcomingIndex
        result.delegate = delegate
        return result
    }

    /**
     * Keeps only the finished events. When withDelayAfter is set and both a last finished event
     * and a current event exist, the new delayAfter is the gap between them; otherwise it is 0.
     * For example, a last finished event at 10:00:00 and a current one at 10:00:45 give 45.0.
     */
    internal open fun trimmed(
        withDelayAfter: Boolean = false,
        interrupted: Interruption? = null,
        on: ADate? = null,
    ): StartEventCollection? {

        var events = finishedEvents
        val lastEvent = events.lastOrNull()
        val currentEvent = current
        val delayAfter = if (withDelayAfter && lastEvent != null && currentEvent != null) {
            currentEvent.on.timeIntervalSince(lastEvent.on)
        } else
            0.0

        val result = GenericStartEventCollection(
            events,
            this.delayBefore,
            delayAfter = delayAfter
        )
        // Putting the cursor at the list size marks the trimmed copy as finished. The delegate is
        // attached afterwards, so no callback fires. A collection with no finished events yields
        // null.
        result.upcomingIndex = result.events.count()
        result.delegate = delegate

        return if(result.events.isNotEmpty()) result else null
    }

    val current: StartEvent?
        get() = event(upcomingIndex)

    val previous: StartEvent?
        get() = event(upcomingIndex - 1)

    /**
     * Any index outside 0 until size, such as -1 or size, yields null instead of throwing.
     */
    private fun event(index: Int): StartEvent? = if (index >= 0 && index < events.size) events[index] else null

    /**
     * When the following collection's delayBefore is shorter than this delayAfter, the difference
     * is added. For example, delayAfter 20 and before.delayBefore 5 give normalFinishesOn plus 15
     * seconds. The start time replaces normalFinishesOn only if before.countFromStart is set and a
     * start event exists.
     */
    internal open fun getEndsOn(before: StartEventCollection): ADate =
        if (before.delayBefore < delayAfter) {
            ((if (before.countFromStart) startsOn else null) ?: normalFinishesOn).addingTimeInterval(delayAfter - before.delayBefore)
        } else {
            (if (before.countFromStart) startsOn else null) ?: normalFinishesOn
        }

    /**
     * Setting the cursor to the list size marks the collection finished. The pause flag is
     * assigned after the cursor, so it overrides the pause that leaving a setOnPause event would
     * set.
     */
    internal fun finish(pause: Boolean) {
        upcomingIndex = events.size
        isPaused = pause
    }

    val first: StartEvent
        get() = events.first()

    val last: StartEvent
        get() = events.last()

    /**
     * Holds the events before the cursor, so it is empty while the cursor is -1 or 0.
     */
    val finishedEvents: List<StartEvent>
        get() =
            if (upcomingIndex > 0) events.slice(0 until upcomingIndex) else listOf()

    /**
     * Holds the events strictly after the current one. With the cursor at -1 it holds every event.
     * With 4 events and the cursor at 1, it holds indices 2 and 3.
     */
    val futureEvents: List<StartEvent>
        get() =
            if (upcomingIndex < count - 1) events.slice((upcomingIndex + 1) until events.size) else listOf()

    /**
     * Like futureEvents but including the current event. max clamps a cursor of -1 to 0.
     */
    val upcomingEvents: List<StartEvent>
        get() =
            if (upcomingIndex < count) events.slice(max(0, upcomingIndex) until events.size) else listOf()

    val count: Int
        get() = events.count()

    val beginsOn: ADate
        get() = first.on

    val finishesOn: ADate
        get() = events.last().on

    /**
     * Gives the time of the last event that has at least one meaning outside the
     * individual-recall, recall-end, yellow-entered and blue-entered sets. last throws if no event
     * qualifies.
     */
    val normalFinishesOn: ADate
        get() = events.last {
            (it.meanings.keys -
                    SignalMeaning.individualRecalls -
                    SignalMeaning.individualRecallEnds -
                    SignalMeaning.yellow_entered -
                    SignalMeaning.blue_entered).isNotEmpty()
        }.on

    val startsOn: ADate?
        get() = events.firstOrNull { it.isStart }?.on

    val isFinished: Boolean
        get() = upcomingIndex >= events.size

    val isRaceStarted: Boolean
        get() = finishedEvents.any { it.isStart }

    val isLast: Boolean
        get() = upcomingIndex == events.size - 1

    val isStarted: Boolean
        get() = upcomingIndex >= 0

    /**
     * Is true once at least one event has passed, unlike isStarted, which is true already while
     * the first event is current.
     */
    val isInAction: Boolean
        get() = upcomingIndex > 0

    // begins within the first year after the epoch
    val isHypothetical: Boolean
        get() = beginsOn.timeIntervalSince1970 < 31536000

    /**
     * Marks finished events X and the current event >, with a leading (P) when paused.
     */
    open val debugDescription: String
        get() = (if (isPaused) "(P)" else "") +
                "\n" +
                events
                    .mapIndexed { index, event ->
                        "${if (index < upcomingIndex) "X" else if (index == upcomingIndex) ">" else " "} $event"
                    }
                    .joinToString("\n")

    override fun toString(): String {
        return (if (isPaused) "P" else "")
            .plus("${events.size} events")
    }

    fun getDetails(format: TimeFormatter): String {
        return events
            .mapIndexed { index, event ->
                "${if (index < upcomingIndex) "X" else if (index == upcomingIndex) ">" else "."} ${event.details(format)}"
            }
            .joinToString("\n")
    }

    /**
     * Picks one CSS class in priority order: start, then rule, then orange_down, else empty. The
     * status cell shows a check mark for finished events and an arrow for the current one.
     */
    fun getHtmlDetails(format: TimeFormatter): String {
        return events
            .mapIndexed { index, event ->
                val type = if (event.isStart)
                    "start"
                else if(event.isRuleFlag)
                    "rule"
                else
                    (if(event.isOrangeDown)
                        "orange_down"
                    else
                        "")

                """<div class="start_event ${type}">            
            <span class="status">${if (index < upcomingIndex) "&#10003;" else if (index == upcomingIndex) "&rarr;" else ""}</span> 
            ${event.htmlDetails(format)}
            </div>""".trimIndent()
            }
            .joinToString("\n")
    }

    internal abstract fun getInterruptActions(at: ADate, next: RunningStartEvents?): List<Interaction.Interruption>

    /**
     * Splits the events at the cursor, so the current event counts as future. Each future event
     * keeps its offset from the first event and is placed at startingOn plus delayBefore plus that
     * offset. For example, with the first event at 10:00, an event at 10:05, delayBefore 60 s and
     * startingOn 11:00, that event moves to 11:06. Finished events keep their times. An empty list
     * returns an empty list.
     */
    internal open fun regenerateEvents(factory: StartEvent.Factory, startingOn: ADate): List<StartEvent> {
        val (finished, future) = if (upcomingIndex >= 0) {
            if (upcomingIndex < events.size) {
                events.slice(0 until upcomingIndex) to events.slice(upcomingIndex until events.size)
            } else {
                events to listOf()
            }
        } else {
            listOf<StartEvent>() to events
        }

        val firstEvent = events.firstOrNull()
        val firstEventDate = firstEvent?.on
        val futureEvents: List<StartEvent>
        if (firstEventDate != null) {
            futureEvents = future.map { event ->
                StartEvent(
                    event.key,
                    startingOn.addingTimeInterval(delayBefore + event.on.timeIntervalSince(firstEventDate)),
                    event.actions,
                    event.isStart,
                    event.setOnPause,
                    event.meanings,
                    event.notifications,
                    event.interactions
                )
            }
        } else {
            futureEvents = listOf()
        }
        return finished + futureEvents
    }

    internal fun reset() {
        upcomingIndex = -1
    }

    /**
     * While paused after begun, the cursor stays where it is. Otherwise, including while paused
     * but not yet begun, the cursor advances by one.
     */
    internal fun begin(): StartEvent? {
        if (isPaused && upcomingIndex >= 0) {
            return current
        }
        return next()
    }

    /**
     * Returns null once the increment passes the last event. The cursor still moves, so isFinished
     * becomes true.
     */
    internal fun next(): StartEvent? {
        if (isPaused && upcomingIndex >= 0) {
            return current
        } else {
            upcomingIndex += 1
        }
        return if (upcomingIndex < events.size) events[upcomingIndex] else null
    }

    /**
     * Advances past every event whose time, rounded to whole seconds, is already behind now.
     * onSkip is called for each one skipped, including the last one when all are skipped. For
     * example, with events at now-10, now-3 and now+5 and the collection not begun, the cursor
     * goes to 0, then 1, then 2, and onSkip receives the first two. Because of rounding, an event
     * at most half a second in the past still counts as due.
     */
    internal fun next(now: ADate, onSkip: (StartEvent) -> Unit): StartEvent? {
        if (isFinished) {
            return null
        } else if (isPaused) {
            // While paused, the collection stays on the current event (the first, if not begun) and
            // nothing is skipped.
            return begin()
        }

        var nextEvent: StartEvent
        if (!isStarted) {
            nextEvent = next()!!
        } else {
            nextEvent = current!!
        }
        // Rounding means an interval of -0.4 becomes 0 and the event is kept as due, while -0.6
        // becomes -1 and the event is skipped.
        var timeInterval = nextEvent.on.timeIntervalSince(now).roundToInt()
        while (timeInterval < 0) {
            upcomingIndex += 1
            if (upcomingIndex >= events.size) {
                onSkip(nextEvent)
                return null
            }
            onSkip(nextEvent)
            nextEvent = events[upcomingIndex]
            log.debug("Switch to $nextEvent")
            timeInterval = nextEvent.on.timeIntervalSince(now).roundToInt()
        }
        return nextEvent
    }

    /**
     * Shifts the whole list so that the first event lands on startingOn.
     */
    internal fun events(startingOn: ADate): List<StartEvent> = events(startingOn.timeIntervalSince(beginsOn))

    internal fun events(shiftedBy: Double): List<StartEvent> = events.moved(shiftedBy)

    internal fun moveBeginning(to: ADate) {
        events = events(to)
    }

    internal fun move(by: Double) {
        events = events(by)
    }

    /**
     * Shifts only the events after the current one; finished and current events keep their times.
     * If the first shifted event lands exactly on the current event's time, it is merged into the
     * current one and true is returned. For example, a current event at 12:00:00, a next one at
     * 12:00:30 and by = -30 merge.
     */
    internal fun moveFuture(by: Double): Boolean {
        val finished = finishedEvents
        val current = current
        val future = futureEvents.moved(by)

        return if (current != null && future.firstOrNull()?.on == current.on) {
            val first = future.first()
            events = finished + listOf(current.adding(first)) + future.drop(1)
            true
        } else {
            events = finished + listOfNotNull(current) + future
            false
        }
    }

    /**
     * Puts the interrupting event at the cursor. If the current event has the same time, the two
     * are merged with adding; otherwise it is inserted there, pushing the former current event
     * later. The cursor then moves one step, unless it is at the last event, so the interruption
     * counts as passed. The merged or inserted event is returned.
     */
    internal fun interrupt(
        event: StartEvent,
        whenExpired: StartEvent? = null,
        delayAfter: Double? = null
    ): StartEvent {
        val events = events.toMutableList()
        val current: StartEvent
        if (this.upcomingIndex >= 0 && upcomingIndex < events.size && events[upcomingIndex].on == event.on) {
            events[upcomingIndex] = events[upcomingIndex].adding(event)
            current = events[upcomingIndex]
        } else {
            current = event
            events.add(upcomingIndex, event)
        }
        // Assigning the list here runs the setter, so futureEvents below reads the list that
        // already contains the interruption.
        this.events = events

        // whenExpired is merged into the first future event with the same time, or inserted before
        // the first later one, or appended at the end. The list is assigned again so that the
        // caches and the delegate see this placement.
        if (whenExpired != null) {
            var placed = false
            for (future in futureEvents) {
                if (future.on == whenExpired.on) {
                    events[events.indexOf(future)] = future.adding(whenExpired)
                    placed = true
                    break
                }
                if (future.on > whenExpired.on) {
                    events.add(events.indexOf(future), whenExpired)
                    placed = true
                    break
                }
            }
            if (!placed) {
                events.add(events.size, whenExpired)
            }
            this.events = events
        }

        if (upcomingIndex < events.size - 1) {
            upcomingIndex += 1
        }

        if (delayAfter != null) {
            this.delayAfter = delayAfter
        }
        return current
    }

    /**
     * Searches the current and later events for the first one whose actions include the first
     * given action, so actions is expected to be non-empty. From that event it removes all the
     * given actions and adjusts its meanings. If no actions are left, the event is dropped.
     * interruptEvent is then merged or inserted at the cursor as in interrupt, but the cursor does
     * not move. Returns null when no event matches.
     */
    internal fun cancel(actions: List<StartAction>, meanings: Map<SignalMeaning, List<String>>, interruptEvent: StartEvent): StartEvent? {
        for (event in upcomingEvents) {
            val currentActions = event.actions.toMutableList()
            if (currentActions.contains(actions.first())) {
                currentActions.removeAll { actions.contains(it) }

                val futureEvents = events.toMutableList()

                val index = futureEvents.indexOf(event)
                if(currentActions.size > 0) {
                    futureEvents[index] = event.copy(rawActions = currentActions, meanings = event.meanings
                        .mapValues {
                                (meaning, teams) ->
                            val removed = meanings[meaning]
                            // A meaning absent from the removal map is kept. A non-empty removal
                            // list subtracts those teams and drops the meaning if none remain. An
                            // empty removal list drops the meaning outright. For example, teams
                            // [A, B] with removal [A] give [A, B] minus [A], which is [B], and
                            // removal [] drops the meaning.
                            when {
                                removed == null -> teams
                                removed.isNotEmpty() -> (teams - removed).ifEmpty { null }
                                else -> null
                            }
                        }
                        .filterValues { it != null }
                        .mapValues { it.value!! })
                    log.info("Remove ${meanings} from ${event.meanings} -> ${futureEvents[index].meanings}")
                } else {
                    futureEvents.removeAt(index)
                }

                // The cursor is checked against the edited list, which may be one shorter if the
                // matched event was removed.
                val interrupted = if (this.upcomingIndex >= 0 && upcomingIndex < futureEvents.size) {
                    futureEvents[upcomingIndex].on == interruptEvent.on
                } else {
                    false
                }
                var current: StartEvent
                if (interrupted) {
                    futureEvents[upcomingIndex] = futureEvents[upcomingIndex].adding(interruptEvent)
                    current = futureEvents[upcomingIndex]
                } else {
                    current = interruptEvent
                    futureEvents.add(upcomingIndex, interruptEvent)
                }

                events = futureEvents
                return current
            }
        }
        return null
    }

    /**
     * Looks at flag actions from all events, finished or not. With a class given, it matches only
     * if some action for the flag is an instance of that class.
     */
    fun <T : FlagsAction> contains(flag: Flag, action: KClass<T>? = null): Boolean =
        flagActionsCache[flag]?.let {
            if (action != null) {
                it.any { action.isInstance(it.action) }
            } else {
                true
            }
        } ?: false

    /**
     * Walks the finished events in order and keeps, for each exact list of flags, the last flag
     * action seen. Each list whose last action is a Display and which passes predicate gets a
     * matching Remove with the same condition. For SingleStartEvents the events' actions are read
     * with its enabledConditions.
     */
    internal fun reverseActions(predicate: (List<Flag>) -> Boolean = { true }): List<StartAction> {
        val actions = mutableMapOf<List<Flag>, FlagsAction>()

        finishedEvents.forEach { event ->
            event.actions(if(this is SingleStartEvents) this.enabledConditions else null, false).forEach {
                (it as? FlagsAction)?.let {
                    actions[it.flags] = it
                }
            }
        }

        return actions
            .filter { (_, action) ->
                action is FlagsAction.Display && predicate(action.flags)
            }
            .map { (flags, action) -> FlagsAction.Remove(flags, condition = action.condition) }
    }

    private fun lastCompletedAction(flag: Flag): FlagActionDetails? {
        return lastCompletedActions()[flag]
    }

    /**
     * Later finished events overwrite earlier ones for a flag, so the map holds each flag's most
     * recent completed action. The cached map stays valid until either setter clears it.
     */
    private fun lastCompletedActions(): Map<Flag, FlagActionDetails> {
        lastCompletedActionsCache?.let {
            return it
        }
        val result = mutableMapOf<Flag, FlagActionDetails>()
        
        finishedEvents.forEach { event ->
            event.actions.forEach {
                (it as? FlagsAction)?.let {
                    it.flags.forEach {
                        flag -> result[flag] = FlagActionDetails(it, event.on, event.meanings)
                    }
                }
            }
        }
        lastCompletedActionsCache = result

        return result
    }

    /**
     * Covers every event, not only finished ones. mutableSetOf keeps insertion order, so each
     * flag's set lists its actions in event order, and state relies on that when it looks for the
     * first Display.
     */
    private fun refreshFlagAction() {
        val flagsCache = mutableMapOf<Flag, MutableSet<FlagActionDetails>>()
        events.forEach { event ->
            event.actions.forEach {
                (it as? FlagsAction)?.let { action ->
                    action.flags.forEach {
                        flag -> flagsCache[flag]?.let {
                            it.add(FlagActionDetails(action, event.on, event.meanings))
                        } ?: run {
                            flagsCache[flag] = mutableSetOf(FlagActionDetails(action, event.on, event.meanings))
                        }
                    }
                }
            }
        }

        flagActionsCache = flagsCache
    }

    /**
     * A flag with a completed action is reported as displayed or removed at that action's time. A
     * flag with none is reported as pending, using the first Display scheduled for it. A flag that
     * appears in no action gives null.
     */
    internal fun state(flag: Flag): FlagStateDetails? {
        if ((lastCompletedAction(flag)?.action?.let {
                when (it) {
                    is FlagsAction.Display -> {
                        FlagStateDetails(
                            FlagState.displayed,
                            lastCompletedAction(flag)!!.on,
                            lastCompletedAction(flag)!!.action.condition,
                            lastCompletedAction(flag)!!.meanings
                        )
                    }

                    is FlagsAction.Remove -> {
                        FlagStateDetails(
                            FlagState.removed,
                            lastCompletedAction(flag)!!.on,
                            lastCompletedAction(flag)!!.action.condition,
                            lastCompletedAction(flag)!!.meanings
                        )
                    }
                }
            }) == null) {

            flagActionsCache[flag]?.firstOrNull { it.action is FlagsAction.Display }?.let {
                return FlagStateDetails(
                    FlagState.pending,
                    it.on,
                    it.action.condition,
                    it.meanings
                )
            }
        } else {
            return lastCompletedAction(flag)?.action?.let {
                when (it) {
                    is FlagsAction.Display -> {
                        FlagStateDetails(
                            FlagState.displayed,
                            lastCompletedAction(flag)!!.on,
                            lastCompletedAction(flag)!!.action.condition,
                            lastCompletedAction(flag)!!.meanings
                        )
                    }

                    is FlagsAction.Remove -> {
                        FlagStateDetails(
                            FlagState.removed,
                            lastCompletedAction(flag)!!.on,
                            lastCompletedAction(flag)!!.action.condition,
                            lastCompletedAction(flag)!!.meanings
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * The result of regenerateEvents is assigned through the setter, so the caches are rebuilt and
     * the delegate is notified.
     */
    internal fun move(factory: StartEvent.Factory, start: ADate) {
        events = regenerateEvents(factory, start).toMutableList()
        log.info("Moved: $events")
    }

    /**
     * Does nothing unless paused. Events from the cursor onward are placed at on plus their own
     * timeIntervalSince1970, while earlier events keep their times.
     */
    internal fun resume(on: ADate) {
        if (!isPaused) { return }
        isPaused = false
        events = events
            .mapIndexed { index, event ->
                if (index >= upcomingIndex) {
                    StartEvent(
                        event.key,
                        on.addingTimeInterval(event.on.timeIntervalSince1970),
                        event.actions,
                        event.isStart,
                        event.setOnPause,
                        event.meanings,
                        event.notifications,
                        event.interactions
                    )
                } else
                    event
            }
            .toMutableList()

        log.info("Resumed: ${events.joinToString("\n")}}")
    }

    /**
     * isPaused is set before the events are replaced, so the delegate callback triggered by the
     * setter already sees the paused state.
     */
    internal fun pause(factory: StartEvent.Factory, start: ADate) {
        isPaused = true
        events = regenerateEvents(factory, start).toMutableList()
        log.info("Paused: ${events.joinToString("\n")}")
    }

    /**
     * Uses Double.compareTo, under which NaN equals NaN while 0.0 and -0.0 differ. isPaused, the
     * cursor and the delegate are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is StartEventCollection &&
                delayBefore.compareTo(other.delayBefore) == 0 &&
                delayAfter.compareTo(other.delayAfter) == 0 &&
                events == other.events
    }

    override fun hashCode(): Int {
        var result = delayBefore.hashCode()
        result = 31 * result + delayAfter.hashCode()
        result = 31 * result + flagActionsCache.hashCode()
        result = 31 * result + events.hashCode()
        return result
    }
}

/**
 * Shifts every event by the given number of seconds and copies each field unchanged. A negative
 * value moves events earlier.
 */
fun List<StartEvent>.moved(by: Double) = map {
    StartEvent(
        it.key,
        it.on.addingTimeInterval(by),
        it.actions,
        it.isStart,
        it.setOnPause,
        meanings = it.meanings,
        notifications = it.notifications,
        interactions = it.interactions
    )
}

/**
 * Set the list of start events to happen starting from a given date.
 */
fun List<StartEvent>.starting(on: ADate): List<StartEvent> {
    // The shift is the gap from the first event to on. For example, with the first event at 10:00
    // and on at 10:03, every event moves 180 seconds later.
    return if (size > 0) {
        moved(on.timeIntervalSince(this.first().on))
    } else {
        emptyList()
    }
}

/*
 * Runs a start sequence for races: each call to update(now) advances the bound events to the
 * current one, reports state, class and time changes to the delegate, clock and flag display, and
 * plays voice and horn announcements according to the notification mode. executeCancel is the
 * separate path for cancel or postpone actions, building a one-off interrupt event from the
 * factory and announcing it either at once or with a countdown. Both paths finish through
 * updateInterruptActions, which forwards the interruption list to the delegate only when it
 * changed. The private fields carry state from one tick to the next, so update is expected to be
 * called repeatedly with increasing times.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.CancelAllAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.InterruptEvents
import info.zenlezo.starterkit.events.SequenceStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrase
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotifications
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.Notifications
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.StartSettings
import kotlin.math.roundToInt

class Starter(private val settings: StartSettings, private val factory: StartEvent.Factory) : Logging, Jsonable {

    private var startEvent: SequenceStartEvents? = null
    private var flags: FlagDisplay? = null
    private var delegate: StarterDelegate? = null
    private var horn: HornController? = null
    private var clock: TimeDisplay? = null

    /**
     * Tags a set of action phrases with the moment they refer to; the racing branch of update tags
     * its start phrase with Start.
     */
    enum class ActionTimeReference {
        Event, Start
    }

    /**
     * Returns false only when actions is null. Otherwise it clears the flags unless keepCurrent is
     * set, announces the actions and returns true.
     */
    private fun executeCancel(
        on: ADate,
        actions: List<StartAction>?,
        keepCurrent: Boolean = false,
        leftTillEvent: Int = 0,
        classes: List<ClassFlag>,
        meaning: SignalMeaning,
        withSounds: Boolean
    ): Boolean {
        if (actions == null) return false
        if (!keepCurrent) flags?.cancelAll()
        val notifications = settings.notifications
        if (actions.isNotEmpty()) {
            updateDisplay(on, actions, true, leftTillEvent, false)
            // The made event is wrapped in InterruptEvents with Interruption.postpone so the
            // announcement helpers can treat it like a regular bound event.
            val list = listOf(factory.make(ADate(), actions, false, false, classes, meaning, StartEventNotifications.none, listOf()))
            val events = InterruptEvents(list, 0.0, 0.0, false, 0, Interruption.postpone, true)
            // The map runs once per element of list, so there is exactly one bound event, built
            // around a second event that the factory makes from the same arguments.
            val boundEvents = BoundStartEvents(list.map {
                BoundStartEvent(factory.make(ADate(), actions, false, false, classes,
                    meaning, StartEventNotifications.none, listOf()), events)
            })
            // Zero seconds left means the actions happen now: flags are handled and the horn
            // sounds immediately instead of a countdown being spoken.
            if (leftTillEvent == 0) {
                var action: SoundAction? = null
                actions.forEach {
                    when (it) {
                        is SoundAction -> {
                            // Keeps the highest-priority sound, and the earlier one on ties
                            // because the comparison is strict: priorities 1, 3, 3 select the
                            // first 3.
                            if (action == null || action!!.priority < it.priority) action = it
                        }
                        is CancelAllAction -> {
                            // A CancelAllAction clears the flags even when keepCurrent kept them
                            // above.
                            flags?.cancelAll()
                        }
                        else -> {
                        }
                    }
                }
                val actions = if (isRadioFriendly(notifications)) actionsForRaceManagementRadioFriendly(boundEvents, leftTillEvent, 0) else actionsForRaceManagement(boundEvents, true)
                if (notifications.flagAsap == EventNotification.voice_full) {
                    say(StarterPhrase.Actions(actions.phrases), true)
                }
                // withSounds gates only the horn; the voice announcement above depends solely on
                // flagAsap.
                if (withSounds) action?.let {
                    horn?.sound(it)
                }
            } else if (!isAnotherMessageComingSoon(leftTillEvent, notifications)) {
                val actions = if (isRadioFriendly(notifications)) actionsForRaceManagementRadioFriendly(boundEvents, leftTillEvent, leftTillEvent) else actionsForRaceManagement(boundEvents, true)
                // With voice_full the remaining time and the actions are both spoken, with
                // voice_short only the time, and any other setting stays silent.
                val executor = NotificationExecutor(leftTillEvent, actions.phrases, true)
                when (notifications.flagAsap) {
                    EventNotification.voice_full -> {
                        executor.sayTimeToActions()
                    }
                    EventNotification.voice_short -> {
                        executor.sayTimeTo()
                    }
                    else -> {}
                }
            }
        }
        // Runs even when actions is empty, so the delegate's interruption list stays current after
        // every cancel.
        updateInterruptActions(on, meaning.name)
        return true
    }

    // Whether a configured countdown announcement will be made shortly anyway.
    private fun isAnotherMessageComingSoon(leftTillEvent: Int, notifications: Notifications): Boolean {
        // Each voice_short threshold is two seconds past its mark and each voice_full threshold
        // five seconds past it, leaving a lead for the longer phrase. Example: 14 seconds left
        // counts as soon with flagCountdown voice_full (14 <= 15) but not with voice_short (14 >
        // 12).
        var soon = false
        if (leftTillEvent <= 12 && notifications.flagCountdown == EventNotification.voice_short) soon = true
        if (soon.not() && leftTillEvent <= 15 && notifications.flagCountdown == EventNotification.voice_full) soon = true
        if (soon.not() && leftTillEvent <= 22 && notifications.flag20seconds == EventNotification.voice_short) soon = true
        if (soon.not() && leftTillEvent <= 25 && notifications.flag20seconds == EventNotification.voice_full) soon = true
        if (soon.not() && leftTillEvent <= 32 && notifications.flag30seconds == EventNotification.voice_short) soon = true
        if (soon.not() && leftTillEvent <= 35 && notifications.flag30seconds == EventNotification.voice_full) soon = true
        if (soon.not() && leftTillEvent <= 62 && notifications.flag1minute == EventNotification.voice_short) soon = true
        if (soon.not() && leftTillEvent <= 65 && notifications.flag1minute == EventNotification.voice_full) soon = true
        // The remainder checks every minute boundary: 121 seconds gives 1, which is soon under
        // voice_short. A negative leftTillEvent gives a non-positive remainder and always passes.
        if (soon.not() && leftTillEvent % 60 <= 2 && notifications.flagEveryMinute == EventNotification.voice_short) soon = true
        if (soon.not() && leftTillEvent % 60 <= 5 && notifications.flagEveryMinute == EventNotification.voice_full) soon = true
        return soon
    }

    /**
     * Time at which the current event last changed; update measures its countdown from it.
     */
    private var lastSwitch: ADate? = null
    /**
     * Last list passed to the delegate, compared with equals to suppress repeated notifications.
     */
    private var previousInterruptions: List<Interaction.Interruption>? = null
    /**
     * Both pairs record which start key was asked which conditions on the last event switch.
     */
    private var lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var previousState: StartState? = null
    /**
     * Makes the paused and resumed callbacks fire once per transition instead of on every tick.
     */
    private var wasPaused = false

    /**
     * Returns true while a current event exists and false once the sequence has run out. lastEvent
     * is read before events.next advances, so the two can be compared.
     */
    private fun update(now: ADate): Boolean {
        val lastEvent = events.current
        var justSwitchedStart = false
        val current = events.next(now) { event ->
            if (event != lastEvent || now.timeIntervalSince(event.on) > 1.0) {
                log.info("Skip $event")
                updateDisplay(event.on, event.allActions, true, 0, true)
                if (event.isStart) justSwitchedStart = true
            }
        }
        // With no previous event the first event of startEvent is used, so startEvent must be set
        // before the first tick.
        val previousEvent = events.previous ?: BoundStartEvents(BoundStartEvent(startEvent!!.first, startEvent!!))
        val previousStartEvent = events.previousStart
        if (current != null) {
            var requiredDisplayUpdate = false
            if (events.state.let {
                if (previousState != it) {
                    delegate?.starter(this, it)
                    previousState = it
                    true
                } else false
            }) requiredDisplayUpdate = true
            if (!events.isPaused) {
                if (lastEvent?.isStart == true && (current.isStart == false)) justSwitchedStart = true
                // countdown is 0 on the tick the current event changes and otherwise whole seconds
                // since that switch: switched at 100.0, now 102.6 gives 3. It is -1 if no switch
                // was ever recorded.
                val countdown: Int = if (current != lastEvent) {
                    lastSwitch = now
                    0
                } else {
                    lastSwitch?.let { now.timeIntervalSince(it).roundToInt() } ?: -1
                }
                // Rounded seconds until the current event, so anything under half a second counts
                // as 0.
                val leftTillCurrentEvent = current.on.timeIntervalSince(now).roundToInt()
                val active = events.activeStart
                // The clock shows time since the race start of the active start, or of the last
                // started race while the active one is paused, or nothing.
                if (active.isPaused.not())  {
                    delegate?.starter(this, active.classes, active.raceStartOn)
                    clock?.showTimeLeft(now.timeIntervalSince(active.raceStartOn))
                } else {
                    val lastStarted = events.lastStarted
                    if (lastStarted != null) {
                        delegate?.starter(this, lastStarted.classes, lastStarted.raceStartOn)
                        clock?.showTimeLeft(now.timeIntervalSince(lastStarted.raceStartOn))
                    } else {
                        delegate?.starter(this, emptyList(), null)
                        clock?.showTimeLeft(null)
                    }
                }
                // When the event time arrives, conditions of the previous event that do not appear
                // in enabledConditions are set false; a null start or map also counts as
                // unanswered.
                if (lastEvent != null && leftTillCurrentEvent == 0) {
                    // conditions nobody answered are switched off
                    lastEvent.events.forEach { event ->
                        event.activeConditions.forEach { condition ->
                            if (event.start?.enabledConditions?.containsKey(condition) != true) {
                                event.start?.set(condition, false)
                            }
                        }
                    }
                }
                // Questions go to the delegate only on the switching tick, not on every tick of
                // the event.
                if (countdown == 0) {
                    current.events.forEach { event ->
                        event.start?.let {
                            delegate?.starter(this, event.activeConditions, it)
                            lastQuestions = it.key to event.activeConditions
                            outstandingQuestions = it.key to event.activeConditions
                            notifyChanged()
                        }
                    }
                }
                val currentStart = events.currentStart
                when (settings.modeSettings.notificationMode) {
                    NotificationMode.race_management -> {
                        // Which notifications apply depends on whether the current event concerns
                        // the focus classes.
                        announce(now, previousEvent, current, currentStart, previousStartEvent, current.notifications.notifications(settings.modeSettings.notificationMode, current.isFor(focusClasses)), settings.notifications) { leftTillEvent, leftTillStart ->
                            if (isRadioFriendly(settings.notifications)) {
                                actionsForRaceManagementRadioFriendly(current, leftTillEvent, leftTillStart)
                            } else {
                                actionsForRaceManagement(current, true)
                            }
                        }
                    }
                    NotificationMode.racing -> {
                        // In fleet racing with no current start, the first-flag countdown is
                        // announced with the race management radio-friendly phrasing.
                        if (currentStart == null && events.mode == RaceMode.Fleet && settings.fleetSettings.raceNotifications.firstFlagCountdown) {
                            announce(now, previousEvent, current, currentStart, previousStartEvent, current.notifications.notifications(NotificationMode.race_management, current.isFor(focusClasses)), settings.notifications) { leftTillEvent, leftTillStart ->
                                actionsForRaceManagementRadioFriendly(current, leftTillEvent, leftTillStart)
                            }
                        } else {
                            // The previous reference falls back from the previous start, to the
                            // last event of the previous sub-events, to the first event of
                            // startEvent.
                            val previous = previousStartEvent?.let { BoundStartEvents(BoundStartEvent(it.start, it)) } ?: events.previousSubEvents?.let { start ->
                                BoundStartEvents(BoundStartEvent(start.last, start))
                            } ?: BoundStartEvents(BoundStartEvent(startEvent!!.first, startEvent!!))
                            val running = currentStart ?: active
                            val startEvents = BoundStartEvents(BoundStartEvent(running.start, running))
                            // Here the only action phrase is the start of the active classes, and
                            // only while leftTillStart is not negative.
                            announce(now, previous, startEvents, currentStart ?: active, previousStartEvent, current.notifications.notifications(settings.modeSettings.notificationMode, startEvents.isFor(focusClasses)), settings.notifications) { _, leftTillStart ->
                                Actions(if (leftTillStart >= 0) listOf(ActionStarterPhrase.Start(classesToSay(events.activeStart, events.activeStart.classes))) else emptyList(), ActionTimeReference.Start)
                            }
                        }
                    }
                }
                // The third argument marks the display update as a fresh switch.
                updateDisplay(now, current.allActions, countdown == 0, leftTillCurrentEvent, false)
                if (wasPaused) {
                    delegate?.starterResumed(this)
                    wasPaused = false
                }
                if (updateInterruptActions(now, "tick")) requiredDisplayUpdate = true
            } else {
                val lastStarted = events.lastStarted
                if (lastStarted != null) {
                    delegate?.starter(this, lastStarted.classes, lastStarted.raceStartOn)
                    clock?.showTimeLeft(now.timeIntervalSince(lastStarted.raceStartOn))
                } else {
                    delegate?.starter(this, emptyList(), null)
                    clock?.showTimeLeft(null)
                }
                // The pause phrase is spoken once, on the first paused tick, and only in the open,
                // started or closed states.
                if (!wasPaused) {
                    when (events.state) {
                        StartState.open, StartState.started, StartState.closed -> {
                            say(StarterPhrase.FurtherStartsHaveBeenPaused)
                        }
                        else -> {}
                    }
                    delegate?.starterPaused(this)
                    wasPaused = true
                }
                if (updateInterruptActions(now, "in pause")) requiredDisplayUpdate = true
            }
            if (requiredDisplayUpdate) notifyChanged()
            return true
        } else {
            // After the sequence ends, interruptions are still refreshed, and the final state,
            // finish callback and switch-off of unanswered conditions happen only if there was a
            // last event.
            val interruptionsChanged = updateInterruptActions(now, "after all")
            if (lastEvent != null) {
                events.state.let {
                    if (previousState != it) {
                        delegate?.starter(this, it)
                        previousState = it
                    }
                }
                delegate?.starterFinished(this)
                // conditions nobody answered are switched off
                lastEvent.events.forEach { event ->
                    event.activeConditions.forEach { condition ->
                        if (event.start?.enabledConditions?.containsKey(condition) != true) {
                            event.start?.set(condition, false)
                        }
                    }
                }
                notifyChanged()
            } else if (interruptionsChanged) {
                notifyChanged()
            }
        }
        return false
    }

    /**
     * Fetches the interruptions for now and returns true only when they differ from the previous
     * list; reason appears only in the log.
     */
    private fun updateInterruptActions(now: ADate, reason: String): Boolean {
        var interruptions = getInterruptActions(now)
        if (previousInterruptions != interruptions) {
            log.warning("Replace Interruptions ($reason) on $now")
            delegate?.starter(this, interruptions)
            previousInterruptions = interruptions
            return true
        } else return false
    }

    /**
     * Classes whose events choose the notifications in update; empty by default.
     */
    private var focusClasses: List<String> = emptyList()
}

/*
 * Drives a race start sequence: it turns the actions bound to the next start event into flag
 * display, flash and remove calls, horn sounds, and spoken phrases given ahead of the event.
 * updateDisplay splits actions into flags to show, flags to remove and one top-priority sound,
 * cancels display/remove pairs for the same flags, then acts on the seconds left. announce
 * computes the seconds left till the event and till the start. It asks a generator, either
 * actionsForRaceManagement or the radio-friendly variant, for phrases and hands them to a
 * NotificationExecutor picked from the event's notification schedule. The flags, speaker and horn
 * fields are nullable and every call on them is skipped while they are null.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.NoAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.toFlags
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.flag.FlagFlash
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrase
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotification
import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.Notifications
import info.zenlezo.starterkit.settings.StartManagementNotifications
import kotlin.math.max
import kotlin.math.roundToInt

class Starter : Logging, Jsonable {

    /**
     * Chooses the moment that seconds left are counted towards in announce: Event uses the next
     * event's time, Start uses the race start.
     */
    enum class ActionTimeReference {

        Event,
        Start

    }

    private var flags: FlagDisplay? = null
    /**
     * announce returns at once while this is null.
     */
    private var speaker: Speaker? = null
    /**
     * Sounded only at the event moment in updateDisplay, and never in quick mode.
     */
    private var horn: HornController? = null

    /**
     * Acts by seconds left: justSwitched prepares flags to display, 1 to 29 seconds flashes
     * pending flags, and exactly 0 sounds the horn and moves the flags; other values only sort the
     * actions.
     */
    private fun updateDisplay(
        now: ADate,
        actions: List<StartAction>,
        justSwitched: Boolean,
        leftTillEvent: Int,
        quick: Boolean
    ) {
        // Each entry pairs flags with the tentative state derived from the action's condition.
        val flagActions = mutableListOf<Pair<List<Flag>, TentativeState>>()
        val uninstallFlagActions = mutableListOf<Pair<List<Flag>, TentativeState>>()
        var soundAction: SoundAction? = null

        // Update flags.
        for (action in actions.sorted()) {
            // A sound action replaces the held one when none is held (the let yields null, and
            // null != false) or when its priority is strictly higher, so on equal priority the
            // first in sorted order wins.
            when (action) {
                is FlagsAction -> {
                    when (action) {
                        is FlagsAction.Display ->
                            flagActions.add(Pair(action.interactiveFlags, TentativeState.of(action.condition)))
                        is FlagsAction.Remove ->
                            uninstallFlagActions.add(Pair(action.flags, TentativeState.of(action.condition)))
                    }
                }
                is SoundAction ->
                    if (soundAction?.let { it.priority < action.priority } != false) {
                        // If there are several sound actions, use the top priority.
                        soundAction = action
                    }
            }
        }

        // Move constant future flags to install.
        val repeaters = mutableListOf<List<Flag>>()
        // A display is cancelled only when a remove exists with the same flags, after toFlags, and
        // the same state, and that state is None. For example, Display P and Remove P, both None,
        // are both dropped, so P stays up untouched.
        for (flagAction in flagActions) {
            val uninstallFlagAction = Pair(flagAction.first.toFlags(), flagAction.second)
            // Pair equality compares both flags and state, so a remove with a different tentative
            // state does not match.
            if (uninstallFlagActions.contains(uninstallFlagAction) && flagAction.second == TentativeState.None) {
                // Same flags are both displayed and removed, so they stay as they are.
                repeaters.add(flagAction.first)
            }
        }
        // Removes are matched through toFlags of each repeater, while displays below are matched
        // on the original flag lists.
        uninstallFlagActions.removeAll { toUninstall ->
            repeaters.any { it.toFlags() == toUninstall.first }
        }
        flagActions.removeAll { repeaters.contains(it.first) }

        // Only display actions are prepared, with their tentative state; removals are not.
        if (justSwitched) {
            // Go ready.
            flagActions.forEach { (flags, state) -> this.flags?.prepare(flags, state) }
        }
        // 1..<30 covers 1 to 29 seconds; above 10 flashes slowly, 10 and below fast, e.g. 25 gives
        // slow and 7 gives fast.
        if (leftTillEvent in 1..<30) {
            // Update flashing while flags are waiting to be displayed.
            val flashing = if (leftTillEvent > 10) FlagFlash.slow else FlagFlash.fast
            uninstallFlagActions.forEach { (flags, _) -> this.flags?.flash(flags, flashing) }
            // Display flags are converted with toFlags before flashing, as is done for matching
            // removals above.
            flagActions.forEach { (flags, _) -> this.flags?.let { it.flash(flags.toFlags(), flashing) } }
        }
        // Order at zero: horn first, then removals, then displays stamped with now.
        if (leftTillEvent == 0) {
            // Move flags.
            soundAction?.let { if (!quick) this.horn?.sound(it) }
            uninstallFlagActions.forEach { (flags, _) -> this.flags?.remove(flags) }
            flagActions.forEach { (flags, _) -> this.flags?.display(flags, now) }
        }
    }

    /**
     * Scans each second from leftTillEvent - 1 down to 0 and returns the first where notification
     * finds one, with left counted from now. For example, leftTillEvent 20 with a hit at 15 gives
     * left 5. With no hit, or leftTillEvent of 0 or less, it returns None with the full
     * leftTillEvent.
     */
    private fun nextNotification(
        startEventNotifications:  List<StartEventNotification>,
        leftTillEvent: Int,
        settings: Notifications
    ): EventNotificationLeft {
        for (left in (leftTillEvent - 1) downTo 0) {
            val notification = notification(startEventNotifications, left, settings)
            if (notification != null) {
                return EventNotificationLeft(notification, leftTillEvent - left)
            }
        }
        return EventNotificationLeft(StartEventNotification.None, leftTillEvent)
    }

    /**
     * Walks notifications in sorted order and stops at the first whose alert is not disabled and
     * whose time has been reached. That one is returned only if isOn for this second; otherwise
     * null, and later notifications are not tried.
     */
    private fun notification(
        startEventNotifications: List<StartEventNotification>,
        leftTillEvent: Int,
        settings: Notifications
    ): StartEventNotification? {
        for (notification in startEventNotifications.sorted()) {
            val alert = notification.notification(settings, leftTillEvent)
            if (alert != EventNotification.disabled && leftTillEvent >= notification.time) {
                // Only the first notification in effect is considered.
                return if (notification.isOn(leftTillEvent, alert)) notification else null
            }
        }
        return null
    }

    /**
     * Flags become one DisplayFlags and one RemoveFlags phrase, and sounds (only when sounds is
     * true) and NOPs keep their action order; the result always counts towards the Event.
     */
    private fun actionsForRaceManagement(nextEvent: BoundStartEvents, sounds: Boolean): Actions {
        val phrases = mutableListOf<ActionStarterPhrase>()
        val onDisplay = mutableListOf<List<Flag>>()
        val offDisplay = mutableListOf<List<Flag>>()
        for (action in nextEvent.actions) {
            when (action) {
                is FlagsAction -> when (action) {
                    is FlagsAction.Display -> onDisplay.add(action.flags)
                    is FlagsAction.Remove -> offDisplay.add(action.flags)
                }
                is SoundAction -> if (sounds) {
                    phrases.add(ActionStarterPhrase.SoundAction(action))
                }
                is NoAction -> phrases.add(ActionStarterPhrase.NOP)
            }
        }
        // Each insertion goes to index 0, so the final order is DisplayFlags, RemoveFlags, then
        // the rest.
        if (offDisplay.size > 0) {
            phrases.add(0, ActionStarterPhrase.RemoveFlags(offDisplay))
        }
        if (onDisplay.size > 0) {
            phrases.add(0, ActionStarterPhrase.DisplayFlags(onDisplay))
        }
        return Actions(phrases, ActionTimeReference.Event)
    }

    /**
     * Builds phrases from signal meanings rather than flags, one per signal in key order; an event
     * without actions yields no phrases.
     */
    private fun actionsForRaceManagementRadioFriendly(
        nextEvent: BoundStartEvents,
        leftTillEvent: Int,
        leftTillStart: Int
    ): Actions {
        val phrases = mutableListOf<ActionStarterPhrase>()
        var timeReference: ActionTimeReference = ActionTimeReference.Event
        if (nextEvent.actions.isNotEmpty()) {
            for ((signal, classWithRaces) in nextEvent.boundMeanings.entries.sortedBy { it.key }) {
                // Running starts look up the class by name and drop names not found; any other
                // parent wraps the name as a SimpleClassFlag with race numbers 0.
                val classes = classWithRaces.mapNotNull { (event, className) ->
                    val start = event.parent
                    when (start) {
                        is RunningStartEvents -> {
                            // Mapping flag for the class name.
                            val flag = start.classes.find { it.name == className }
                            flag?.let { class_ ->
                                ClassRace(class_, start.getRaceNumber(class_), events.getMaxRaceNumber(class_))
                            }
                        }
                        else -> {
                            // Class name is the flag name.
                            ClassRace(SimpleClassFlag(className), 0, 0)
                        }
                    }
                }
                // A signal with no bound classes still gets an OtherSignal with no classes, unless
                // it is none.
                if (classWithRaces.isEmpty()) {
                    if (signal != SignalMeaning.none) {
                        phrases.add(ActionStarterPhrase.OtherSignal(signal, emptyList()))
                    }
                    continue
                }
                when (signal) {
                    SignalMeaning.none -> {
                    }
                    SignalMeaning.time_left -> {
                        // Seconds from the event to the start, e.g. start in 300 and event in 60
                        // gives 240.
                        phrases.add(ActionStarterPhrase.TimeSignal(leftTillStart - leftTillEvent, classesToSay(classes)))
                    }
                    // One reference covers the whole Actions, so any time_to_start signal makes
                    // all phrases count towards the start.
                    SignalMeaning.time_to_start -> {
                        // Action time is relative to the start.
                        timeReference = ActionTimeReference.Start
                        phrases.add(ActionStarterPhrase.Start(classesToSay(classes)))
                    }
                    // Uses a rule signal only when the event is a rule flag event and rule flags
                    // exist; otherwise OtherSignal.
                    SignalMeaning.preparatory -> phrases.add(((if (nextEvent.isRuleFlag) nextEvent.ruleFlags else null)?.let { flags ->
                        ActionStarterPhrase.RuleSignal(flags, classesToSay(classes))
                    }) ?: ActionStarterPhrase.OtherSignal(signal, classesToSay(classes)))
                    // Uses rule flags whenever present, with no isRuleFlag check.
                    SignalMeaning.preparatory_removed -> phrases.add((nextEvent.ruleFlags?.let { flags ->
                        ActionStarterPhrase.RuleSignalRemoved(flags, classesToSay(classes))
                    }) ?: ActionStarterPhrase.OtherSignal(signal, classesToSay(classes)))
                    else -> phrases.add(ActionStarterPhrase.OtherSignal(signal, classesToSay(classes)))
                }
            }
        }
        return Actions(phrases, timeReference)
    }

    /**
     * Classes are named only when all starts together hold more than one distinct class; with one
     * class the list is empty.
     */
    private fun classesToSay(classes: List<ClassRace>): List<ClassRace> {
        return if (events.starts.map { it.classes }.flatten().toSet().size > 1) {
            classes
        } else {
            emptyList()
        }
    }

    /**
     * Wraps each class with its race number in this start and its highest race number, then
     * applies the rule above.
     */
    private fun classesToSay(start: RunningStartEvents, classes: List<ClassFlag>): List<ClassRace> {
        return classesToSay(classes.map { class_ ->
            ClassRace(class_, start.getRaceNumber(class_), events.getMaxRaceNumber(class_))
        })
    }

    /**
     * Only StartManagementNotifications can switch radio-friendly mode off; every other
     * Notifications type counts as radio friendly.
     */
    private fun isRadioFriendly(notifications: Notifications): Boolean {
        return if (notifications is StartManagementNotifications) notifications.radioFriendly else true
    }

    /**
     * All must hold: sinceSwitched equals the previous event's duration minus 1, at least 1
     * (duration 5 gives 4, duration 1 gives 1); the pending notification is not voice_full or is
     * more than 5 seconds away; and the following notification is disabled or more than 5 seconds
     * past the switch.
     */
    private fun canAnnounceASAP(
        sinceSwitched: Int,
        previousEvent: BoundStartEvents,
        eventNotifications: List<StartEventNotification>,
        notifications: Notifications,
        next: EventNotificationLeft,
        actionsLeft: Int
    ): Boolean {
        if (notifications.flagAsap == EventNotification.disabled) {
            // Announcement for flags at earliest point in time is disabled.
            return false
        }
        val notification = next.notification.notification(notifications, actionsLeft)
        // The search starts sinceSwitched + 1 beyond actionsLeft. For example, actionsLeft 50 and
        // sinceSwitched 4 start at 54; a hit at 40 gives left 15, and 15 - 4 = 11 passes the
        // check.
        val nextNotification = nextNotification(eventNotifications, actionsLeft + sinceSwitched + 1, notifications)
        val afterNotification = nextNotification.notification.notification(notifications, actionsLeft)
        return (sinceSwitched == previousEvent.duration.toInt().let { max(1, it - 1) }) &&
                (notification != EventNotification.voice_full || next.left > 5) &&
                (afterNotification == EventNotification.disabled
                        || (afterNotification != EventNotification.disabled && (nextNotification.left - sinceSwitched) > 5))
    }

    private fun announce(
        now: ADate,
        previousEvent: BoundStartEvents,
        nextEvent: BoundStartEvents,
        currentStart: RunningStartEvents?,
        previousStart: RunningStartEvents?,
        eventNotifications:  List<StartEventNotification>,
        notifications: Notifications,
        actionsGenerator: (Int, Int) -> Actions
    ) {
        speaker ?: return

        // Seconds are rounded to whole numbers; leftTillStart is -1 when there is no current start
        // or no race start time.
        val leftTillEvent = nextEvent.on.timeIntervalSince(now).roundToInt()
        val leftTillStart = currentStart?.raceStartOn?.timeIntervalSince(now)?.roundToInt() ?: -1
        val actions = actionsGenerator(leftTillEvent, leftTillStart)
        // Without actions, idleAnnouncements runs instead.
        if (actions.isNotEmpty()) {
            // One second after the previous event's first event, or for Start after the previous
            // start's last event when there is a previous start.
            val validFrom = when (actions.timeReference) {
                ActionTimeReference.Event -> previousEvent.events.first().on
                ActionTimeReference.Start -> (previousStart?.let { start ->
                    start.last
                } ?: previousEvent.events.first()).on
            }.addingTimeInterval(1.0)  // Time of action + 1 sec.
            // 0 in the first second after the switch, which the checks at canAnnounceASAP and
            // below rely on.
            val sinceSwitched = now.timeIntervalSince(validFrom).roundToInt()
            val left = when (actions.timeReference) {
                ActionTimeReference.Event -> leftTillEvent
                ActionTimeReference.Start -> leftTillStart
            }
            NotificationExecutor(left, actions.phrases).also { executor ->
                val initialNotification = notification(eventNotifications, left, notifications) ?: StartEventNotification.None
                // The starting notification is the one in effect at left, or None; the block is
                // passed to its execute.
                initialNotification.execute(notifications, executor, left) {
                    // Announce the actions at the earliest point in time when possible.
                    val next = nextNotification(eventNotifications, left, notifications)
                    if (canAnnounceASAP(sinceSwitched, previousEvent, eventNotifications, notifications, next, left)) {
                        prepareToSay(StarterPhrase.ActionIn(actions.phrases))
                    }
                }
                // Checks leftTillEvent, not left, so it applies at the switch whenever the event
                // is more than 15 seconds away and the countdown is voice_full.
                if (sinceSwitched == 0 && leftTillEvent > 15 && notifications.flagCountdown == EventNotification.voice_full) {
                    // Prepare for next announcement.
                    prepareToSay(StarterPhrase.ActionIn(actions.phrases))
                }
            }
        } else {
            // Event doesn't have any actions in it. Do custom tasks.
            idleAnnouncements(now)
        }
    }

}

/*
 * Runs a race starter's clock, voice and flag handling over a shared set of running start events.
 * The public tick feeds innerTick, which drops stale ticks, shows the wall time and then lets
 * update advance the sequence. If update does not end the tick, it shows time relative to the
 * active start and makes elapsed-time and time-limit announcements through the speaker. Flag
 * answers, abandonment, postponement, resume and move each change the events first and then pass
 * the result to the cancel or display logic. lastTick, lastSpoke, lastQuestions and wasPaused
 * carry state between these calls.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents.Limit
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.isMinuteStart
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.StartManagementNotifications
import info.zenlezo.starterkit.settings.StartSettings
import kotlin.math.max
import kotlin.math.round
import kotlin.math.roundToInt

class Starter : Logging, Jsonable {
    private val settings: StartSettings

    private var phrases: StarterPhrases
    private var clock: TimeDisplay? = null
        private set
    private var speaker: Speaker? = null

    private var delegate: StarterDelegate? = null
    /**
     * Until this is set, move does nothing, and innerTick only shows the wall time.
     */
    private var isStarted = false

    /**
     * Set by say to a rounded current date, and read by wakeup to measure how long the speaker has
     * been silent.
     */
    private var lastSpoke: ADate

    /**
     * Lets resume tell the delegate and notify listeners only once per pause.
     */
    private var wasPaused = false

    private var tickEnabled = false

    /**
     * Holds the last tick that was processed. A tick rejected by the stale check never replaces
     * it.
     */
    private var lastTick: ADate? = null

    /**
     * Holds a start key and the conditions last asked about for it. setAccepted writes only a
     * condition that is in this set, so a flag answer for an unasked condition is ignored.
     */
    private var lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null

    private fun accept(flag: Flag, on: ADate) = setAccepted(flag, on, accepted = true)
    private fun decline(flag: Flag, on: ADate) = setAccepted(flag, on, accepted = false)

    /**
     * Maps a flag to its condition: O to rule42_override, blue to blue_not_entered, yellow to
     * yellow_not_entered. The answer is stored on the running start found by the key. Returns true
     * whenever questions are pending, even if the flag matched no condition, and false when
     * lastQuestions is null.
     */
    private fun setAccepted(flag: Flag, on: ADate, accepted: Boolean): Boolean {
        log.info("$on $flag ${if (accepted) "accepted" else "rejected"}")
        var rc = false
        lastQuestions?.apply {
            if (flag == InternationalFlag.o.flag && second.contains(ActionCondition.rule42_override)) {
                getRunningStart(first)?.set(ActionCondition.rule42_override, accepted)
            }
            if (flag == RaceFlag.blue.flag && second.contains(ActionCondition.blue_not_entered)) {
                getRunningStart(first)?.set(ActionCondition.blue_not_entered, accepted)
            }
            if (flag == RaceFlag.yellow.flag && second.contains(ActionCondition.yellow_not_entered)) {
                getRunningStart(first)?.set(ActionCondition.yellow_not_entered, accepted)
            }
            rc = true
        }
        return rc
    }

    /**
     * Unlike abandon, this passes an empty class list, while abandon passes the classes of every
     * start it was given.
     */
    private fun abandonLast(on: ADate, withSounds: Boolean): Boolean =
        events.abandonLast(on).let { changed ->
            executeCancel(
                on,
                changed,
                classes = listOf(),
                meaning = SignalMeaning.abandonment,
                withSounds = withSounds
            )
        }

    private fun abandon(on: ADate, starts: List<RunningStartEvents>, withSounds: Boolean): Boolean =
        events.abandon(on, starts).let { changed ->
            executeCancel(
                on,
                changed,
                classes = starts.flatMap { it.classes },
                meaning = SignalMeaning.abandonment,
                withSounds = withSounds
            )
        }

    /**
     * events.postpone returns a pair: the changed starts and an extra value that is forwarded to
     * executeCancel as add.
     */
    private fun postpone(on: ADate, withSounds: Boolean): Boolean =
        events.postpone(on).let { (changed, add) ->
            executeCancel(
                on,
                changed,
                add = add,
                classes = listOf(),
                meaning = SignalMeaning.postponement,
                withSounds = withSounds
            )
        }

    /**
     * A cancelled resume is always handled without sounds.
     */
    private fun cancelResume(on: ADate): Boolean =
        events.cancelResume(on).let { changed ->
            executeCancel(
                on,
                changed,
                classes = listOf(),
                meaning = SignalMeaning.cancel,
                withSounds = false
            )
        }

    /**
     * Returns false and changes nothing when the events are not paused. Otherwise the display is
     * refreshed with the signed seconds from now to the resume time, rounded.
     */
    private fun resume(on: ADate, now: ADate, singleStart: Boolean): Boolean =
        if (events.isPaused) {
            events.resume(on, singleStart)
            events.current?.run {
                updateDisplay(now, allActions, true, on.timeIntervalSince(now).roundToInt())
            }
            if (wasPaused) {
                delegate?.starterResumed(this)
                wasPaused = false
                notifyChanged()
            }
            true
        } else
            false

    fun getInterruptActions(at: ADate) =
        events.getInterruptActions(at)


    /**
     * Shifts the sequence to a minute boundary. diff starts as seconds to the race start and is
     * reduced into one minute. Example: 150 s becomes 90 and then 30. Moving to the next boundary
     * gives -30, otherwise 60-30 gives 30. An exact 60 stays 60, giving -60 or 0. A result in [0,
     * 1) becomes 60, so 0 is turned into a full minute. A negative diff after the start is not
     * reduced: -10 gives 10 or 70.
     */
    private fun move(toNext: Boolean, on: ADate): Boolean {
        if (!isStarted) return false
        val raceStartOn = events.activeStart.raceStartOn
        var diff = raceStartOn.timeIntervalSince(on)
        log.info("$on -> $raceStartOn = $diff")
        // Reduce to the offset within the current minute
        while (diff > 60)
            diff -= 60
        if (toNext) {
            diff = -diff
        } else {
            diff = 60 - diff
        }
        if (diff >= 0 && diff < 1)
            diff += 60
        log.info("$on -> $raceStartOn = $diff")
        events.move(diff)
        return true
    }

    /**
     * Ticks are ignored entirely until tickEnabled is set.
     */
    fun tick(now: ADate) {
        if (tickEnabled) {
            innerTick(now)
        }
    }

    private fun innerTick(tick: ADate) {
        lastTick?.apply {
            // A tick is skipped only if it is at least 0.2 s earlier than the last processed one.
            // Example: with lastTick at 100.0, a tick at 99.7 gives 99.9 <= 100 and is dropped,
            // while 99.9 gives 100.1 and is processed.
            if (tick.addingTimeInterval(0.200).compareTo(this) <= 0) {
                log.info("Skip tick ${tick.timeIntervalSince1970.toInt()} that is before ${this.timeIntervalSince1970.toInt()}")
                return
            }
        }

        val now = tick
        lastTick = now

        clock?.showTime(now)
        if (!isStarted) return

        // When update reports that it handled this tick, the time-left display and the
        // announcements are skipped.
        if (update(now))
            return

        // The value is now minus the race start, so it is negative before the start. Example: 300
        // s before the start shows -300.
        clock?.showTimeLeft(round(now.timeIntervalSince(events.activeStart.raceStartOn)))

        // Idle announcements stop once every start reports that all boats have finished.
        if (events.starts.any { !it.haveAllFinished })
            idleAnnouncements(now)
    }

    private fun beep(count: Int) {
        speaker?.beep(count)
    }

    private fun prepareToSay(phrase: StarterPhrase) {
        speaker?.prepareToSay(phrases[phrase].value)
    }

    private fun say(action: ActionStarterPhrase, interruptCurrent: Boolean = false) {
        say(StarterPhrase.Actions(listOf(action)), interruptCurrent)
    }

    /**
     * waitAfter is 2.0 s only for StartManagementNotifications with radioFriendly set. Any other
     * notifications type passes null.
     */
    private fun say(phrase: StarterPhrase, interruptCurrent: Boolean = false, finishIn: Double? = null) {
        lastSpoke = ADate().rounded()
        speaker?.say(
            text = phrases[phrase].value,
            interruptCurrent = interruptCurrent,
            finishIn = finishIn,
            waitAfter = settings.notifications.let { it as? StartManagementNotifications }
                ?.run {
                    if (radioFriendly)
                        2.0
                    else
                        null
                }
        )
    }

    private fun wakeup() {
        // Wakes the speaker only after more than 10 s without a phrase from say.
        if (ADate().timeIntervalSince(lastSpoke) > 10)
            speaker?.wakeup()
    }


    private fun idleAnnouncements(now: ADate) {
        // The minute heartbeat plays only when no race time was announced on this tick and the
        // heartbeat setting is beep.
        if (!announceRaceTimes(now))
            if (isMinuteStart(now)) {
                if (settings.notifications.heartbeat == EventNotification.beep)
                    speaker?.heartbeat()
            }
    }

    /**
     * Returns true if any start announced something. Example: start A has classes X and Y, and a
     * later start B has Y. Scanning from the latest gives B:[Y] and then A:[X]. Reversing again
     * restores start order, giving A:[X] then B:[Y], so Y is never announced for A.
     */
    private fun announceRaceTimes(now: ADate): Boolean {
        var ret = false

        events.starts.let { starts ->
            // Each class is announced only for its latest start
            val blocks = ArrayList<Pair<RunningStartEvents, List<ClassFlag>>>()
            val startedClasses = mutableSetOf<ClassFlag>()
            starts.reversed()
                .forEach { start ->
                    val classes = start.classes
                        .filter { !startedClasses.contains(it) }
                    if (classes.isNotEmpty()) {
                        blocks.add(start to classes)
                        startedClasses.addAll(classes)
                    }
                }
            blocks.reversed()
                .forEach { (start, classes) ->
                    if (start.isRaceStarted && !start.allClassesLastFinished)
                        if (announceRaceTime(now, start, classes))
                            ret = true
                }
        }

        return ret
    }

    private fun announceRaceTime(
        now: ADate,
        start: RunningStartEvents,
        onlyClasses: List<ClassFlag>? = null
    ): Boolean {
        // Whole seconds elapsed since this start. Nothing is announced at or before the start.
        val sec = now.timeIntervalSince(start.raceStartOn).roundToInt()
        var ret = false

        if (sec > 0) {
            val limitNotification = settings.notifications.raceTimeLimit
            // The class-to-limit map is inverted so that classes sharing the same remaining limit
            // are named in one phrase. A null limit key skips the limit announcement for those
            // classes.
            val timeLeft = start.getTimeLeft(now).entries
                .groupBy({ it.value }, { it.key })
            for ((left, leftClasses) in timeLeft) {
                val version = if (onlyClasses != null)
                    leftClasses.filter { onlyClasses.contains(it) }
                else
                    leftClasses
                if (version.isEmpty()) {
                    continue
                }

                if (left != null && round(left.left) >= 0)
                    if (limitNotification == EventNotification.voice_full) {
                        val leftTime = left.left.roundToInt()
                        // Announcement naming the limit for the given classes. It is spoken in the
                        // 11 to 20 s window and prepared after each minute-mark message.
                        val phrase = when (left.limit) {
                            Limit.LastBoat -> StarterPhrase.FinishCloses(classesToSay(start, version))
                            Limit.FirstBoat -> StarterPhrase.RaceTimeLimit(classesToSay(start, version))
                            Limit.FirstMark -> StarterPhrase.FirstMarkTimeLimit(classesToSay(start, version))
                        }
                        var toPrepare: StarterPhrase? = null
                        var finishIn: Double? = null
                        // Buckets for leftTime: 0 says the limit is reached, 1 to 10 counts the
                        // seconds, and 11 to 20 says the limit phrase finishing in leftTime-10
                        // seconds (14 gives 4.0). Up to 5 min, whole minutes are announced; above
                        // that, only 10, 15 and 20 min. Example: 600 is spoken, 420 gives nothing.
                        val finalPhrase: StarterPhrase? = when {
                            leftTime == 0 ->
                                when (left.limit) {
                                    Limit.LastBoat -> StarterPhrase.FinishClosed(
                                        classesToSay(
                                            start,
                                            version
                                        )
                                    )

                                    Limit.FirstBoat -> StarterPhrase.RaceTimeLimitReached(
                                        classesToSay(
                                            start,
                                            version
                                        )
                                    )

                                    Limit.FirstMark -> StarterPhrase.FirstMarkTimeLimitReached(
                                        classesToSay(
                                            start,
                                            version
                                        )
                                    )
                                }

                            leftTime in 1..10 ->
                                StarterPhrase.Seconds(leftTime)

                            leftTime in 11..20 -> {
                                finishIn = leftTime - 10.0
                                phrase
                            }

                            leftTime <= 1200 && (leftTime <= 5 * 60 && leftTime % 60 == 0 || leftTime > 5 * 60 && leftTime % 300 == 0) -> {
                                toPrepare = phrase
                                when (left.limit) {
                                    Limit.LastBoat -> StarterPhrase.LeftBeforeFinishIsClosed(
                                        leftTime,
                                        classesToSay(start, version)
                                    )

                                    Limit.FirstBoat -> StarterPhrase.LeftForTheFirstBoatToFinish(
                                        leftTime,
                                        classesToSay(start, version)
                                    )

                                    Limit.FirstMark -> StarterPhrase.LeftForTheFirstBoatToPassFirstMark(
                                        leftTime,
                                        classesToSay(start, version)
                                    )
                                }
                            }

                            else -> null
                        }
                        // Only a spoken phrase counts as an announcement. Preparing a phrase does
                        // not set ret.
                        if (finalPhrase != null) {
                            say(finalPhrase, finishIn = finishIn)
                            ret = true
                        }
                        if (toPrepare != null) {
                            prepareToSay(toPrepare)
                        }
                    }
            }

            //General timer
            if (!ret && sec % 60 == 0 && !start.anyFinished) {
                run {
                    var classes = start.classes
                    if (onlyClasses != null) {
                        classes = classes.filter { onlyClasses.contains(it) }
                    }
                    if (classes.isEmpty()) return@run

                    var reminder1 = settings.notifications.race1minute
                    val reminder5 = settings.notifications.race5minutes
                    // On 5-minute marks, whichever of the 1-minute and 5-minute settings is
                    // declared later in EventNotification wins. This relies on the enum's
                    // declaration order.
                    if (sec % (5 * 60) == 0) {
                        val values = EventNotification.entries
                        val a = values.indexOf(reminder1)
                        val b = values.indexOf(reminder5)
                        reminder1 = values[max(a, b)]
                    }
                    when {
                        // Beep and short voice sound only when events.isFinished is true. The full
                        // voice message ignores it. Any other setting leaves run without marking
                        // an announcement.
                        reminder1 == EventNotification.beep && events.isFinished ->
                            beep(1)

                        reminder1 == EventNotification.voice_short && events.isFinished ->
                            say(
                                StarterPhrase.RacingForTime(sec)
                            )

                        reminder1 == EventNotification.voice_full ->
                            say(
                                StarterPhrase.RacingFor(
                                    sec,
                                    classesToSay(start, classes)
                                )
                            )

                        else ->
                            return@run
                    }
                    ret = true
                }
            }
        }
        return ret
    }
}

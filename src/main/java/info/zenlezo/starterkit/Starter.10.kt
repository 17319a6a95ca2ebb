/*
 * Drives a start sequence: Starter holds the settings, phrases, event factory and recorded
 * interactions. On each tick it speaks the time left, asks pending decision questions, beeps or
 * falls back to idle announcements, using the optional speaker, clock and horn. Follower keeps a
 * Starter in step with an incoming interaction list. It applies new interactions forward, or
 * rewinds to a saved state (or resets) and replays them with output muted when they land at or
 * before the last tick. As change delegate, Follower keeps the last minute of state snapshots as
 * rewind points.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.StartEventNotification
import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.Notifications
import info.zenlezo.starterkit.settings.StartSettings
import kotlinx.serialization.SerializationException

class Starter : Logging, Jsonable {
    enum class ActionTimeReference {
        Event,
        Start
    }

    data class Actions(
        val phrases: List<ActionStarterPhrase>,
        val timeReference: ActionTimeReference
    ) {
        /**
         * True when there is at least one phrase; timeReference plays no part.
         */
        val isNotEmpty: Boolean
            get() {
                return phrases.isNotEmpty()
            }
    }

    enum class AnnouncementReason {
        Resume,
        Pause,
        DelayBy,
        Move,
        Delete
    }

    /**
     * Follower reads this directly after a muted replay to hand the current events to the
     * delegate.
     */
    private var _events: StartEvents? = null

    private val settings: StartSettings
    var phrases: StarterPhrases
        private set
    private val factory: StartEvent.Factory
    /**
     * Always set by the constructor; Follower copies this list before a reset so it can replay it.
     */
    private lateinit var interactions: List<UserInteraction>
    /**
     * Follower switches this off for a whole rewind-and-replay and back on afterwards.
     */
    private var tickEnabled: Boolean = false
    /**
     * Consumed by the next ASAP announcement in announceStep, which clears it even when nothing
     * was asked.
     */
    private var outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null

    /**
     * Follower compares incoming interaction times with this and uses it as the key of its saved
     * states.
     */
    var lastTick: ADate? = null
        private set

    var delegate: StarterDelegate? = null

    var flags: FlagDisplay? = null
        private set

    var speaker: Speaker? = null
    var clock: TimeDisplay? = null
    var horn: HornController? = null

    constructor(
        settings: StartSettings,
        phrases: StarterPhrases,
        factory: StartEvent.Factory,
        interactions: List<UserInteraction>
    ) {
        this.settings = settings
        this.phrases = phrases
        this.factory = factory
        this.interactions = interactions
        this.tickEnabled = true
    }

    private fun announceStep(
        eventNotifications: List<StartEventNotification>,
        leftTillEvent: Int,
        notifications: Notifications,
        sinceSwitched: Int,
        previousEvent: BoundStartEvents,
        actions: Actions,
        secondsLeft: Int,
        now: ADate
    ) {
        val next = nextNotification(eventNotifications, leftTillEvent, notifications)
        if (canAnnounceASAP(sinceSwitched, previousEvent, eventNotifications, notifications, next, leftTillEvent)) {
            // Example: leftTillEvent 119 with sinceSwitched 0 gives secondOfMinute 59, so timeLeft
            // is 120; with sinceSwitched 2, 117 gives 57 and also 120. 89 becomes 90, but 29 stays
            // 29 because the half-minute case needs more than 60 seconds left.
            val secondOfMinute = leftTillEvent % 60
            // Round up to the full or half minute the announcement falls on
            val timeLeft = if (secondOfMinute == 59 - sinceSwitched ||
                (secondOfMinute == 29 - sinceSwitched && leftTillEvent > 60)
            ) {
                leftTillEvent + sinceSwitched + 1
            } else {
                leftTillEvent
            }
            val executor = NotificationExecutor(timeLeft, actions.phrases)
            // flagAsap picks full or short wording; any other setting says nothing.
            when (notifications.flagAsap) {
                EventNotification.voice_full -> executor.sayTimeToActions()
                EventNotification.voice_short -> executor.sayTimeTo()
                else -> {
                }
            }
            // A decision request is spoken only if there are conditions and the start is still
            // running; the questions are dropped either way, so each is asked at most once.
            if (outstandingQuestions != null) {
                if (outstandingQuestions!!.second.isNotEmpty()) {
                    val runningStart = getRunningStart(outstandingQuestions!!.first)
                    if (runningStart != null) {
                        val conditions = ActionCondition.combined(outstandingQuestions!!.second)
                        // Each class is paired with its current race number and the highest race
                        // number the events hold for that flag.
                        val classes = runningStart.classes.map { flag: ClassFlag ->
                            ClassRace(flag, runningStart.getRaceNumber(flag), events.getMaxRaceNumber(flag))
                        }
                        say(StarterPhrase.DecisionRequest(conditions, classes))
                    }
                }
                outstandingQuestions = null
            }
        } else {
            val notification = next.notification.notification(notifications, leftTillEvent)
            // With the next notification enabled and left equal to 2, a last-minute beep under 60
            // seconds takes priority over wakeup.
            if (notification != EventNotification.disabled && next.left == 2) {
                if (notifications.flagLastMinute == EventNotification.beep && secondsLeft < 60) {
                    // Odd secondsLeft pass -2 and even pass -1, so consecutive seconds alternate.
                    beep(if (secondsLeft % 2 != 0) -2 else -1)
                } else {
                    wakeup()
                }
            } else if (notifications.flagLastMinute == EventNotification.beep && secondsLeft < 60) {
                beep(if (secondsLeft % 2 != 0) -2 else -1)
            } else {
                idleAnnouncements(now)
            }
        }
    }

    data class EventNotificationLeft(val notification: StartEventNotification, val left: Int)

    companion object : Logging {
        @Throws(NoSuchElementException::class)
        fun parse(
            string: String,
            settings: StartSettings,
            phrases: StarterPhrases,
            factory: StartEvent.Factory
        ): Starter? {
            // The serializer is built with settings, phrases and factory. A SerializationException
            // is logged and gives null; other exceptions propagate.
            return try {
                JSONHelper().jsonSerializer().decodeFromString(Serializer(settings, phrases, factory), string)
            } catch (e: SerializationException) {
                log.error(e, "Can not deserialize starter")
                null
            }
        }
    }

    class Follower(val starter: Starter) : StarterChangeDelegate {
        private var lastInteractionOn: ADate? = null
        private val states: MutableList<State>

        /**
         * Registers as change delegate and seeds the snapshots with the current state.
         */
        init {
            starter.changeDelegate = this
            states = mutableListOf(starter.state)
        }

        /**
         * Advances the starter to the rounded time only if at least one second has passed since
         * start; otherwise it only logs. It returns to in every case, so callers chain ticks from
         * it.
         */
        private fun tick(start: ADate?, to: ADate): ADate {
            if (start != null) {
                if (to.timeIntervalSince(start) >= 1.0) {
                    log.info("Tick $to")
                    starter.innerTick(to.rounded())
                } else {
                    log.info("Skip tick (at $to)")
                }
            } else {
                log.info("Skip tick to $to")
            }
            return to
        }

        private fun apply(start: ADate?, interactions: List<UserInteraction>): ADate? {
            log.info("Applying:")
            // Without an explicit start, ticking resumes one second after the last tick; if the
            // starter never ticked, from is null and the first tick is skipped.
            var from = start ?: starter.lastTick?.addingTimeInterval(1.0)
            for (interaction in interactions) {
                // Launch and Terminate entries are neither ticked to nor executed; every other
                // entry is first ticked to, so the starter reaches its time before it runs.
                if (interaction.interaction !is Interaction.Launch && interaction.interaction !is Interaction.Terminate) {
                    from = tick(from, interaction.on)
                    log.info("${interaction.on} ${interaction.interaction}")
                    val execute = starter.execute(interaction.interaction, interaction.on, true)
                    log.info("${interaction.on} ${interaction.interaction} => $execute")
                }
            }
            return from
        }

        // Runs the code without speaker and horn (and clock if absolute), then restores them
        private fun <R> silently(absolute: Boolean = false, code: () -> R): R {
            // The delegate stays attached while code runs; afterwards it is set again and, if
            // events exist, given them once.
            val delegate = starter.delegate
            val speaker = starter.speaker
            val clock = starter.clock
            val horn = starter.horn
            // Only an absolute replay also detaches the clock.
            if (absolute) {
                starter.clock = null
            }
            starter.speaker = null
            starter.horn = null
            log.info("Silently")
            val result = code()
            log.info("/Silently")
            starter.delegate = delegate
            starter._events?.let { events ->
                starter.delegate?.starterEvents(starter, events)
            }
            starter.clock = clock
            starter.speaker = speaker
            starter.horn = horn
            return result
        }

        private fun execute(interactions: List<UserInteraction>, full: Boolean) {
            val lastTick = starter.lastTick
            // A rewind is needed when a changing interaction arrives and either there is no tick
            // yet or the first one is not after the last tick. The list must be non-empty and
            // time-ordered, since first() and last() are used.
            if (interactions.any { it.interaction.changing } &&
                (lastTick == null || interactions.first().on <= lastTick)
            ) {
                // Changes in the past: revert to the latest known state before them and replay
                starter.tickEnabled = false
                // Takes the newest snapshot strictly before the first interaction: with snapshots
                // at 10, 20 and 30 s and an interaction at 30 s, the 20 s one.
                val state = states.filter {
                    val stateTick = it.lastTick
                    stateTick != null && stateTick < interactions.first().on
                }.maxByOrNull { it.lastTick!! }
                if (state != null) {
                    log.info("Revert to ${state.lastTick} from ${starter.lastTick}")
                    log.info(state.events?.debugDescription ?: "No events")
                    starter.state = state
                    // Replays muted from the snapshot, then ticks back up to the old lastTick.
                    // date is non-null because the chosen state's lastTick is.
                    var date = silently { apply(state.lastTick, interactions) }
                    if (lastTick != null) {
                        date = tick(date, lastTick)
                    }
                    starter.restoreFlags(date!!)
                } else {
                    log.info("Re-Update ${starter.lastTick} $lastInteractionOn")
                    // Copied before reset so the earlier interactions can be replayed once the
                    // starter has forgotten them.
                    val existingInteractions = starter.interactions.toList()
                    starter.flags?.reset()
                    starter.reset()
                    // A first full sync has nothing earlier to replay. Otherwise the existing
                    // interactions replay fully muted, clock included, and the new ones are
                    // applied with output on.
                    val date = if (!full) {
                        log.info("Existing")
                        silently(true) { apply(null, existingInteractions) }
                    } else {
                        null
                    }
                    log.info("New $date")
                    val applied = apply(date, interactions)
                    if (lastTick != null) {
                        tick(applied, lastTick)
                    }
                }
                // The next sync takes only interactions after this time.
                lastInteractionOn = interactions.last().on
                starter.tickEnabled = true
                starter.notifyChanged()
            } else {
                log.info("Interactions after last event switch -> apply")
                // Forward case: interactions are applied muted, starting one second after the last
                // tick.
                val date = silently { apply(null, interactions) }
                lastInteractionOn = interactions.last().on
                if (lastTick != null) {
                    tick(date, lastTick)
                }
            }
            log.info("After execute $interactions: ${starter._events?.debugDescription}")
        }

        fun sync(interactions: List<UserInteraction>) {
            // An identical list, compared by equality with the starter's own interactions, is
            // ignored.
            if (interactions == starter.interactions) {
                return
            }
            val full = lastInteractionOn == null
            // Only interactions newer than the last synced one
            val pending = if (lastInteractionOn != null) {
                // takeLastWhile assumes time order: it stops at the first entry from the end that
                // is not newer.
                interactions.takeLastWhile { it.on > lastInteractionOn!! }
            } else {
                interactions
            }
            val syncable = pending.filter { it.interaction.syncable }
            if (!full) {
                for (interaction in syncable) {
                    // Incremental syncs describe each new interaction; a first full sync instead
                    // describes the resulting state once, below.
                    starter.describeInteraction(interaction.interaction, interaction.on)
                }
            }
            if (syncable.isNotEmpty()) {
                execute(syncable, full)
            }
            if (full && starter._events != null) {
                starter.describeState()
            }
        }

        override fun starterHasChanged(starter: Starter) {
            val lastTick = starter.lastTick
            // One snapshot per tick time: an older snapshot with the same lastTick is replaced.
            states.removeAll { it.lastTick == starter.lastTick }
            states.add(starter.state)
            if (lastTick != null) {
                // Keep only states of the last minute
                states.removeAll {
                    it.lastTick == null || lastTick.timeIntervalSince(it.lastTick) > 60
                }
            }
        }
    }
}

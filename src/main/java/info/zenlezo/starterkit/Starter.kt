package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.CancelAllAction
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.NoAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.Interruption
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.common.toFlags
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.BaseRunningFleetStartEvents
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.events.BoundStartEvents
import info.zenlezo.starterkit.events.InterruptEvents
import info.zenlezo.starterkit.events.OrangeDownEvents
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents.Limit
import info.zenlezo.starterkit.events.SequenceStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.events.StartEventsDelegate
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.flag.FlagFlash
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.JsonObjectSerializer
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.glue.appVersion
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.glue.isMinuteStart
import info.zenlezo.starterkit.glue.notContains
import info.zenlezo.starterkit.log.StartsInfo
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotification
import info.zenlezo.starterkit.sequence.StartEventNotifications
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.Notifications
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.StartManagementNotifications
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.synchronization.CompressedStarterStateSerializer
import java.util.NoSuchElementException
import kotlin.math.max
import kotlin.math.round
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * Every group must be non-empty, because first() throws on an empty one.
 */
fun Collection<Collection<Flag>>.sorted(): Collection<Collection<Flag>> = this.sortedBy { it.first() }

/*
 * Holds the running state of a start sequence and hands its output to optional collaborators:
 * clock, speaker, horn, flags and delegates. The companion's parse and stringify both go through
 * Serializer, with settings, phrases and factory supplied from outside rather than read from the
 * JSON. The state property takes a detached snapshot of every mutable field and writes one back.
 * describeState announces a paused sequence by its StartState, or otherwise announces the race
 * time of the latest racing focus class once only hypothetical future starts remain.
 */
/**
 * The three constructor values must match between stringify and parse, because both pass them to
 * Serializer.
 */
class Starter(
    val settings: StartSettings,
    var phrases: StarterPhrases,
    private val factory: StartEvent.Factory
) : Logging, Jsonable {

    private var _areaId: String? = null
    private var _events: StartEvents? = null

    var delegate: StarterDelegate? = null
    private var changeDelegate: StarterChangeDelegate? = null

    var clock: TimeDisplay? = null

    var speaker: Speaker? = null

    var horn: HornController? = null

    var flags: FlagDisplay? = null

    private var info: StartsInfo? = null

    var isStarted: Boolean = false
        private set

    /**
     * Each of these pairs ties one start key to the set of conditions asked about it.
     */
    private var lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var lastSwitch: ADate? = null

    private var lastTick: ADate? = null

    private var outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var previousInterruptions: List<Interaction.Interruption>? = null
    private var previousState: StartState? = null

    private var startEvent: SequenceStartEvents? = null

    private var wasPaused: Boolean = false

    var focusClasses = emptyList<String>()

    private var interactions: List<UserInteraction> = mutableListOf()

    /**
     * This is set to the rounded current time when the starter is built, not when it first speaks.
     */
    private var lastSpoke = ADate().rounded()

    private val startEventsDelegate = StarterStartEventsDelegate()

    private var tickEnabled = true

    companion object : Logging {

        const val WAKEUP_TIMEOUT = 10

        @Throws(NoSuchElementException::class)
        fun parse(
            string: String,
            settings: StartSettings,
            phrases: StarterPhrases,
            factory: StartEvent.Factory
        ): Starter? = try {
            // Only a SerializationException is caught and turned into a logged null; a
            // NoSuchElementException still reaches the caller.
            JSONHelper().jsonSerializer().decodeFromString(Serializer(settings, phrases, factory), string)
        }
        catch (e: SerializationException) {
            log.error(e, "Can not deserialize starter")

            null
        }
    }

    // Snapshot of the mutable state; events are deep-copied through a JSON round trip
    var state: State
        get() = State(
            previousInterruptions?.toList(),
            interactions.toList(),
            _events?.let(::detached),
            info?.copy(),
            lastSpoke,
            previousState,
            wasPaused,
            lastSwitch,
            outstandingQuestions?.copy(),
            lastQuestions?.copy(),
            isStarted,
            lastTick,
            startEvent?.let { SequenceStartEvents(it.events, it.upcomingIndex) },
            focusClasses.toList()
        )
        /**
         * Only code in this module can restore a snapshot.
         */
        internal set(state) {
            previousInterruptions = state.previousInterruptions
            interactions = state.interactions.toMutableList()
            // A snapshot with null events keeps the current events, while every other field is
            // overwritten even with null. The assignment goes through the events property instead
            // of writing _events.
            if (state.events != null)
                events = detached(state.events)
            info = state.info?.copy()
            lastSpoke = state.lastSpoke
            previousState = state.previousState
            wasPaused = state.wasPaused
            lastSwitch = state.lastSwitch
            outstandingQuestions = state.outstandingQuestions
            lastQuestions = state.lastQuestions
            isStarted = state.isStarted
            lastTick = state.lastTick
            startEvent = state.startEvent?.let { SequenceStartEvents(it.events, it.upcomingIndex) }
            focusClasses = state.focusClasses
        }

    // Encoding and then decoding yields a StartEvents that shares no mutable objects with the
    // given one.
    private fun detached(events: StartEvents): StartEvents {
        val json = JSONHelper().jsonSerializer()
        return json.decodeFromJsonElement(StartEvents.serializer(), json.encodeToJsonElement(StartEvents.serializer(), events))
    }

    /**
     * Encodes this starter with the same Serializer that parse uses.
     */
    override fun stringify(): String =
        JSONHelper().jsonSerializer().encodeToString(Serializer(settings, phrases, factory), this)

    private fun describeState() {
        // This local overload wraps a bare SignalMeaning in an OtherSignal with an empty list.
        fun say(meaning: SignalMeaning) = say(ActionStarterPhrase.OtherSignal(meaning, emptyList()))

        when {
            // A paused sequence is announced by its current state, and postponing announces
            // nothing.
            events.isPaused -> {
                when (events.state) {
                    StartState.open -> say(SignalMeaning.start_ready)
                    StartState.started -> TODO()
                    StartState.closed -> say(SignalMeaning.start_closed)
                    StartState.general_recall -> say(SignalMeaning.general_recall)
                    StartState.postponing -> Unit
                    StartState.postponed -> say(SignalMeaning.postponement)
                    StartState.abandoned -> say(SignalMeaning.abandonment)
                }
            }
            // This branch is taken when no future start is real. For example, futureStarts holding
            // only hypothetical starts, or being empty, qualifies as long as focusClasses is set.
            events.futureStarts.notContains { !it.isHypothetical } && focusClasses.isNotEmpty() -> {
                // findLast picks the last racing entry whose start belongs to any focus class. If
                // none matches, nothing is said.
                val runningClass = events.racing.findLast { it.start.isFor(focusClasses) }
                if (runningClass != null) {
                    announceRaceTime(lastTick!!, runningClass)
                }
                return
            }
            else -> Unit
        }
    }

    /**
     * Both methods have empty default bodies, so an implementation can override just the one it
     * needs; both are declared as able to throw.
     */
    interface Persister {
        @Throws(Exception::class)
        fun saveStarter(starter: Starter) {}
        @Throws(Exception::class)
        fun deleteStarter(starter: Starter) {}
    }

    /**
     * The getter force-unwraps _events, so reading events on a Starter made by the no-argument
     * constructor fails until setConfig has assigned one.
     */
    var events: StartEvents
        get() = _events!!
        /**
         * The setter never unregisters startEventsDelegate from a previous timeline, which is why
         * each callback in the inner delegate compares its source with _events.
         */
        private set(v) {
            _events = v
            v.delegate.add(startEventsDelegate)
            // The delegate is told only after the inner delegate is registered, so any update it
            // triggers is already forwarded.
            delegate?.starterEvents(this, v)
        }

    val currentStart: RunningStartEvents? get() = events.currentStart
    val nextStart: RunningStartEvents? get() = events.nextStart
    val lastStart: RunningStartEvents? get() = events.lastStarted
    val flagSet get() = events.flagSet
    val racing get() = events.racing
    val currentFleetClasses get() = events.currentFleetClasses

    /**
     * Labels why a time-to-start or flag-lowering phrase is being made.
     */
    enum class AnnouncementReason {
        Resume,
        Pause,
        DelayBy,
        Move,
        Delete
    }

    /**
     * Maps one user interaction to speech. Nearly every branch is gated on the affected start
     * covering focusClasses, and the branches reach the timeline through _events with safe calls,
     * so with no timeline they say nothing.
     */
    private fun describeInteraction(interaction: Interaction, on: ADate) {
        // Local overload: a bare SignalMeaning is always spoken wrapped as an OtherSignal with no
        // classes; other phrase types go to the class-level say.
        fun say(meaning: SignalMeaning) {
            say(ActionStarterPhrase.OtherSignal(meaning, emptyList()))
        }

        when (interaction) {
            is Interaction.Interruption -> {
               when (interaction) {
                   is Interaction.Interruption.Postpone -> {
                       // A postponement is spoken only if some future start involves a focus
                       // class.
                       _events?.futureStarts?.find { it.start.isFor(focusClasses) }?.let { futureAffectedStart ->
                           say(SignalMeaning.postponement)
                       }
                   }
                   is Interaction.Interruption.AbandonLast -> {
                       // Names the classes of the last start, and only when that start is for a
                       // focus class.
                       _events?.lastStarted?.takeIf { it.start.isFor(focusClasses) }?.let { start ->
                           val meaning = SignalMeaning.abandonment
                           val signal = ActionStarterPhrase.OtherSignal(meaning, classesToSay(start, start.classes))
                           say(signal)
                       }
                   }
                   is Interaction.Interruption.AbandonAll -> {
                       // Spoken without a focus check, since every start is affected.
                       val meaning = SignalMeaning.abandonment
                       say(meaning)
                   }
                   is Interaction.Interruption.Abandon -> {
                       // Keys that no longer resolve to a running start are dropped, and only one
                       // announcement is made however many listed starts match.
                       val starts = interaction.starts.mapNotNull { getRunningStart(it) }
                       starts.find { it.start.isFor(focusClasses) }?.let { start ->
                           say(SignalMeaning.abandonment)
                       }
                   }
                   is Interaction.Interruption.CancelResume -> {
                       say(StarterPhrase.FurtherStartsHaveBeenPaused)
                   }
                   Interaction.Interruption.Stop ->  {
                       say(SignalMeaning.stopped)
                   }
                   is Interaction.Interruption.Recall -> {
                       // All recall kinds require the last start to be for a focus class. General
                       // and fleet recalls name every class of that start, a team recall names
                       // only the interaction's classes and only if those are in focus, and a
                       // sail-number recall says nothing.
                       _events?.lastStarted?.takeIf { it.start.isFor(focusClasses) }?.let { start ->
                           when (interaction) {
                               is Interaction.Interruption.Recall.General -> {
                                   val signal = ActionStarterPhrase.OtherSignal(SignalMeaning.general_recall, classesToSay(start, start.classes))
                                   say(signal)
                               }
                               Interaction.Interruption.Recall.Individual.Fleet -> {
                                   val signal = ActionStarterPhrase.OtherSignal(SignalMeaning.individual_recall, classesToSay(start, start.classes))
                                   say(signal)
                               }
                               is Interaction.Interruption.Recall.Individual.SailNumbers -> {
                               }
                               is Interaction.Interruption.Recall.Individual.Team -> {
                                   if (interaction.isFor(focusClasses)) {
                                       val signal = ActionStarterPhrase.OtherSignal(SignalMeaning.individual_recall, classesToSay(start, interaction.classes))
                                       say(signal)
                                   }
                               }
                           }
                       }
                   }
               }
            }
            // All clear is spoken only when the last start is for a focus class.
            Interaction.AllClear -> {
                _events?.lastStarted?.start?.takeIf { it.isFor(focusClasses) }?.let {
                    say(SignalMeaning.all_clear)
                }
            }
            is Interaction.StartX -> {
                when (interaction) {
                    is Interaction.StartX.Delete -> {
                        // The lookup includes the last started start because a deleted start may
                        // already have gone; the announcement then gives the time to the next real
                        // focus start, and nothing is said when no such start remains.
                        val runningStart = _events?.getRunningStart(interaction.start, includeLastStarted = true)
                        val nextStart = _events?.futureStarts?.firstOrNull { !it.isHypothetical && it.start.isFor(focusClasses) }
                        if (runningStart?.start?.isFor(focusClasses) == true && nextStart != null) {
                            announceTimeToStart(nextStart, AnnouncementReason.Delete)
                        }
                    }
                    else -> {
                        // Every other start change is spoken only when the changed start is itself
                        // the next real focus start; moving a later start while an earlier focus
                        // start is still pending is silent.
                        val runningStart = _events?.getRunningStart(interaction.start, includeLastStarted = false)
                        val nextStart = _events?.futureStarts?.firstOrNull { !it.isHypothetical && it.start.isFor(focusClasses) }
                        if (runningStart?.start?.isFor(focusClasses) == true && nextStart == runningStart) {
                            when (interaction) {
                                is Interaction.StartX.Resume -> {
                                    announceTimeToStart(runningStart, AnnouncementReason.Resume)
                                }
                                is Interaction.StartX.Pause -> {
                                    val pause = StarterPhrase.StartDelayed(classesToSay(runningStart, runningStart.classes))
                                    say(pause)
                                }
                                is Interaction.StartX.DelayBy -> {
                                    announceTimeToStart(runningStart, AnnouncementReason.DelayBy)
                                }
                                is Interaction.StartX.Delete -> {
                                }
                                is Interaction.StartX.Move -> {
                                    announceTimeToStart(runningStart, AnnouncementReason.Move)
                                }
                                is Interaction.StartX.TeamEntry -> {
                                    say(interaction.side.enteredMeaning)
                                }
                                is Interaction.StartX.RemoveIndividualRecall.Match -> {
                                    val meaning = interaction.side.individualRecallEndMeaning
                                    say(meaning)
                                }
                                is Interaction.StartX.RemoveIndividualRecall.Fleet -> {
                                    val meaning = SignalMeaning.individual_recall_end
                                    say(meaning)
                                }
                                is Interaction.StartX.RemoveIndividualRecall.Team -> {
                                    (events as? TeamStartEvents)?.let { teamStarts ->
                                        val meaning = SignalMeaning.individual_recall_end
                                        // Only for team timelines; the recalled class is looked up
                                        // by the interaction's class key.
                                        val signal = ActionStarterPhrase.OtherSignal(meaning, classesToSay(runningStart, listOf(teamStarts.getRunningClass(interaction.cls)!!)))
                                        say(signal)
                                    }
                                }
                                is Interaction.StartX.ChangeRule ->
                                    say(StarterPhrase.RuleSignalChanged(interaction.to.flags, classesToSay(runningStart, runningStart.classes)))

                                is Interaction.StartX.BoatFinish.First -> {
                                    // Only with a time limit: the first class named is announced
                                    // as finished, then the seconds left before finishing closes,
                                    // taken from afterFirstBoat and cut to a whole number.
                                    if (runningStart.timeLimit.enabled) {
                                        val rc = events.getRunningClass(interaction.cls)!!
                                        classesToSay(runningStart, listOf(rc)).let { race ->
                                            if (!race.isEmpty()) {
                                                say(StarterPhrase.FirstFinished(race.first()))
                                                val t = runningStart.timeLimit.afterFirstBoat
                                                say(StarterPhrase.LeftBeforeFinishIsClosed(t.toInt(), race))
                                            }
                                        }
                                    }
                                }
                                is Interaction.StartX.BoatFinish.Last -> {}
                                is Interaction.StartX.BoatFinish.Match -> (runningStart as? RunningMatchStartEvents)?.let { runningMatchStart ->
                                    if (runningMatchStart.matchWinner == interaction.side) {
                                        // The race is described by the match's first class, its
                                        // race number and the highest race number for that class.
                                        val flag = runningMatchStart.classes.first()
                                        val race = ClassRace(flag, runningMatchStart.getRaceNumber(flag), events.getMaxRaceNumber(flag))
                                        say(StarterPhrase.MatchWinner(side = interaction.side, classRace = race))
                                    }
                                    Unit
                                }
                                is Interaction.StartX.Rule42Override -> {
                                    // An enabled override is announced as rule42_disabled, and a
                                    // disabled one as rule42_enabled.
                                    if (interaction.enabled) {
                                        say(SignalMeaning.rule42_disabled)
                                    } else {
                                        say(SignalMeaning.rule42_enabled)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is Interaction.Flag -> {
                when (interaction) {
                    is Interaction.Flag.Accept -> if (interaction.flag == InternationalFlag.o.flag) {
                        _events?.currentStart?.takeIf { it.start.isFor(focusClasses) }?.let { start ->
                            say(SignalMeaning.rule42_disabled)
                        }
                    }
                    is Interaction.Flag.Decline -> {
                    }
                    is Interaction.Flag.Remove -> {
                        // Removal is matched flag by flag: x ends individual recall for a focus
                        // last start, orange is silent, blue and yellow speak only for flight
                        // timelines, o announces rule42_enabled, and any other flag is treated as
                        // a team recall end.
                        if (interaction.flag == InternationalFlag.x.flag) {
                            _events?.lastStarted?.start?.takeIf { it.isFor(focusClasses) }?.let {
                                say(SignalMeaning.individual_recall_end)
                            }
                        } else if (interaction.flag == RaceFlag.orange.flag) {
                        } else if (interaction.flag == RaceFlag.blue.flag && events is FlightStartEvents) {
                            say(SignalMeaning.individual_recall_end_blue)
                        } else if (interaction.flag == RaceFlag.yellow.flag && events is FlightStartEvents) {
                            say(SignalMeaning.individual_recall_end_yellow)
                        } else if (interaction.flag == InternationalFlag.o.flag) {
                            _events?.currentStart?.takeIf { it.start.isFor(focusClasses) }?.let { start ->
                                say(SignalMeaning.rule42_enabled)
                            }
                        } else {
                            (events as? TeamStartEvents)?.let { eventsT ->
                                _events?.lastStarted?.start?.takeIf { it.isFor(focusClasses) }?.let {
                                    val meaning = SignalMeaning.individual_recall_end
                                    val phrase = ActionStarterPhrase.OtherSignal(meaning, classesToSay(eventsT.lastStarted!!, eventsT.lastStarted!!.classes))
                                    say(phrase)
                                }
                            }
                        }
                    }
                }
            }
            is Interaction.Message -> {
                // Message text goes straight to the Speaker rather than through say, so nothing is
                // spoken while stopped.
                if (interaction.isFor(focusClasses)) speaker?.say(interaction.message, false)
            }
            is Interaction.Repeat, is Interaction.Resume, is Interaction.Start, Interaction.Launch, Interaction.Sync.Down, Interaction.Sync.Up, Interaction.Terminate, Interaction.RemoveOrange -> {
                // Of this group only RemoveOrange produces speech; the rest are acknowledged
                // silently.
                if (interaction == Interaction.RemoveOrange) {
                    say(SignalMeaning.start_removed)
                }
            }
        }
    }

    /**
     * inSeconds is measured from lastTick, so a race start at 10:06:30 with lastTick at 10:05:00
     * is announced as 90 seconds to the start signal for the start's classes.
     */
    private fun announceTimeToStart(start: RunningStartEvents, reason: AnnouncementReason) {
        val inSeconds = start.raceStartOn.timeIntervalSince(lastTick!!).toInt()
        val signal = ActionStarterPhrase.OtherSignal(SignalMeaning.start, classesToSay(start, start.classes))
        say(StarterPhrase.TimeToAction(time = inSeconds, actions = listOf(signal)))
    }

/*
 * Manages one race-start session. start() builds a StartEvents from a generator and resets the
 * session state. append() extends a running session, either inside the current unfinished sequence
 * or at the end in a paused state. restore() replays an already started session to the delegate,
 * clock and flag display. Change notifications go out only while tickEnabled is true.
 */

    /**
     * Compares only session data; delegates, displays, factory, interactions and the question
     * pairs play no part in equality.
     */
    override fun equals(other: Any?): Boolean = other is Starter && _events == other._events && info == other.info && startEvent == other.startEvent && lastSpoke == other.lastSpoke && previousState == other.previousState && previousInterruptions == other.previousInterruptions && wasPaused == other.wasPaused && lastSwitch == other.lastSwitch && isStarted == other.isStarted

    /**
     * Mixes the same session fields as equals with the usual 31 multiplier, and a null field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = _events?.hashCode() ?: 0
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (startEvent?.hashCode() ?: 0)
        result = 31 * result + lastSpoke.hashCode()
        result = 31 * result + (previousState?.hashCode() ?: 0)
        result = 31 * result + (previousInterruptions?.hashCode() ?: 0)
        result = 31 * result + wasPaused.hashCode()
        result = 31 * result + (lastSwitch?.hashCode() ?: 0)
        result = 31 * result + isStarted.hashCode()
        return result
    }

    override fun toString(): String = state.toString()

    fun getNextStartDelay(on: ADate): Double? = events.getNextStartDelay(on)

    /**
     * The change delegate is told before the main delegate.
     */
    private fun notifyChanged() {
        if (tickEnabled) {
            changeDelegate?.starterHasChanged(this)
            delegate?.starterHasChanged(this)
        }
    }

    // Replays the running state to the clock, delegate and flags, then ticks once.
    private fun restore(on: ADate): Boolean {
        if (isStarted) {
            // Rounded once, so the clock and the closing tick(date) see the same instant.
            val date = on.rounded()
            clock?.showTime(date)
            delegate?.starter(this, events)
            // Re-registers startEventsDelegate with the events so that their callbacks reach this
            // starter again.
            events.delegate.add(startEventsDelegate)
            if (events.isPaused) {
                delegate?.starterPaused(this)
            } else {
                delegate?.starterResumed(this)
            }
            if (events.isFinished) {
                delegate?.starterFinished(this)
            }
            // Questions are re-sent only for a non-hypothetical current sequence, so lastQuestions
            // ends as the pair for the last event there that has a start.
            outstandingQuestions = null
            events.current?.let { current ->
                if (!current.isHypothetical) {
                    current.events.forEach { event ->
                        event.start?.let { start ->
                            delegate?.starter(this, event.activeConditions, start)
                            lastQuestions = start.key to event.activeConditions
                        }
                    }
                }
            }
            restoreFlags(on)
            delegate?.let { delegate ->
                previousInterruptions?.let { interruptions ->
                    delegate.starter(this, interruptions)
                }
            }
            tick(date)
        }
        return true
    }

    private fun restoreFlags(on: ADate) {
        val eventFlags = events.flags(on)
        // Flags that are only prepared are prepared. Displayed flags are prepared and then
        // displayed at their own displayedOn, falling back to on.
        flags?.reset()
        flags?.let { f ->
            eventFlags.preparedFlags
                    .forEach { f.prepare(it.flags, it.tentative) }
            eventFlags.displayedFlags.forEach { df ->
                f.prepare(df.flags, df.tentative)
                f.display(df.flags, df.displayedOn ?: on)
            }
        }
    }

    private fun start(
            sequence: StartEventsGenerator,
            on: ADate,
            now: ADate,
            previousStartNumbers: Map<String, Int>
    ): Boolean {
        // info and events are replaced before the empty check, so a start() that returns false
        // still leaves the new, empty events in place.
        info = StartsInfo(TimeZone.current, appVersion(), now, _areaId)
        events = sequence.generateEvents(factory, on, true, previousStartNumbers)
        if (events.isEmpty()) {
            return false
        }
        startEvent = SequenceStartEvents(factory, now.secondStart())
        wasPaused = false
        // The events are reset and the session counters are cleared before the delegate hears
        // about the new events.
        events.reset()
        isStarted = true
        previousInterruptions = null
        // Re-created on every start; log() needs a start() first because interactions is lateinit.
        interactions = mutableListOf()
        log.warning("Delegate: $delegate, Events: ${events}")
        delegate?.starter(this, events)
        notifyChanged()
        return true
    }

    /**
     * The decision depends only on whether the current events are finished; sequence and on are
     * not consulted.
     */
    private fun canAddToCurrent(sequence: StartEventsGenerator, on: ADate): Boolean = !events.isFinished

    private fun append(sequence: StartEventsGenerator, on: ADate, now: ADate): Boolean {
        if (isStarted) {
            if (canAddToCurrent(sequence, on)) {
                // Generation begins at the later of the last race start and on. For example, if
                // the last race starts at 10:05 and on is 10:02, generation begins at 10:05.
                val events =
                        sequence.generateEvents(factory, max(events.starts.last().raceStartOn, on), false, emptyMap())
                if (events.isEmpty()) {
                    return false
                }
                wasPaused = false
                // If appendToCurrent yields null, no questions are sent and the display is not
                // updated, but the delegate and change listeners are still notified below.
                this.events.appendToCurrent(events)?.let { appendedEvents ->
                    appendedEvents.events.forEach { flagged ->
                        flagged.start?.let { start ->
                            if (!start.isInAction) {
                                delegate?.starter(this, flagged.activeConditions, start)
                                val pair = start.key to flagged.activeConditions
                                outstandingQuestions = pair
                                lastQuestions = pair
                            }
                        }
                    }
                    // A hypothetical appended sequence drives the display with no actions.
                    if (appendedEvents.isHypothetical) {
                        emptyList()
                    } else {
                        appendedEvents.allActions
                    }.let { actions ->
                        val diffInSeconds = on.timeIntervalSince(now)
                        updateDisplay(now, actions, true, diffInSeconds.roundToInt(), false)
                    }
                }
            } else {
                // The current sequence is finished: the new starts go to the end, paused.
                val events = sequence.generateEvents(factory, on, false, emptyMap())
                if (events.isEmpty()) {
                    return false
                }
                wasPaused = false
                // The new events are advanced one step and then paused before being appended to
                // the end.
                events.next()
                events.doPause()
                this.events.appendToEnd(events)
            }
            delegate?.starter(this, events)
            notifyChanged()
            log.info("After Repeat: ${events.debugDescription}")
            return true
        }
        // Not started: nothing changes.
        return false
    }

    private fun log(interaction: Interaction, on: ADate) {
        // Each interaction is stored with the time it happened.
        interactions += UserInteraction(on, interaction)
    }

    private fun getRunningStart(id: AStartKey): RunningStartEvents? =
            events
                    .getRunningStart(id)
                    .let { it ->
                        when {
                            // A missing start is reported to the delegate as a StarterException
                            // listing every start key with its class names, for example "No Start
                            // X among K1(C1, C2), K2(C3)", and null is returned.
                            it == null -> {
                                delegate?.starter(
                                        StarterException(
                                                "No Start $id among ${events
                                                        .starts
                                                        .joinToString {
                                                            "${it.key.value}(${it.classes
                                                                    .joinToString { it.name }})"
                                                        }}"))
                                null
                            }
                            else -> it
                        }
                    }


/*
 * Decides whether each Interaction is allowed given the start state that Starter holds.
 * Interruptions and AllClear are matched against the recorded previousInterruptions. Per-start
 * actions look up the running start for the interaction's start, and they are refused when no
 * running start is found. Flag removal depends on the flag being displayed and on the signal
 * meanings it carries. The RemoveOrange rule is reused by the orange-flag branch, so both paths
 * give the same answer.
 */

	/** Tells whether [interaction] can be executed in the current state. */
	fun can(interaction: Interaction): Boolean = when (interaction) {
		is Interaction.Interruption -> when (interaction) {
			is Interaction.Interruption.Abandon -> previousInterruptions?.contains { it is Interaction.Interruption.Abandon && it.starts.containsAll(interaction.starts) } == true
			is Interaction.Interruption.Postpone -> previousInterruptions?.contains { it is Interaction.Interruption.Postpone } == true
			is Interaction.Interruption.Recall.Individual.Team -> previousInterruptions?.contains { it is Interaction.Interruption.Recall.Individual.Team && it.classes.containsAll(interaction.classes) } == true
			is Interaction.Interruption.Recall.Individual.SailNumbers -> true
			else -> previousInterruptions?.contains(interaction) == true
		}

		is Interaction.AllClear -> previousInterruptions?.contains { it is Interaction.Interruption.Recall } == true
		// Both sync directions are allowed only in fleet mode when the fleet notification mode is
		// racing.
		Interaction.Sync.Up, Interaction.Sync.Down -> events.mode == RaceMode.Fleet && (settings.fleetSettings.notificationMode == NotificationMode.racing)
		is Interaction.StartX -> getRunningStart(interaction.start)?.let { rs ->
			when (interaction) {
				is Interaction.StartX.Resume -> events.canResume(rs)
				is Interaction.StartX.Pause -> events.canPause(rs)
				is Interaction.StartX.DelayBy -> events.canDelay(rs)
				is Interaction.StartX.Delete -> events.canDelete(rs)
				is Interaction.StartX.Move -> events.whereCanMove(rs).contains { it?.key == interaction.after }
				is Interaction.StartX.ChangeRule -> events.canChangeRule(rs, interaction.to)

				is Interaction.StartX.BoatFinish -> when (interaction) {
					is Interaction.StartX.BoatFinish.First -> rs.getFirstBoatFinishedOn(interaction.cls) == null && rs.getLastBoatFinishedOn(interaction.cls) == null
					is Interaction.StartX.BoatFinish.Last -> if (interaction.cancel) {
						// A last-boat finish can be cancelled only after one has been recorded.
						// Recording a last-boat finish is always allowed.
						rs.getLastBoatFinishedOn(interaction.cls) != null
					} else {
						true
					}

					is Interaction.StartX.BoatFinish.Match -> rs is RunningMatchStartEvents && !rs.hasFinished(interaction.side)
				}

				is Interaction.StartX.RemoveIndividualRecall -> when (interaction) {
					is Interaction.StartX.RemoveIndividualRecall.Team -> _events != null && events.getRunningClass(interaction.cls).let { runningClass -> runningClass != null && events.getState(runningClass.flag)?.let { (it.meanings[SignalMeaning.individual_recall] as List<String>?)?.contains(runningClass.name) } ?: false }
					is Interaction.StartX.RemoveIndividualRecall.Match -> _events != null && events is FlightStartEvents && events.getState(interaction.side.flag).let { it != null && it.state == FlagState.displayed && interaction.side.individualRecallMeaning in it.meanings.keys }
					is Interaction.StartX.RemoveIndividualRecall.Fleet -> _events != null && events.getState(InternationalFlag.x.flag).let { it != null && it.state == FlagState.displayed && SignalMeaning.individual_recall in it.meanings.keys }
				}

				is Interaction.StartX.Rule42Override -> rs.isStarted && rs.isPaused.not() && rs.isInAction.not()
						&& rs.possibleConditions.contains(ActionCondition.rule42_override)

				is Interaction.StartX.TeamEntry -> _events != null && events is FlightStartEvents
			}
		} ?: false

		is Interaction.Flag -> when (interaction) {
			is Interaction.Flag.Accept, is Interaction.Flag.Decline -> {
				// Accepting or declining a flag is allowed in every state.
				true
			}

			is Interaction.Flag.Remove -> if (_events != null) {
				// If the flag has no state, the elvis at the end of this chain makes the result
				// false.
				events.getState(interaction.flag).also { log.info("Checking if can remove ${interaction.flag} in $it") }?.let {
					// Each case below applies only when the flag is currently displayed.
					it.state == FlagState.displayed && when {
						// The X flag can be removed when it carries the plain, blue or yellow
						// individual recall meaning.
						interaction.flag == InternationalFlag.x.flag -> it.meanings.containsKey(SignalMeaning.individual_recall) || it.meanings.containsKey(SignalMeaning.individual_recall_blue) || it.meanings.containsKey(SignalMeaning.individual_recall_yellow)
						// The orange flag follows the RemoveOrange rule, so removing the flag and
						// RemoveOrange agree.
						interaction.flag == RaceFlag.orange.flag -> can(Interaction.RemoveOrange)
						// Blue and yellow are removable only in flight starts. In other modes they
						// fall through to the running-class check.
						interaction.flag == RaceFlag.blue.flag && events is FlightStartEvents -> true
						interaction.flag == RaceFlag.yellow.flag && events is FlightStartEvents -> true
						// A displayed O flag can always be removed.
						interaction.flag == InternationalFlag.o.flag -> true
						else -> events.getRunningClass(interaction.flag)?.let { runningClass ->
							(it.meanings[SignalMeaning.individual_recall] as List<String>?)?.contains(runningClass.name)
						} ?: false
					}
				} ?: false
			} else false
		}

		is Interaction.Resume -> events.isPaused

		is Interaction.Repeat -> true
		is Interaction.Start -> isStarted.not()
		is Interaction.Message, Interaction.Launch, Interaction.Terminate -> true
		// Orange removal needs paused events whose current sub-events are an interrupt phase or an
		// orange-down phase.
		Interaction.RemoveOrange -> events.isPaused && (events.currentSubEvents.let { it is InterruptEvents || it is OrangeDownEvents })
	}


/*
 * Applies race-committee interactions to a running start sequence and keeps the clock, flag
 * display, speaker and delegate in step with it. execute routes each Interaction subtype to a
 * private helper. Most helpers ask the current events object for actions, or hand them to
 * executeCancel with the SignalMeaning being ended. Only interactions whose helper reports success
 * are logged and passed to the delegate. Sequence state such as info, isStarted, interactions,
 * lastTick and the question pairs lives in private fields that reset and stop clear. Which helper
 * can act often depends on whether the events are fleet, team or flight (match) start events.
 */
    /**
     * The getter reads through info, so it returns null whenever info is null (for example right
     * after reset), even if a value was set earlier; the setter always keeps a copy in _areaId as
     * well.
     */
    var areaId: String?
        get() = info?.raceAreaId
        set(value) {
            this._areaId = value
            info?.raceAreaId = value
        }


    /**
     * Clears only per-sequence state; _areaId, focusClasses, delegate and the clock, flag and
     * speaker outputs are left as they are.
     */
    internal fun reset() {
        info = null
        isStarted = false
        previousState = null
        lastSwitch = null
        wasPaused = false
        _events?.reset()
        previousInterruptions = null
        interactions = mutableListOf()
        lastTick = null
        outstandingQuestions = null
        lastQuestions = null
        startEvent = null
    }

    /**
     * Returns false straight away, without logging, when can rejects the interaction. Otherwise
     * success is whatever the chosen helper returns, and only a true result is logged and
     * forwarded to the delegate. withSounds reaches only the branches that pass it on.
     */
    fun execute(interaction: Interaction, on: ADate, withSounds: Boolean): Boolean {
        log.info("Executing $interaction @ $on")
        if (!can(interaction)) return false
        val success: Boolean
        when (interaction) {
            is Interaction.AllClear -> {
                success = allClear(on)
            }
            is Interaction.Sync.Up -> {
                success = move(false, on)
            }
            is Interaction.Sync.Down -> {
                success = move(true, on)
            }
            is Interaction.StartX -> {
                // Every StartX variant needs a start that getRunningStart resolves; an unknown or
                // no longer running start makes the whole interaction fail.
                val event = getRunningStart(interaction.start)
                success = if (event == null) {
                    false
                } else {
                    when (interaction) {
                        is Interaction.StartX.Resume -> {
                            events.resume(event, interaction.on, on)
                        }
                        is Interaction.StartX.DelayBy -> {
                            events.delay(event, interaction.delay, on)
                        }
                        is Interaction.StartX.BoatFinish.First -> {
                            (event as? BaseRunningFleetStartEvents)?.firstBoatFinished(on, interaction.cls, withSounds)
                            // Reported as success even when the events are not fleet events and
                            // the safe cast makes the call a no-op.
                            true
                        }
                        is Interaction.StartX.BoatFinish.Last -> {
                            if (interaction.cancel) {
                                (event as? BaseRunningFleetStartEvents)?.lastBoatNotFinished(interaction.cls)
                            } else {
                                (event as? BaseRunningFleetStartEvents)?.lastBoatFinished(on, interaction.cls)
                            }
                            true
                        }
                        is Interaction.StartX.BoatFinish.Match -> {
                            (event as? RunningMatchStartEvents)?.boatFinished(interaction.side, on)
                            true
                        }
                        is Interaction.StartX.RemoveIndividualRecall.Fleet -> {
                            this.cancelIndividualRecall(on)
                        }
                        is Interaction.StartX.RemoveIndividualRecall.Match -> {
                            removeMatchSideFlag(interaction.side, on)
                        }
                        is Interaction.StartX.RemoveIndividualRecall.Team -> {
                            val descriptor = events.getRunningClass(interaction.cls)
                            if (descriptor == null) {
                                false
                            } else {
                                val s = events.getState(descriptor.flag)
                                // The result becomes success, so a team recall removal is logged
                                // and passed to the delegate at the end of execute, like the other
                                // branches.
                                if (s?.state == FlagState.displayed && s.meanings.keys.contains(SignalMeaning.individual_recall)) {
                                    val events = events
                                    if (events is TeamStartEvents) {
                                        executeCancel(on, events.cancelIndividualRecall(descriptor.flag, on), true, classes = listOf(), meaning = SignalMeaning.individual_recall_end, withSounds = false)
                                    }
                                    // True whenever the class flag was displayed with an
                                    // individual recall meaning, even if the events are not team
                                    // events and nothing was cancelled.
                                    true
                                } else {
                                    false
                                }
                            }
                        }
                        is Interaction.StartX.Move -> {
                            // With an after start given, that start must also be running or the
                            // move fails; with none, the start is moved without an anchor, and
                            // success means move returned non-null.
                            if (interaction.after != null) {
                                val after = getRunningStart(interaction.after)
                                // must be a valid, running after, or fail
                                if (after != null) {
                                    events.move(event, after) != null
                                } else {
                                    false
                                }
                            } else {
                                events.move(event, null) != null
                            }
                        }
                        is Interaction.StartX.Pause -> {
                            events.pause(event, on)
                        }
                        is Interaction.StartX.ChangeRule -> {
                            events.change(event, interaction.to)
                        }
                        is Interaction.StartX.TeamEntry -> {
                            val events = events
                            if (events !is FlightStartEvents) {
                                false
                            } else {
                                // Only flight start events accept team entries; the side's own
                                // ActionCondition is set to true on the running start.
                                getRunningStart(interaction.start)?.set(interaction.side.condition, true)
                                true
                            }

                        }
                        is Interaction.StartX.Rule42Override -> {
                            // The override condition simply follows the enabled flag, and the
                            // branch reports success either way.
                            if (interaction.enabled) {
                                getRunningStart(interaction.start)?.set(ActionCondition.rule42_override, true)
                            } else {
                                getRunningStart(interaction.start)?.set(ActionCondition.rule42_override, false)
                            }
                            true
                        }

                        is Interaction.StartX.Delete -> {
                            events.delete(event, on) != null
                        }
                    }
                }
            }
            is Interaction.Flag -> {
                success = when (interaction) {
                    is Interaction.Flag.Accept -> {
                        accept(interaction.flag, on)
                    }
                    is Interaction.Flag.Decline -> {
                        decline(interaction.flag, on)
                    }
                    is Interaction.Flag.Remove -> {
                        remove(interaction.flag, on)
                    }
                }
            }
            is Interaction.Interruption -> {
                success = when (interaction) {
                    is Interaction.Interruption.AbandonLast -> {
                        abandonLast(on, withSounds)
                    }
                    is Interaction.Interruption.AbandonAll -> {
                        // Abandons every start in racing, whereas Abandon below works on an
                        // explicit id list.
                        abandon(on, racing, withSounds)
                    }
                    is Interaction.Interruption.Abandon -> {
                        // Ids that do not resolve to a running start are dropped silently, so
                        // three ids with one finished start abandon just the other two.
                        val starts = interaction.starts.mapNotNull { id ->
                            getRunningStart(id)
                        }
                        abandon(on, starts, withSounds)
                    }
                    is Interaction.Interruption.Recall -> {
                        when (interaction) {
                            is Interaction.Interruption.Recall.General -> {
                                generalRecall(on, withSounds)
                            }
                            is Interaction.Interruption.Recall.Individual -> {
                                when (interaction) {
                                    Interaction.Interruption.Recall.Individual.Fleet -> {
                                        individualRecall(on, null, withSounds)
                                    }
                                    // Succeeds without any action, so it is still logged and
                                    // passed to the delegate.
                                    is Interaction.Interruption.Recall.Individual.SailNumbers -> {
                                        true
                                    }
                                    is Interaction.Interruption.Recall.Individual.Team -> {
                                        individualRecall(on, interaction.classes, withSounds)
                                    }
                                }
                            }
                        }
                    }
                    Interaction.Interruption.CancelResume -> {
                        cancelResume(on)
                    }
                    is Interaction.Interruption.Postpone -> {
                        postpone(on, withSounds)
                    }
                    Interaction.Interruption.Stop -> {
                        stop(on)
                    }
                }
            }
            is Interaction.Repeat -> {
                success = append(interaction.config, interaction.on, on)
            }
            is Interaction.Resume -> {
                success = resume(interaction.on, on, interaction.singleStart)
            }
            is Interaction.Start -> {
                success = start(interaction.config, interaction.on, on, interaction.previousStartNumbers)
            }
            is Interaction.Message -> {
                // The message is spoken only if it concerns one of the focus classes, but the
                // interaction counts as successful either way.
                if (interaction.isFor(focusClasses)) {
                    speaker?.say(interaction.message, false)
                }
                success = true
            }
            is Interaction.Launch -> {
                success = restore(on)
            }
            is Interaction.Terminate -> {
                // Termination only notifies listeners; no sequence state is cleared here.
                notifyChanged()
                success = true
            }

            is Interaction.RemoveOrange -> {
                success = removeOrange(on)
            }
        }

        // Logging and the delegate callback happen only after success, so rejected or failed
        // interactions leave no record.
        if (success) {
            log(interaction, on)
            delegate?.starter(UserInteraction(on, interaction))
        }
        return success
    }

    /**
     * Returns false unless a sequence is running. info is dereferenced with !!, so it must be set
     * whenever isStarted is true.
     */
    private fun stop(on: ADate): Boolean {
        if (!isStarted) return false
        // The interaction list and simplified events are captured before the state is cleared, so
        // the StartsLog sent below still describes the stopped sequence.
        val ia = interactions.toList()
        val e = events.simplified()
        info!!.stoppedOn = on
        isStarted = false
        previousInterruptions = null
        interactions = mutableListOf()
        // The delegate first gets an empty list, then the display outputs are blanked, and only
        // then is the final log delivered.
        delegate?.starter(this, listOf())
        clock?.showTimeLeft(null)
        flags?.cancelAll()
        lastTick = null
        startEvent = null
        delegate?.starter(this, StartsLog("", info!!, e, ia, null))
        // Runs one tick after everything is cleared, so that tick sees the stopped state.
        tick(on)
        return true
    }

    private fun generalRecall(on: ADate, withSounds: Boolean): Boolean {
        return executeCancel(on, events.generalRecall(on), true, classes = listOf(), meaning = SignalMeaning.general_recall, withSounds = withSounds)
    }

    /**
     * A null classes list is passed for a whole-fleet recall; team and flight events receive the
     * given classes. Any other events type yields null actions for executeCancel.
     */
    private fun individualRecall(on: ADate, classes: List<ClassFlag>?, withSounds: Boolean): Boolean {
        val actions = when (val events = events) {
            is FleetStartEvents -> events.individualRecall(on, classes)
            is TeamStartEvents -> events.individualRecall(on, classes)
            is FlightStartEvents -> events.individualRecall(on, classes)
            else -> null
        }
        return executeCancel(on, actions, true, classes = listOf(), meaning = SignalMeaning.individual_recall, withSounds = withSounds)
    }

    /**
     * All clear is reported with sounds off; the optional spoken announcement below is the only
     * audible part.
     */
    private fun allClear(on: ADate): Boolean {
        val actions = events.allClear(on)
        val ok = executeCancel(on, actions, true, classes = listOf(), meaning = SignalMeaning.all_clear, withSounds = false)
        if (ok) {
            // announce the all clear only shortly after the last start
            events.lastStarted?.also { lastStarted ->
                on.timeIntervalSince(lastStarted.raceStartOn).takeIf { interval ->
                    interval < 20
                }?.also { interval ->
                    say(ActionStarterPhrase.OtherSignal(SignalMeaning.all_clear, listOf()))
                }
            }
            return true
        }
        return false
    }

    /**
     * Flight events fall into the empty case because their recalls are cancelled per side in
     * removeMatchSideFlag. An empty action list returns false without calling executeCancel.
     */
    private fun cancelIndividualRecall(on: ADate): Boolean {
        val actions = when (val events = events) {
            is FleetStartEvents -> events.cancelIndividualRecall(on)
            is TeamStartEvents -> events.cancelIndividualRecall(on)
            else -> listOf()
        }
        if (actions.isNotEmpty()) {
            return executeCancel(on, actions, true, classes = listOf(), meaning = SignalMeaning.individual_recall_end, withSounds = false)
        } else {
            return false
        }
    }

    /**
     * Only fleet events can remove the orange flag; any other events type counts as Impossible.
     */
    private fun removeOrange(on: ADate): Boolean {
        val result: FleetStartEvents.FlagRemovalResult =
            (events as? FleetStartEvents)?.removeOrange(on) ?: FleetStartEvents.FlagRemovalResult.Impossible
        val success = when (result) {
            FleetStartEvents.FlagRemovalResult.Impossible -> false
            // Scheduled counts as success even though the orange flag stays on the display for
            // now; only Removed takes it off immediately.
            FleetStartEvents.FlagRemovalResult.Scheduled -> true
            FleetStartEvents.FlagRemovalResult.Removed -> {
                flags?.remove(listOf(RaceFlag.orange.flag))
                true
            }
        }

        // Listeners are notified whatever the result, including Impossible.
        notifyChanged()
        return success
    }

    /**
     * The side flag must currently be displayed, otherwise this returns false.
     */
    private fun removeMatchSideFlag(side: FlightStartEvents.MatchSide, on: ADate): Boolean {
        val s = events.getState(side.flag)
        if (s?.state == FlagState.displayed) {
            // A flag showing this side's recall, or a recall for both sides, is handled by
            // cancelling the recall. Any other meaning on a displayed flag leads to a plain flag
            // removal.
            if (s.meanings.keys.contains(side.individualRecallMeaning) || s.meanings.keys.contains(SignalMeaning.individual_recall_both)) {
                val events = events
                if (events is FlightStartEvents) {
                    // As in the team case, the method still returns true even when the events are
                    // not flight events and nothing is cancelled.
                    executeCancel(on, events.cancelIndividualRecall(side, on), true, classes = listOf(), meaning = side.individualRecallEndMeaning, withSounds = false)
                }
            } else {
                val removed = (events as FlightStartEvents).remove(side, on)
                // The flag is taken off the display only if the events object reports it removed,
                // and listeners are notified in both cases.
                if (removed) flags?.remove(listOf(side.flag))
                notifyChanged()
                return removed
            }
            return true
        }
        return false
    }

    /**
     * Flags with their own handling return directly. Blue or yellow under non-flight events, and
     * any flag not listed, fall through to the generic recall check below.
     */
    private fun remove(flag: Flag, on: ADate): Boolean {
        when (flag) {
            InternationalFlag.x.flag -> {
                return cancelIndividualRecall(on)
            }
            RaceFlag.orange.flag -> {
                return removeOrange(on)
            }
            RaceFlag.blue.flag -> {
                if (events is FlightStartEvents) {
                    return removeMatchSideFlag(FlightStartEvents.MatchSide.Blue, on)
                }
            }
            RaceFlag.yellow.flag -> {
                if (events is FlightStartEvents) {
                    return removeMatchSideFlag(FlightStartEvents.MatchSide.Yellow, on)
                }
            }
            InternationalFlag.o.flag -> {
                TODO("Not implemented")
            }
        }

        // FIXME: assumes it is team recall
        val s = events.getState(flag)
        // Succeeds only for a displayed flag whose meanings include individual_recall; the
        // cancellation itself runs only for team events, yet the result is true regardless.
        if (s?.state == FlagState.displayed && s.meanings.keys.contains(SignalMeaning.individual_recall)) {
            val events = events
            if (events is TeamStartEvents) {
                executeCancel(on, events.cancelIndividualRecall(flag, on), true, classes = listOf(), meaning = SignalMeaning.individual_recall_end, withSounds = false)
            }
            return true
        } else {
            return false
        }
    }


/*
 * Runs a race starter's clock, voice and flag handling over a shared set of running start events.
 * The public tick feeds innerTick, which drops stale ticks, shows the wall time and then lets
 * update advance the sequence. If update does not end the tick, it shows time relative to the
 * active start and makes elapsed-time and time-limit announcements through the speaker. Flag
 * answers, abandonment, postponement, resume and move each change the events first and then pass
 * the result to the cancel or display logic. lastTick, lastSpoke, lastQuestions and wasPaused
 * carry state between these calls.
 */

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
                keepCurrent = add,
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
                updateDisplay(now, allActions, true, on.timeIntervalSince(now).roundToInt(), false)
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
     * warningBeep is 2.0 s only for StartManagementNotifications with radioFriendly set. Any other
     * notifications type passes null.
     */
    private fun say(phrase: StarterPhrase, interruptCurrent: Boolean = false, finishIn: Double? = null) {
        lastSpoke = ADate().rounded()
        speaker?.say(
            text = phrases[phrase].value,
            interrupt = interruptCurrent,
            finishIn = finishIn,
            warningBeep = settings.notifications.let { it as? StartManagementNotifications }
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
        if (ADate().timeIntervalSince(lastSpoke) > WAKEUP_TIMEOUT)
            speaker?.wakeup()
    }


    private fun idleAnnouncements(now: ADate) {
        // The minute heartbeat plays only when no race time was announced on this tick and the
        // heartbeat setting is beep.
        if (!announceRaceTimes(now))
            if (now.isMinuteStart()) {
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
            updateDisplay(on, actions, true, leftTillEvent, true)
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
        val flagActions = mutableListOf<Pair<List<InteractiveFlag>, TentativeState>>()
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
                else -> {}
            }
        }

        // Move constant future flags to install.
        val repeaters = mutableListOf<List<InteractiveFlag>>()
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
                else -> {}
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
        if (actions.isNotEmpty) {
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


/*
 * Drives a start sequence: Starter holds the settings, phrases, event factory and recorded
 * interactions. On each tick it speaks the time left, asks pending decision questions, beeps or
 * falls back to idle announcements, using the optional speaker, clock and horn. Follower keeps a
 * Starter in step with an incoming interaction list. It applies new interactions forward, or
 * rewinds to a saved state (or resets) and replays them with output muted when they land at or
 * before the last tick. As change delegate, Follower keeps the last minute of state snapshots as
 * rewind points.
 */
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

    constructor(
        settings: StartSettings,
        phrases: StarterPhrases,
        factory: StartEvent.Factory,
        interactions: List<UserInteraction>
    ) : this(settings, phrases, factory) {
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
            val result = try {
                code()
            } catch (e: Throwable) {
                starter.tickEnabled = true
                throw e
            } finally {
                log.info("/Silently")
                starter.delegate = delegate
                starter._events?.let { events ->
                    starter.delegate?.starterEvents(starter, events)
                }
                starter.clock = clock
                starter.speaker = speaker
                starter.horn = horn
            }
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

/*
 * Starter ties a start sequence to the outputs it drives. It speaks countdown phrases, beeps,
 * prepares and cancels flag displays, sounds the horn and asks its delegate questions, all as
 * callbacks from the start-event collection arrive. The delegate, flags and horn are optional:
 * every use goes through a safe call, so a missing one is skipped. Only the nested State is
 * persisted. A Serializer rebuilds a Starter from the settings, phrases and factory it is given,
 * then assigns the decoded state. Most callbacks end in notifyChanged so observers see each
 * change.
 */

    /**
     * Speaks and beeps the countdown notifications of the sequence through the starter.
     */
    inner class NotificationExecutor(
        private val leftTillEvent: Int,
        private val actions: List<ActionStarterPhrase>,
        private val interrupt: Boolean = false,
    ) : info.zenlezo.starterkit.sequence.NotificationExecutor {
        /**
         * Every phrase uses the same leftTillEvent and interrupt flag given at construction, so
         * one executor always speaks about a single countdown point with a single interrupt
         * behaviour.
         */
        override fun saySeconds() = say(StarterPhrase.Seconds(leftTillEvent), interrupt)

        override fun sayNow() = say(StarterPhrase.Now, interrupt)

        /**
         * finishIn is passed straight through to say as its third argument. The other phrases do
         * not take it.
         */
        override fun sayActionsIn(finishIn: Double) = say(StarterPhrase.ActionIn(actions), interrupt, finishIn)

        override fun sayTimeToActions() = say(StarterPhrase.TimeToAction(leftTillEvent, actions), interrupt)

        override fun sayTimeTo() = say(StarterPhrase.TimeTo(leftTillEvent), interrupt)

        /**
         * The outer Starter's beep is called explicitly because this inner class has a beep method
         * of its own.
         */
        override fun beep() = this@Starter.beep(leftTillEvent)
    }

    /**
     * These values are held here because decoding needs them and the JSON does not contain them.
     */
    class Serializer(
        val settings: StartSettings,
        val phrases: StarterPhrases,
        val factory: StartEvent.Factory,
    ): JsonObjectSerializer<Starter>(Starter::class) {
        /**
         * Only value.state is encoded. The delegate, flags and horn are never written.
         */
        override fun toElement(value: Starter): JsonElement = toJson(State.serializer(), value.state)

        override fun fromElement(element: JsonElement): Starter =
            Starter(settings, phrases, factory).apply {
                // The Starter is built first and its state assigned afterwards. A decoded Starter
                // therefore starts with a null delegate, flags and horn until the caller attaches
                // them.
                state = fromJson(State.serializer(), element)
            }
    }

    private inner class StarterStartEventsDelegate : StartEventsDelegate {
        override fun onStartEventsChanged(collection: StartEvents) {
            notifyChanged()
            // The finished check runs after notifyChanged, so observers already see the final
            // state when starterFinished fires.
            if (events.isFinished) delegate?.starterFinished(this@Starter)
        }

        override fun onStartEvents(collection: StartEvents, event: BoundStartEvent?, changedTo: BoundStartEvent?) {
            notifyChanged()
        }

        override fun onStartEvents(collection: StartEvents, start: RunningStartEvents?, changedTo: RunningStartEvents?) {
        }

        override fun onStartEvents(
            collection: StartEvents,
            deleted: RunningStartEvents,
            wasCurrent: Boolean
        ) {
            // The deleted sequence's flags are withdrawn only if it was the current sequence and
            // not hypothetical.
            if (wasCurrent && !deleted.isHypothetical) {
                deleted.first.actions(deleted.enabledConditions, true).forEach {
                    if (it is FlagsAction.Display) flags?.cancel(it.flags)
                }
            }

            // Example: if deleted.first.on is 10, a current sequence at 10 matches. A current
            // sequence at 12 matches only if the deleted one still had an upcoming event
            // (upcomingIndex not -1) and was not paused.
            val current = collection.current
            // if current started
            // if there was event after the one that was removed
            if (current != null && (current.on == deleted.first.on ||
                        (current.on >= deleted.first.on && deleted.upcomingIndex != -1 && !deleted.isPaused))) {

                // In this branch the first event's flags are cancelled even if the deleted
                // sequence was not current.
                if (!deleted.isHypothetical)
                    deleted.first.actions(deleted.enabledConditions, true).forEach {
                        if (it is FlagsAction.Display) flags?.cancel(it.flags)
                    }

                current.events.forEach {
                    // The comparison with false skips events with no start as well as starts
                    // already in action. Each remaining start gets a delegate question, and its
                    // key and conditions are recorded.
                    if (it.start?.isInAction == false) {
                        delegate?.starter(this@Starter, it.activeConditions, it.start)
                        outstandingQuestions = it.start.key to it.activeConditions
                        lastQuestions = outstandingQuestions
                        notifyChanged()
                    }
                }
            }

            // Flags for every non-hypothetical current event are prepared again, so the displays
            // reflect the new current sequence.
            current?.events?.forEach {
                if (it.isHypothetical) return@forEach

                val item = it.event
                val startItem = it.start
                item.actions(startItem?.enabledConditions, true).forEach {
                    if (it is FlagsAction.Display) flags?.prepare(it.interactiveFlags, TentativeState.of(it.condition))
                }
            }
        }

        override fun onStartEvents(collection: StartEvents, eventsChanged: StartEventCollection) {
            // Preparation happens in two cases. In the first, the current sub-events are on their
            // last event and the changed collection is the next one, starting at the current time
            // or paused. In the second, the changed collection is the current one, not finished
            // and at upcomingIndex 0.
            if ((collection.currentSubEvents?.isLast == true && collection.nextSubEvents == eventsChanged &&
                        (eventsChanged.first.on == collection.current?.on || eventsChanged.isPaused)) ||
                (collection.currentSubEvents == eventsChanged && !eventsChanged.isFinished && eventsChanged.upcomingIndex == 0)) {
                // prepare stuff for later display
                val actions = (eventsChanged.current ?: eventsChanged.first)
                    .actions((eventsChanged as? RunningStartEvents)?.enabledConditions, true)
                actions.forEach {
                    if (it is FlagsAction.Display) {
                        // A paused collection has its flags withdrawn rather than prepared.
                        if (eventsChanged.isPaused)
                            flags?.cancel(it.flags)
                        else
                            flags?.prepare(it.interactiveFlags, TentativeState.of(it.condition))
                    }
                }
            }
        }

        override fun onStartEvents(
            collection: StartEvents,
            eventChanged: Pair<BoundStartEvent, BoundStartEvent>
        ) {
            val (before, after) = eventChanged

            // The flags are touched only when the changed event sits at the time of the current
            // sub-event's current event.
            if (collection.currentSubEvents?.current?.on == after.on) {
                // Displays the old event had and the new one lacks are cancelled, while shared
                // displays stay up.
                before.flagActions.forEach {
                    if (it is FlagsAction.Display && after.flagActions.contains(it).not())
                        flags?.cancel(it.flags)
                }

                if (!after.event.isHypothetical)  {
                    after.event.actions(after.start?.enabledConditions, true).forEach {
                        if (it is FlagsAction.Display) {
                            if (it.isConditional) {
                                // A conditional display whose condition is set to the opposite of
                                // its positive value is disabled, so it is skipped.
                                if (after.start?.enabledConditions?.get(it.condition) == !it.condition.positive) return@forEach
                            }
                            flags?.prepare(it.interactiveFlags, TentativeState.of(it.condition))
                        }
                    }

                    // A second pass goes over all actions, not filtered by the enabled conditions,
                    // and cancels any disabled conditional flag display.
                    after.event.actions.forEach {
                        val disabled = it.isConditional &&
                                after.start?.enabledConditions?.get(it.condition) == !it.condition.positive
                        if (disabled && it is FlagsAction.Display) {
                            flags?.cancel(it.flags)
                        }
                    }
                }
            }

            notifyChanged()
        }

        override fun onStartEventsFirstFinish(collection: StartEvents, start: BoundStartEvent, withSounds: Boolean) {
            // A value set on the start takes precedence. When the start or its setting is null,
            // the global horn setting decides.
            if (start.start?.firstFinishHornEnabled ?: settings.horn.firstFinishHornEnabled) horn?.sound(SoundAction.short)
        }
    }

/*
 * Holds the mutable state of a starter built from settings and an event factory, and rebuilds a
 * starter from a JSON string through a serializer that also takes phrases. The nested State class
 * is a serializable snapshot of the same fields and can be encoded either with its generated
 * serializer or in compressed form. Parsing turns only serialization failures into a logged null
 * result.
 */

    // Serializable snapshot of a starter's state.
    @Serializable
    data class State(
        val previousInterruptions: List<Interaction.Interruption>? = null,
        val interactions: List<UserInteraction> = emptyList(),
        val events: StartEvents?,
        val info: StartsInfo? = null,
        val lastSpoke: ADate = ADate().rounded(),
        val previousState: StartState? = null,
        val wasPaused: Boolean = false,
        val lastSwitch: ADate? = null,
        val outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null,
        val lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null,
        val isStarted: Boolean = false,
        val lastTick: ADate? = null,
        val startEvent: SequenceStartEvents? = null,
        val focusClasses: List<String> = emptyList(),
    ) : Jsonable {

        /**
         * Keeps only the interactions. Every other field takes its default, and events is passed
         * null explicitly because it has no default.
         */
        fun minimal(): State = State(interactions = interactions, events = null)

        override fun stringify(): String =
            JSONHelper().jsonSerializer().encodeToString(State.serializer(), this)

        /**
         * Uses CompressedStarterStateSerializer instead of the generated serializer, so this
         * method and stringify can give different text for the same snapshot.
         */
        fun compressedStringify(): String =
            JSONHelper().jsonSerializer().encodeToString(CompressedStarterStateSerializer(), this)

        companion object {
            /**
             * A single shared instance with no events, returned by empty.
             */
            private val emptyState = State(events = null)
            val empty: Starter.State
                get() = Starter.State.emptyState
        }
    }
}

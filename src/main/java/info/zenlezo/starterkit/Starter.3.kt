/*
 * Starter keeps a StartEvents timeline for a race start and turns start updates and user
 * interactions into spoken announcements and delegate callbacks. It is built empty, from a
 * Configuration, or from a Resume snapshot, and setConfig swaps in a whole new timeline later. The
 * events setter registers one inner delegate that forwards update callbacks to StarterDelegate
 * only when they come from the current timeline. start() creates the Speaker and replays recovery
 * announcements, and stop() tears it down. Every timing phrase measures from lastTick, which init
 * sets to the configured starting time and stop clears.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.StartEventsDelegate
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.phrases.StarterPhrase
import info.zenlezo.starterkit.sequence.SignalMeaning

class Starter : Logging, Jsonable {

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
     * Receives the start, stop, install and update callbacks, plus starterEvents whenever the
     * timeline is replaced.
     */
    var delegate: StarterDelegate? = null
    internal var changeDelegate: StarterChangeDelegate? = null

    var focusClasses: List<String> = emptyList()
    var interactions: List<UserInteraction> = emptyList()
        private set

    /**
     * Nullable so that needLocalFeed answers false, and the clear and merge steps are skipped,
     * when no flag display is kept.
     */
    var flags: FlagDisplay? = FlagDisplay()

    private var _events: StartEvents? = null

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

    constructor()

    /**
     * Events must be assigned before init, because init writes into events.config.
     */
    constructor(config: Configuration) {
        events = startEvents(config.startingSequencedRaces)
        init(config)
    }

    /**
     * Restores isStarted without creating a Speaker; the flag display is rebuilt from the last
     * flags per index found in the saved interactions rather than being stored in the Resume.
     */
    constructor(resume: Resume) {
        focusClasses = resume.focusClasses
        isStarted = resume.started
        val config = resume.events.config
        events = startEvents(resume.events, config.startingSequencedRaces)
        interactions = resume.interactions
        flags?.plusAssign(Interaction.lastFlagsPerIndex(resume.interactions))
        init(config)
    }

    /**
     * True when at least one flag of the timeline's flag set is also shown in the flag display,
     * for example both holding the same class flag; false when flags is null or the two sets share
     * nothing.
     */
    fun needLocalFeed(): Boolean {
        return flags?.let { flagSet.intersection(it.flagSet).isNotEmpty() } ?: false
    }

    var speaker: Speaker? = null

    var isStarted = false
        private set

    var lastTick: ADate? = null
        private set

    var tickToExpiry: Int? = null
    var boatCountdownNextAudioMinute: ACountdownState? = null
    var atlasCountdownNextAudioMinute: ACountdownState? = null

    /**
     * Takes tickToExpiry from the preparatory flag strategy and starts both countdowns one minute
     * above it, so a value of 4 gives ACountdownState(5). With no strategy, tickToExpiry becomes
     * null and the countdown fields keep whatever they held.
     */
    fun init(config: Configuration) {
        events.config = config
        events.config.apply {
            tickToExpiry = preparatoryFlagStrategy?.tickToExpiry
            tickToExpiry?.apply { boatCountdownNextAudioMinute = ACountdownState(this + 1) }
            tickToExpiry?.apply { atlasCountdownNextAudioMinute = ACountdownState(this + 1) }
        }
        lastTick = events.config.startingTime
    }

    /**
     * isStarted is set before the delegate is told. The recovery pass reads lastTick, so init must
     * have run since the last stop().
     */
    fun start(activity: Activity) {
        isStarted = true
        speaker = Speaker(activity)
        delegate?.starterDidStart(this)
        events.currentAndFutureStarts.forEach { recoveryAnnouncementsIfWithinHorizon(it) }
    }

    /**
     * Clearing lastTick means timing announcements need init to set it again before they are made.
     */
    fun stop() {
        isStarted = false
        speaker?.destroy()
        speaker = null
        lastTick = null
        delegate?.starterDidStop(this)
    }

    val currentStart: RunningStartEvents? get() = events.currentStart
    val nextStart: RunningStartEvents? get() = events.nextStart

    /**
     * Turns the three StartEvents callbacks into the single starterDidUpdate notification.
     */
    private inner class StarterStartEventsDelegate : StartEventsDelegate {

        override fun startsUpdated(events: StartEvents) {
            // Ignores callbacks from a timeline that has since been replaced.
            if (events != _events) return
            delegate?.starterDidUpdate(this@Starter)
        }

        override fun startClassesUpdated(events: StartEvents, start: RunningStartEvents) {
            if (events != _events) return
            delegate?.starterDidUpdate(this@Starter)
        }

        override fun globalFlagStrategyChanged(events: StartEvents) {
            if (events != _events) return
            delegate?.starterDidUpdate(this@Starter)
        }
    }

    /**
     * One instance, reused for every timeline this Starter installs.
     */
    private val startEventsDelegate = StarterStartEventsDelegate()

    override var id: JsonableId? = null

    /**
     * Replaces the timeline wholesale: interruptForConfigChange runs against the old state first,
     * then events, interactions, flags, focus classes and both countdowns are reset. focusClasses
     * becomes every class key of the config. init is not called here, so lastTick and tickToExpiry
     * keep their previous values.
     */
    fun setConfig(config: ANetwork.Config, configId: JsonableId, persister: Persister?) {
        interruptForConfigChange(config)
        val events = startEvents(config)
        this.events = events
        interactions = emptyList()
        flags?.clear()
        focusClasses = config.classes.map { it.key }
        boatCountdownNextAudioMinute = null
        atlasCountdownNextAudioMinute = null
        // The change is spoken only while started, naming the config, its key and the new focus
        // classes.
        if (isStarted) {
            say(
                phrase = BadPhrase(
                    "OK the start configuration has changed; we're using the config " +
                            "\"${config.name}\"; we're moving to use " +
                            "config.key \"$configId\"; we're starting classes " +
                            focusClasses.joinToString { it })!!,
                map = false,
                duration = null
            )
        }
        // Delegate notification precedes persistence, so a save sees the fully installed state.
        delegate?.starterDidInstall(this)
        persister?.safelySave(this)
    }

    /**
     * Re-announces what is currently signalled for a focus start, for use when starting
     * mid-sequence. startIn is the whole number of seconds from lastTick to the race start: a
     * start at 10:05:00 with lastTick at 10:01:00 gives 240.
     */
    private fun recoveryAnnouncementsIfWithinHorizon(start: RunningStartEvents) {
        if (start.isFor(focusClasses)) {
            val startIn = start.raceStartOn.timeIntervalSince(lastTick!!).toInt()
            flagSet.values.forEach { flag ->
                if (start.isFinalAnnouncementOf(flag, startIn)) {
                    say(StarterPhrase.FlagDisplayed(flag), false)
                }
                // When this start's strategy has a preparatory flag paired with the flag, and that
                // flag is up and will be lowered, the time announced is two minutes before the
                // race start: with the numbers above the target is 10:03:00, so 120 seconds.
                start.flagEvents?.flagSignallingStrategy?.preparatoryFlag(flag)?.apply {
                    if (isFlagDisplayedAndPreparatoryFlagWillBeLowered(flag, startIn)) {
                        val then = AnnouncementReason.Move
                        val time = start.raceStartOn.minusSeconds(2 * 60)
                        say(StarterPhrase.TimeToAction(time.timeIntervalSince(lastTick!!).toInt(), listOf(ActionStarterPhrase.FlagWillBeLowered(raceFlag = this, then = then))), false)
                    }
                }
            }
        }
    }

    /**
     * Null when no start has yet gone.
     */
    val startOfLastStart: ATwirlTime? get() = lastStart?.twirltime
    val lastStart: RunningStartEvents? get() = events.lastStarted

    /**
     * Snapshot consumed by the Resume constructor; flags are left out because that constructor
     * rebuilds them from the interactions.
     */
    fun resume(): Resume {
        return Resume(
                focusClasses = focusClasses,
                events = events,
                interactions = interactions,
                started = isStarted)
    }

    val lastResume: Resume? get() = interactions.lastOfClass()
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
        // Local overload: a bare SignalMeaning is always spoken wrapped as a PractiseSignal; other
        // phrase types go to the class-level say.
        fun say(meaning: SignalMeaning) {
            say(ActionStarterPhrase.PractiseSignal(meaning))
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
                                    if (runningMatchStart.matchWinner == (interaction as Interaction.StartX.BoatFinish.Match).side) {
                                        // The race is described by the match's first class, its
                                        // race number and the highest race number for that class.
                                        val flag = runningMatchStart.classes.first()
                                        val race = ClassRace(flag, runningMatchStart.getRaceNumber(flag), events.getMaxRaceNumber(flag))
                                        say(StarterPhrase.MatchWinner(side = interaction.side, race = race))
                                    }
                                    Unit
                                }
                                is Interaction.StartX.Rule42Override -> {
                                    // An enabled override is announced as rule42_disabled, and a
                                    // disabled one as rule42_enabled.
                                    if ((interaction as Interaction.StartX.Rule42Override).enabled) {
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
                                    say(phrase = phrase)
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
        say(StarterPhrase.TimeToAction(seconds = inSeconds, actions = listOf(signal)))
    }

    /**
     * Looks up through the current timeline with its default options, unlike the start-change
     * branches, which pass includeLastStarted.
     */
    private fun getRunningStart(id: AStartKey): RunningStartEvents? {
        return events.getRunningStart(id)
    }
}

/*
 * Applies race-committee interactions to a running start sequence and keeps the clock, flag
 * display, speaker and delegate in step with it. execute routes each Interaction subtype to a
 * private helper. Most helpers ask the current events object for actions, or hand them to
 * executeCancel with the SignalMeaning being ended. Only interactions whose helper reports success
 * are logged and passed to the delegate. Sequence state such as info, isStarted, interactions,
 * lastTick and the question pairs lives in private fields that reset and stop clear. Which helper
 * can act often depends on whether the events are fleet, team or flight (match) start events.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.BaseRunningFleetStartEvents
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.SequenceStartEvents
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.log.StartsInfo
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.phrases.ActionStarterPhrase
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartState

class Starter : Logging, Jsonable {
    private var _areaId: String? = null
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
     * reset does not null this out, it only calls the object's own reset, so the same events
     * instance survives a reset.
     */
    private var _events: StartEvents? = null

    private var info: StartsInfo? = null
    private var isStarted: Boolean = false

    private var focusClasses: List<String> = listOf()

    private var previousState: StartState? = null
    private var lastSwitch: ADate? = null
    private var wasPaused: Boolean = false
    private var delegate: StarterDelegate? = null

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

    private var clock: TimeDisplay? = null
    private var flags: FlagDisplay? = null
    private var speaker: Speaker? = null

    private var previousInterruptions: List<Interaction.Interruption>? = null
    private var interactions = mutableListOf<UserInteraction>()

    private var lastTick: ADate? = null
    private var startEvent: SequenceStartEvents? = null
    private var outstandingQuestions: Pair<AStartKey, Set<ActionCondition>>? = null
    private var lastQuestions: Pair<AStartKey, Set<ActionCondition>>? = null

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
                                // This return exits execute itself, so a team recall removal skips
                                // the log and delegate notification at the end of execute, unlike
                                // the other branches.
                                return if (s?.state == FlagState.displayed && s.meanings.keys.contains(SignalMeaning.individual_recall)) {
                                    val events = events
                                    if (events is TeamStartEvents) {
                                        executeCancel(on, events.cancelIndividualRecall(descriptor.flag, on), true, previouslyGiven = listOf(), returnedMeaning = SignalMeaning.individual_recall_end, withSounds = false)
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
                                    Interaction.Interruption.Recall.Individual.SailNumbers -> {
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
                // The config is cast to StartEventsGenerator; any other config type throws here
                // rather than returning false.
                success = append(interaction.config as StartEventsGenerator, interaction.on, on)
            }
            is Interaction.Resume -> {
                success = resume(interaction.on, on, interaction.singleStart)
            }
            is Interaction.Start -> {
                success = start(interaction.config as StartEventsGenerator, interaction.on, on, interaction.previousStartNumbers)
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
        return executeCancel(on, events.generalRecall(on), true, previouslyGiven = listOf(), returnedMeaning = SignalMeaning.general_recall, withSounds = withSounds)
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
        return executeCancel(on, actions, true, previouslyGiven = listOf(), returnedMeaning = SignalMeaning.individual_recall, withSounds = withSounds)
    }

    /**
     * All clear is reported with sounds off; the optional spoken announcement below is the only
     * audible part.
     */
    private fun allClear(on: ADate): Boolean {
        val actions = events.allClear(on)
        val ok = executeCancel(on, actions, true, previouslyGiven = listOf(), returnedMeaning = SignalMeaning.all_clear, withSounds = false)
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
            return executeCancel(on, actions, true, previouslyGiven = listOf(), returnedMeaning = SignalMeaning.individual_recall_end, withSounds = false)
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
                    executeCancel(on, events.cancelIndividualRecall(side, on), true, previouslyGiven = listOf(), returnedMeaning = side.individualRecallEndMeaning, withSounds = false)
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
                executeCancel(on, events.cancelIndividualRecall(flag, on), true, previouslyGiven = listOf(), returnedMeaning = SignalMeaning.individual_recall_end, withSounds = false)
            }
            return true
        } else {
            return false
        }
    }

}

/*
 * Decides whether each Interaction is allowed given the start state that Starter holds.
 * Interruptions and AllClear are matched against the recorded previousInterruptions. Per-start
 * actions look up the running start for the interaction's start, and they are refused when no
 * running start is found. Flag removal depends on the flag being displayed and on the signal
 * meanings it carries. The RemoveOrange rule is reused by the orange-flag branch, so both paths
 * give the same answer.
 */
package info.zenlezo.starterkit

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.events.InterruptEvents
import info.zenlezo.starterkit.events.OrangeDownEvents
import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.general.Jsonable
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.StartSettings

public class Starter : Logging, Jsonable {
	/**
	 * Nullable. Several branches check it before they read events, so those checks return false
	 * instead of reading state that has not been set.
	 */
	private var _events: StartEvents? = null
	private val settings: StartSettings
	/**
	 * Interaction.Start is allowed only while this is false.
	 */
	private var isStarted = false
	/**
	 * While this is null, every interruption check returns false except the sail-number recall,
	 * which is always allowed. Abandon and team recalls need a recorded entry whose starts or
	 * classes cover the requested ones. Other interruptions need an entry that is equal to the
	 * requested one.
	 */
	private var previousInterruptions: List<Interaction.Interruption>? = null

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

}

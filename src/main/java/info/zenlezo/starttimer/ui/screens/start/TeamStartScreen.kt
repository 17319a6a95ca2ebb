/*
 * Shows the team start screen once the app's service LiveData holds a StarterService, and turns
 * taps into Interaction commands passed to service.execute. Remembered flags (fullStopRequested,
 * repeatRequested, repeatSingleRequested, startRequestedOn) choose which confirmation or
 * group-choice dialog appears on the next recomposition, and each dialog clears its own flag when
 * dismissed. Start and resume times are clamped so they are never earlier than
 * service.nextPossibleStartTime. The same three blocks (time to start, actions, controls) are
 * stacked in one column for the vertical layout or split across two equal columns for the
 * horizontal one.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.max
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.observeAsStateForced
import info.zenlezo.starttimer.ui.components.CompetitorsChoiceDialog

@Composable
fun TeamStartScreen(
  state: AppState,
  modifier: Modifier = Modifier,
) {
  // Until the LiveData emits a non-null service, including its initial null, nothing is drawn.
  state.service.observeAsState(null).value?.let { service ->
    RadioStartScreenInt(
      state,
      service, modifier
    )
  }
}

@Composable
private fun RadioStartScreenInt(
  state: AppState,
  service: StarterService,
  modifier: Modifier = Modifier
) {
  val now by service.timeDisplay.now.observeAsStateForced()
  val s by service.state.state.observeAsStateForced()
  // Recomputed only when s changes; every state except Idle counts as running.
  val running = remember(s) {
    s != StarterService.State.Idle
  }

  val settings = state.settings

  val canRepeat by service.state.canRepeat.observeAsStateForced()


  var fullStopRequested by remember { mutableStateOf(false) }
  if (fullStopRequested) {
    // Stop always goes through this confirmation: the first lambda only clears the flag, the
    // second sends the Stop interruption.
    StopConfirmation({ fullStopRequested = false }) { service.execute(Interaction.Interruption.Stop) }
  }
  var repeatRequested by remember { mutableStateOf(false) }
  var repeatSingleRequested by remember { mutableStateOf(false) }
  if (repeatRequested) {
    // Opened by onRepeat when the team has more than one start id. Confirm repeats the whole
    // active sequence at the next possible start time, and the dismiss button hands over to the
    // single-group picker.
    AlertDialog(
      onDismissRequest = { repeatRequested = false },
      confirmButton = {
        TextButton(onClick = {
          repeatRequested = false
          service.execute(
            Interaction.Repeat(
              service.nextPossibleStartTime,
              service.activeSequence.simple())
          )
        }) {
          Text("All groups")
        }
      },
      dismissButton = {
        TextButton(onClick = {
          repeatRequested = false; repeatSingleRequested = true
        }) {
          Text("Single group")
        }
      },
      text = { Text("Start all groups or single group?") }
    )
  }
  if (repeatSingleRequested) {
    // The `!!` requires the active sequence to have a team while this picker is open; otherwise it
    // throws during composition.
    val team = service.activeSequence.team!!
    val classes = team.classes

    // The team's classes are offered for both choices, and the two picked classes are merged into
    // the team configuration with with() before repeating.
    CompetitorsChoiceDialog(
      title = R.string.StartingTeams,
      single = true,
      starts = classes,
      null,
      classes,
      null,
      onDismiss = { repeatSingleRequested = false },
      confirmButton = R.string.Extend,
    ) { c1, c2 ->
      service.execute(
        Interaction.Repeat(
          service.nextPossibleStartTime,
          info.zenlezo.starterkit.configuration.simple.SimpleStartsConfiguration(
            service.activeSequence.team!!.simple().with(
              c1.simple(), c2.simple()
            )
          )
        )
      )

      true
    }
  }

  // A non-null value opens the start picker; the first element is the requested target time, where
  // null means as soon as possible.
  var startRequestedOn by remember { mutableStateOf<Pair<ADate?, Boolean>?>(null) }

  if (startRequestedOn != null) {

    val team = service.activeSequence.team!!

    val classes = team.classes

    // The start time is the later of the requested and next possible times. For example, a request
    // for 10:00:00 when the next possible time is 10:00:30 starts at 10:00:30, and a null request
    // also gives 10:00:30.
    CompetitorsChoiceDialog(
      title = R.string.StartingTeams,
      single = true,
      starts = classes,
      null,
      classes,
      null,
      onDismiss = { startRequestedOn = null },
      confirmButton = R.string.Start,
    ) { c1, c2 ->
      service.execute(
        Interaction.Start(
          max(startRequestedOn!!.first ?: service.nextPossibleStartTime, service.nextPossibleStartTime),
          info.zenlezo.starterkit.configuration.simple.SimpleStartsConfiguration(
            service.activeSequence.team!!.simple().with(
              c1.simple(), c2.simple()
            )
          )
        )
      )

      true
    }
  }

  val actions: @Composable ColumnScope.() -> Unit = {
    StartActions(
      service, now, running = running, canRepeat = canRepeat,
      onRepeat = {
        val team = service.activeSequence.team!!

        if (team.startsIds != null) {
          // A single start id is repeated at once with no question; more than one asks whether to
          // repeat all groups or a single group.
          if (team.startsIds!!.size == 1) {
            service.execute(
              Interaction.Repeat(
                service.nextPossibleStartTime,
                service.activeSequence.simple()
              )
            )
          } else {
            repeatRequested = true
          }
        } else {
          val classes = team.classes

          // Without start ids, the class count picks the path: one class fills both slots, two
          // classes are paired in order, and zero or three or more classes open the single-group
          // picker.
          when (classes.size) {
            1 -> service.execute(
              Interaction.Repeat(
                service.nextPossibleStartTime,
                info.zenlezo.starterkit.configuration.simple.SimpleStartsConfiguration(
                  service.activeSequence.team!!.simple().with(
                    classes[0].simple(), classes[0].simple()
                  )
                )
              )
            )

            2 -> service.execute(
              Interaction.Repeat(
                service.nextPossibleStartTime,
                info.zenlezo.starterkit.configuration.simple.SimpleStartsConfiguration(
                  service.activeSequence.team!!.simple().with(
                    classes[0].simple(), classes[1].simple()
                  )
                )
              )
            )

            else -> repeatSingleRequested = true
          }
        }
      },
      execute = {
        service.execute(it)
      },
      activeSequence = settings.activeSequence,
      modifier = Modifier.weight(1f)
    )
  }

  val controls: @Composable ColumnScope.() -> Unit = {
    StartControls(
      service.timeDisplay,
      service.state,
      service.raceCaster,
      mode = NotificationMode.race_management,
      settings.scheduleToFirstStart,
      settings.teamSettings.startDelay,
      onInterrupt = {
        if (it is Interaction.Interruption.Stop) {
          // Only Stop is held back for confirmation; every other interruption is executed
          // directly.
          fullStopRequested = true
        } else {
          service.execute(it)
        }
      },
      onStart = { targetTime, stf ->

        service.activeSequence.team?.startsIds?.let {
          // With start ids, the active sequence starts immediately at the clamped time.
          service.execute(
            Interaction.Start(
              max(targetTime ?: service.nextPossibleStartTime, service.nextPossibleStartTime),
              service.activeSequence.simple(),
            )
          )
        } ?: kotlin.run {
          // With no team or no start ids, the target time is stored so the picker can ask for
          // groups. In both branches a non-null stf is saved to scheduleToFirstStart.
          startRequestedOn = targetTime to true
        }
        stf?.let { settings.scheduleToFirstStart = it }
      },
      onResume = { targetTime, z, stf ->

        service.execute(
          Interaction.Resume(
            max(targetTime ?: service.nextPossibleStartTime, service.nextPossibleStartTime),
            z
          )
        )

        stf?.let { settings.scheduleToFirstStart = it }
      },
    )
  }

  // Weight 0.5 gives this block half the share of the actions block, which has weight 1.
  val tts: @Composable ColumnScope.() -> Unit = {
    TimeToStart(service.timeDisplay, modifier = Modifier.weight(0.5f))
  }

  // `it` is the padding AStartScreen supplies. The horizontal layout puts time to start and
  // controls on the left and actions on the right, each column taking half the width.
  AStartScreen(state, service, vertical = {
    Column(
      modifier = Modifier
        .padding(it)
        .padding(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      tts()

      actions()

      controls()
    }
  }, horizontal = {
    Row(
      modifier = Modifier
        .padding(it)
        .padding(8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.Top
    ) {

      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        tts()
        controls()
      }

      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        actions()
      }
    }
  }, modifier = modifier)
}

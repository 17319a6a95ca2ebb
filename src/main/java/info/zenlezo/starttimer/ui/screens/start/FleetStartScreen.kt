/*
 * Shows the fleet start screen once the app state's service LiveData holds a StarterService, and
 * shows nothing until then. The inner composable observes the current time, the start state and
 * whether a repeat is possible, then builds four slot lambdas (flags, time to start, actions,
 * controls) that both layouts share. AStartScreen receives a single-column layout and a two-column
 * layout, each built from these slots plus StartTime. Commands from the child composables go to
 * service.execute, except a full Stop, which first sets a local flag that shows a confirmation
 * dialog. Start and Resume requests are clamped so they are never earlier than
 * service.nextPossibleStartTime, and they may store the schedule choice in settings.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.Interaction.Interruption.Abandon
import info.zenlezo.starterkit.Interaction.Interruption.Recall
import info.zenlezo.starterkit.Interaction.Interruption.Stop
import info.zenlezo.starterkit.Interaction.Repeat
import info.zenlezo.starterkit.Interaction.Resume
import info.zenlezo.starterkit.Interaction.Start
import info.zenlezo.starterkit.max
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.observeAsStateForced

@Composable
fun FleetStartScreen(
    state: AppState,
    modifier: Modifier = Modifier
) {
    // observeAsState(null) starts as null, so nothing is composed until the LiveData delivers a
    // service, and a later null value removes the screen again.
    state.service.observeAsState(null).value?.let { service ->
        StartScreenInt(state, service, modifier)
    }
}

/**
 * Returns true only for Recall and Abandon, so Stop and any other interruption give false.
 */
fun isSpecialInterrupt(interrupt: Interaction.Interruption): Boolean {
    return interrupt is Recall || interrupt is Abandon
}

@Composable
private fun StartScreenInt(
    state: AppState,
    service: StarterService,
    modifier: Modifier = Modifier
) {

    val now by service.timeDisplay.now.observeAsStateForced()
    val startState by service.state.state.observeAsStateForced()
    // Recomputed only when startState changes, and every state other than Idle counts as running.
    val running = remember(startState) {
        startState != StarterService.State.Idle
    }

    val settings = state.settings

    val canRepeat by service.state.canRepeat.observeAsStateForced()

    // Kept across recompositions by remember, but it resets to false when the composable leaves
    // the composition.
    var fullStopRequested by remember {
        mutableStateOf(false)
    }

    // The dialog stays visible while the flag is set, and its first lambda clears the flag.
    if (fullStopRequested) {
        StopConfirmation(
            { fullStopRequested = false },
            stop = { service.execute(Stop) }
        )
    }

    val flags = @Composable {
        Flags(service)
    }
    // weight needs a ColumnScope receiver, which is why the slot is typed this way. Here the slot
    // takes half the weight share and is capped at 110 dp high.
    val tts: @Composable ColumnScope.() -> Unit = {
        AdjustableTimeToStart(
            service.timeDisplay,
            service.state,
            service.raceCaster,
            settings.fleetSettings.notificationMode,
            service::execute,
            Modifier
                .weight(1 / 2f)
                .heightIn(max = 110.dp)
        )
    }
    val actions: @Composable ColumnScope.() -> Unit = {
        StartActions(
            service,
            now,
            running,
            canRepeat,
            {
                // A repeat always targets the next possible start time with the simple form of the
                // active sequence.
                service.execute(
                    Repeat(
                        service.nextPossibleStartTime,
                        service.activeSequence.simple()
                    )
                )
            },
            service::execute,
            settings.activeSequence,
            Modifier.weight(1f)
        )
    }
    // Start clamps the chosen date with max. A date of 10:05 with a next possible time of 10:07
    // starts at 10:07, and a null date also uses 10:07.
    val controls: @Composable ColumnScope.() -> Unit = {
        StartControls(
            service.timeDisplay,
            service.state,
            service.raceCaster,
            settings.fleetSettings.notificationMode,
            settings.scheduleToFirstStart,
            settings.fleetSettings.minimumDelay,
            {
                // A full stop needs confirmation before it is executed
                if (it is Stop) {
                    // Stop only raises the flag, so it runs only after confirmation.
                    fullStopRequested = true
                } else {
                    // Every other interaction, including Recall and Abandon, is executed at once.
                    service.execute(it)
                }
            },
            { date, saving ->
                service.execute(
                    Start(
                        max(
                            date ?: service.nextPossibleStartTime,
                            service.nextPossibleStartTime
                        ),
                        service.activeSequence.simple()
                    )
                )
                // A null saving value leaves the stored setting unchanged, and a non-null value
                // overwrites scheduleToFirstStart.
                saving?.let {
                    settings.scheduleToFirstStart = it
                }

            },
            { date, advance, saving ->
                service.execute(
                    Resume(
                        max(
                            date ?: service.nextPossibleStartTime,
                            service.nextPossibleStartTime
                        ), advance
                    )
                )
                // Resume passes advance through unchanged and applies the same clamping and saving
                // rule as Start.
                saving?.let {
                    settings.scheduleToFirstStart = it
                }
            }
        )
    }

    // The first lambda stacks all parts in one column. The second splits them into two columns of
    // equal weight.
    AStartScreen(
        state,
        service,
        @Composable { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Order from top to bottom: flags, time to start, start time, actions, controls.
                flags()
                tts()
                StartTime(service.timeDisplay)
                actions()
                controls()
            }
        },
        @Composable { padding ->
            Row(
                modifier = Modifier
                    .padding(padding)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The left column holds flags and time to start.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    flags()
                    tts()
                }

                // The right column holds start time, actions and controls.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    StartTime(service.timeDisplay)
                    actions()
                    controls()
                }
            }
        },
        modifier
    )
}

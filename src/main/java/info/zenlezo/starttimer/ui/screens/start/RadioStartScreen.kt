/*
 * Shows the radio start screen once the app's service is available, wiring every user interaction
 * to StarterService.execute. The timer display, the action buttons and the start controls are
 * built once as composable slots with a ColumnScope receiver. AStartScreen receives two layouts of
 * those slots: one stacks all three in a single column, the other splits them across two weighted
 * columns in a row. A stop request first goes through a confirmation dialog held in local state.
 * Start and resume times are never earlier than the service's next possible start time.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.observeAsStateForced

@Composable
fun RadioStartScreen(
    state: AppState,
    modifier: Modifier = Modifier
) {
    val service = state.service.observeAsState().value

    // Nothing is drawn while the observed service is null, because the inner screen needs a
    // non-null service.
    if (service != null) {
        RadioStartScreenInt(
            state,
            service,
            modifier,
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
    val serviceState by service.state.state.observeAsStateForced()
    // Keyed on serviceState, so the flag is recomputed only when the state changes; every state
    // except Idle counts as running.
    val running = remember(serviceState) { serviceState != StarterService.State.Idle }
    val settings = state.settings

    val canRepeat by service.state.canRepeat.observeAsStateForced()

    // Set by a stop interaction from the controls and reset by the dialog's first callback; while
    // true, the dialog is composed on every recomposition.
    var exitRequested by remember { mutableStateOf(false) }

    if (exitRequested) {
        // The first callback only clears the flag; the second sends the Stop interaction to the
        // service.
        StopConfirmation({ exitRequested = false }, { service.execute(Interaction.Interruption.Stop) })
    }

    // In the start and resume callbacks, a null time falls back to nextPossibleStartTime and any
    // earlier time is raised to it by max, so a request earlier than the next possible start
    // becomes that next possible start.
    val controls: @Composable ColumnScope.() -> Unit = {
        StartControls(
            service.timeDisplay,
            service.state,
            service.raceCaster,
            NotificationMode.race_management,
            settings.scheduleToFirstStart,
            settings.radioSettings.startDelay,
            {
                // A stop is only executed after the user confirms it
                if (it is Interaction.Interruption.Stop) {
                    exitRequested = true
                } else {
                    service.execute(it)
                }
            },
            { startTime, updateSequence ->
                service.execute(
                    Interaction.Start(
                        max(startTime ?: service.nextPossibleStartTime, service.nextPossibleStartTime),
                        service.activeSequence.simple()
                    )
                )

                // A null updateSequence leaves the scheduleToFirstStart setting unchanged;
                // otherwise the new choice is stored after the start is sent.
                if (updateSequence != null) {
                    settings.scheduleToFirstStart = updateSequence
                }
            },
            { startTime, newSequence, updateSequence ->
                service.execute(
                    Interaction.Resume(
                        max(startTime ?: service.nextPossibleStartTime, service.nextPossibleStartTime),
                        newSequence
                    )
                )

                // Unlike start, which uses the simplified active sequence, resume passes the
                // sequence chosen in the controls as given.
                if (updateSequence != null) {
                    settings.scheduleToFirstStart = updateSequence
                }
            }
        )
    }

    // Repeat takes no user input and always restarts at nextPossibleStartTime with the simplified
    // active sequence; weight is available because the slot runs in ColumnScope.
    val actions: @Composable ColumnScope.() -> Unit = {
        StartActions(
            service = service,
            now = now,
            running = running,
            canRepeat = canRepeat,
            onRepeat = {
                service.execute(
                    Interaction.Repeat(
                        service.nextPossibleStartTime,
                        service.activeSequence.simple()
                    )
                )
            },
            execute = service::execute,
            activeSequence = settings.activeSequence,
            modifier = Modifier.weight(1f)
        )
    }

    // In the single-column layout this 0.5 weight against the actions' 1 gives the timer one third
    // of the weighted height, while the controls are unweighted.
    val tts: @Composable ColumnScope.() -> Unit = {
        TimeToStart(
            service.timeDisplay,
            Modifier.weight(0.5f)
        )
    }

    AStartScreen(
        state,
        service,
        { paddings ->
            Column(
                modifier = Modifier
                    .padding(paddings)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                tts()
                actions()
                controls()
            }
        },
        { paddings ->
            Row(
                modifier = Modifier
                    .padding(paddings)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Against the right column's 0.8, this column takes 1/1.8, about 56%, of the row
                // width.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    tts()
                }

                Column(
                    modifier = Modifier.weight(0.8f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    actions()
                    controls()
                }
            }

        },
        modifier
    )
}

/*
 * Renders the match start screen: it waits for the StarterService published by AppState, then lays
 * out flags, time-to-start, start time, action buttons and start controls. Live values from the
 * service (current time, service state, whether a repeat is possible) are observed as Compose
 * state and passed down to those pieces. User actions go back to the service through
 * service::execute, and three pieces of remembered state decide whether the repeat dialog, the
 * flight-count dialog for starting, or the stop confirmation is shown. The same content pieces are
 * handed to AStartScreen in two layouts: one column, or two side-by-side columns.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.configuration.simple.SimpleStartsConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.max
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.SwitchRow
import info.zenlezo.starttimer.ui.observeAsStateForced
import kotlin.math.max

/**
 * Observes the service LiveData starting from null, so nothing is drawn until a StarterService has
 * been published; after that the whole screen is built against that instance.
 */
@Composable
fun MatchStartScreen(state: AppState, modifier: Modifier = Modifier) {
    val service = state.service.observeAsState(null).value
    if (service != null) {
        StartScreenInt(state, service, modifier)
    }
}

/**
 * Each dialog is shown while its remembered flag or value is non-null or true, and closing it
 * resets that value, so the dialogs work independently of each other.
 */
@Composable
private fun StartScreenInt(state: AppState, service: StarterService, modifier: Modifier = Modifier) {
    val now = service.timeDisplay.now.observeAsStateForced()
    val starterServiceState = service.state.state.observeAsStateForced()
    // Keyed on the observed state, so the flag is only recomputed when the service state changes;
    // every state other than Idle counts as running.
    val active = remember(starterServiceState.value) {
        starterServiceState.value != StarterService.State.Idle
    }
    val settings = state.settings
    val canRepeat = service.state.canRepeat.observeAsStateForced()
    val showRepeatDialog = remember { mutableStateOf(false) }
    // Opening this dialog expects the active sequence to have a flight; if it is null, the !!
    // throws while composing.
    if (showRepeatDialog.value) {
        val flight = service.activeSequence.flight!!
        FlightsCountDialog(
            onDismissRequest = { showRepeatDialog.value = false },
            action = R.string.Extend,
            withAttention = flight.attention.enabled,
            onConfirmRequest = { count, attention ->
                service.execute(
                    Interaction.Repeat(
                        service.nextPossibleStartTime, SimpleStartsConfiguration(
                            service.activeSequence.flight!!
                                .simple().with(count, attention)
                        )
                    )
                )
            }
        )
    }
    // Holds the requested start date from StartControls; null means the dialog is closed, and a
    // null date inside the pair means "as soon as possible".
    val showStartDialog = remember { mutableStateOf<Pair<ADate?, Boolean>?>(null) }
    if (showStartDialog.value != null) {
        val flight = service.activeSequence.flight!!
        // The start time is the later of the requested date and nextPossibleStartTime, so a start
        // is never scheduled in the past. For example, with no date it is nextPossibleStartTime,
        // and with a date before that it is also nextPossibleStartTime. The result of execute
        // decides whether the dialog closes.
        FlightsCountDialog(onDismissRequest = {
            showStartDialog.value = null
        }, onConfirmRequest = { count, attention ->
            service.execute(
                Interaction.Start(
                    max(
                        showStartDialog.value!!.first ?: service.nextPossibleStartTime,
                        service.nextPossibleStartTime
                    ), SimpleStartsConfiguration(
                        service.activeSequence.flight!!
                            .simple().with(count, attention)
                    )
                )
            )
        }, withAttention = flight.attention.enabled, action = R.string.Start)
    }
    // Stop is the only interruption that goes through this confirmation; StopConfirmation's stop
    // callback then sends it to the service.
    val showStopConfirmation = remember { mutableStateOf(false) }
    if (showStopConfirmation.value) {
        StopConfirmation(
            onDismissRequest = { showStopConfirmation.value = false },
            stop = {
                service.execute(Interaction.Interruption.Stop)
            }
        )
    }

    // Each piece is built once as a lambda so both layouts below show the same content with the
    // same state.
    val flags: @Composable () -> Unit = { Flags(service) }
    // Weight 0.5 against the action buttons' weight 1 gives this block a third of the leftover
    // column height, capped at 110 dp.
    val tts: @Composable ColumnScope.() -> Unit = {
        AdjustableTimeToStart(
            time = service.timeDisplay,
            state = service.state,
            raceCast = service.raceCaster,
            mode = settings.matchSettings.notificationMode,
            service::execute,
            Modifier.weight(0.5f).heightIn(max = 110.dp)
        )
    }
    val actions: @Composable ColumnScope.() -> Unit = {
        StartActions(
            service = service,
            now = now.value,
            running = active,
            canRepeat = canRepeat.value,
            onRepeat = { showRepeatDialog.value = true },
            execute = service::execute,
            activeSequence = settings.activeSequence,
            Modifier.weight(1f)
        )
    }
    val controls: @Composable ColumnScope.() -> Unit = {
        StartControls(
            time = service.timeDisplay,
            state = service.state,
            raceCast = service.raceCaster,
            mode = settings.matchSettings.notificationMode,
            scheduleToFirstStart = settings.scheduleToFirstStart,
            minimumDelay = settings.matchSettings.minimumDelay,
            onInterrupt = { interaction ->
                when (interaction) {
                    // stopping asks for confirmation first
                    is Interaction.Interruption.Stop -> {
                        // Only sets the flag; the actual Stop is sent later from the confirmation
                        // dialog.
                        showStopConfirmation.value = true
                    }

                    else -> {
                        // Every interruption other than Stop is sent to the service straight away.
                        service.execute(interaction)
                    }
                }
            },
            onStart = { date, saveTime ->
                showStartDialog.value = date to true
                if (saveTime != null) {
                    // A non-null saveTime is written to the settings when the start is requested,
                    // before the user confirms the flight count.
                    settings.scheduleToFirstStart = saveTime
                }
            },
            onResume = { date, scheduled, saveTime ->
                service.execute(
                    Interaction.Resume(
                        max(
                            date ?: service.nextPossibleStartTime,
                            service.nextPossibleStartTime
                        ),
                        scheduled
                    )
                )
                if (saveTime != null) {
                    // Resume skips the flight-count dialog and is executed directly, with the same
                    // clamp to nextPossibleStartTime as Start.
                    settings.scheduleToFirstStart = saveTime
                }
            }
        )
    }
    // The first lambda stacks everything in one column, and the second splits flags and
    // time-to-start from start time, actions and controls into two equal-weight columns.
    AStartScreen(
        state,
        service,
        { padding ->
            Column(
                modifier = Modifier.padding(padding).padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                flags()
                tts()
                StartTime(service.timeDisplay)
                actions()
                controls()
            }
        },
        { padding ->
            Row(
                modifier = Modifier.padding(padding).padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    flags()
                    tts()
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    StartTime(service.timeDisplay)
                    // actions
                    actions()
                    controls()
                }
            }
        },
        modifier
    )

}

/**
 * Asks how many flights to add and, optionally, whether to give attention before each one;
 * confirming passes both values to onConfirmRequest, and the dialog closes only if that returns
 * true.
 */
@Composable
fun FlightsCountDialog(
    onDismissRequest: () -> Unit,
    action: Int,
    withAttention: Boolean,
    onConfirmRequest: (Int, Boolean) -> Boolean
) {
    // The count starts at 1 each time the dialog enters composition and cannot drop below 1.
    val flightsCount = remember {
        mutableStateOf(1)
    }
    // Defaults to true and is passed to onConfirmRequest even when the switch is hidden because
    // withAttention is false.
    val attentionForEach = remember {
        mutableStateOf(true)
    }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = {
                    if (onConfirmRequest(flightsCount.value, attentionForEach.value)) {
                        // When onConfirmRequest returns false, the dialog stays open with its
                        // current values.
                        onDismissRequest()
                    }
                }
            ) {
                Text(stringResource(action))
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onDismissRequest()
                }
            ) {
                Text(stringResource(R.string.Cancel))
            }
        },
        text = {
            Column {
                Text(stringResource(R.string.NumberOfFlightsToAdd))
                Row(
                    modifier = Modifier.height(70.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = {
                            flightsCount.value = max(1, flightsCount.value - 1)
                        }
                    ) {
                        Text("-", fontSize = 32.sp)
                    }
                    // Narrow screens of 360 dp or less get an 80 dp count box instead of 96 dp, to
                    // leave room for the two buttons.
                    Surface(
                        modifier = Modifier.width(if (LocalConfiguration.current.screenWidthDp <= 360) 80.dp else 96.dp)
                            .fillMaxHeight(),
                        shape = MaterialTheme.shapes.medium
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text(flightsCount.value.toString(), fontSize = 32.sp)
                        }
                    }
                    TextButton(
                        onClick = {
                            flightsCount.value = flightsCount.value + 1
                        },
                        shape = MaterialTheme.shapes.large
                    ) {
                        Text("+", fontSize = 32.sp)
                    }
                }
                // The attention switch appears only when the flight has attention enabled.
                if (withAttention) {
                    SwitchRow(R.string.AttentionBeforeEachFlight, attentionForEach.value) {
                        attentionForEach.value = it
                    }
                }
            }
        }
    )
}

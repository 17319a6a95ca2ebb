package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.AutoSizeText
import info.zenlezo.starttimer.ui.observeAsStateForced

/**
 * Shows the time left, flanked in racing mode by buttons that shift the count down or up.
 */
@Composable
fun AdjustableTimeToStart(
    time: StarterService.ObservableTimeDisplay,
    state: StarterService.ObservableStarterState,
    raceCast: StarterService.ObservableRaceCaster,
    mode: NotificationMode,
    execute: (Interaction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val hasNext by state.someStartsLeft.observeAsStateForced()
    val canResume by state.canResume.observeAsStateForced()
    val canStop by state.canStop.observeAsStateForced()
    val casterActive by raceCast.isActive.observeAsStateForced()
    val timeLeft by time.timeLeft.observeAsStateForced()

    // Correction needs a start still pending, a countdown that is running rather than paused, and
    // something to stop; all three must hold.
    val isCorrectionButtonEnabled = remember(hasNext, canResume, canStop) {
        hasNext && !canResume && canStop
    }

    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Manual time correction is only offered while racing without an active race cast
        if (mode == NotificationMode.racing && !casterActive) {
            IconButton(modifier = Modifier
                .fillMaxHeight(),
                enabled = isCorrectionButtonEnabled,
                onClick = remember(execute) { { execute(Interaction.Sync.Down) } }) {
                Icon(imageVector = Icons.Default.FastRewind, contentDescription = "decrease")
            }
        }
        AutoSizeText(
            timeLeft,
            maxFontSize = 500.sp,
            minFontSize = 20.sp,
            alignment = Alignment.Center,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.weight(1f)
        )
        // Must match the condition above so both correction buttons always appear or disappear
        // together.
        if (mode == NotificationMode.racing && !casterActive) {
            IconButton(modifier = Modifier
                .fillMaxHeight(),
                enabled = isCorrectionButtonEnabled,
                onClick = remember(execute) { { execute(Interaction.Sync.Up) } }) {
                Icon(imageVector = Icons.Default.FastForward, contentDescription = "increase")
            }
        }
    }
}

/**
 * Confirmation dialog guarding the stop action.
 */
@Composable
fun StopConfirmation(
    onDismissRequest: () -> Unit,
    stop: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = remember(stop, onDismissRequest) {
                    {
                        // The race is stopped before the dialog is dismissed, so closing never
                        // happens without the stop having run.
                        stop()
                        onDismissRequest()
                    }
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.error
                )
            ) {
                Text("[X] Stop race")
            }
        },
        dismissButton = {
            TextButton(onClick = remember(onDismissRequest) { onDismissRequest }) {
                Text("[Y] Cancel")
            }
        },
        title = { Text("Stop this race?") },
        text = { Text("Current count down and all pending countdowns will be stopped.") }
    )
}

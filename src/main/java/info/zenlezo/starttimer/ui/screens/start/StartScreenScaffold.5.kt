package info.zenlezo.starttimer.ui.screens.start

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.nextMinuteStart
import info.zenlezo.starterkit.glue.toADate
import info.zenlezo.starterkit.glue.toLocalDateTime
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.ButtonOptions
import info.zenlezo.starttimer.ui.observeAsStateForced
import java.time.LocalTime
import java.util.Locale

@Composable
private fun RealStartControls(display: StarterService.ObservableTimeDisplay,
                              state: StarterService.ObservableStarterState,
                              mode: NotificationMode,
                              scheduleToFirstStart: Boolean,
                              minimumDelay: Double,
                              onInterrupt: (Interaction.Interruption) -> Unit,
                              onStart: (ADate?, Boolean?) -> Unit,
                              onResume: (ADate?, Boolean?, Boolean?) -> Unit,
                              modifier: Modifier = Modifier){
    val context = LocalContext.current
    // Remembered so the same Logging instance is kept across recompositions.
    val hub = remember {
        object: Logging {}
    }

    val interruptActions by state.interruptActions.observeAsStateForced()
    // Special interrupts are not offered in the interrupt menu
    val menuActions = remember(interruptActions) {
        hub.log.info("Render Interrupt actions: ${interruptActions}")
        interruptActions.filter {
            it.isSpecialInterrupt().not()
        }
    }
    val hasInterruptOptions = remember(menuActions) { menuActions.isNotEmpty() }
    LaunchedEffect(interruptActions, menuActions, hasInterruptOptions) {
        hub.log.info("IAs: ${interruptActions}, MIAs: $menuActions: MA: $hasInterruptOptions")
    }

    val canStart by state.canStart.observeAsStateForced()
    val canResume by state.canResume.observeAsStateForced()
    val canResumeSingle by state.canResumeSingle.observeAsStateForced()
    val canStop by state.canStop.observeAsStateForced()

    Row(modifier.fillMaxWidth().height(45.dp), Arrangement.spacedBy(10.dp), Alignment.Top) {
        // Race management shows a menu of interruption kinds. Every other mode offers only a plain
        // Stop.
        if (mode == NotificationMode.race_management) {
            Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {
                // Menu visibility is local state that each item click or dismissal resets to
                // false.
                var interruptsShown by remember { mutableStateOf(false) }
                DropdownMenu(
                    expanded = interruptsShown,
                    onDismissRequest = { interruptsShown = false }
                ) {
                    menuActions.forEach { ia ->
                        DropdownMenuItem(
                            onClick = {
                                onInterrupt.invoke(ia)
                                interruptsShown = false
                            },
                            content = {
                                Text(
                                    text = ia.interruptionRepresentation(),
                                )
                            }
                        )
                    }
                }
                // Opening the menu is gated on canStop, not on whether menuActions has entries.
                Button(
                    onClick = { interruptsShown = true },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    enabled = canStop,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colors.onSurface
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.Interrupt).toUpperCase(Locale.getDefault()),
                            textAlign = TextAlign.Center
                        )
                        Icon(
                            if (interruptsShown) Icons.Default.ArrowDropUp else
                                Icons.Default.ArrowDropDown,
                            null,
                        )
                    }
                )
            }
        } else {
            // Without race management, the only interruption sent is Stop.
            Button(
                onClick = { onInterrupt.invoke(Interaction.Interruption.Stop) },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                enabled = canStop,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colors.onSurface
                ),
                content = {
                    Icon(
                        Icons.Default.PanTool,
                        null,
                    )
                }
            )
        }
        // One dialog state serves both the resume and the start branch. Each branch's arrow button
        // opens it.
        val dialogState = rememberMaterialDialogState()
        MaterialDialog(
            dialogState,
            content = {
                val now by display.now.observeAsStateForced()
                val startDelay by state.startDelay.observeAsStateForced()
                var toFirstStart by remember { mutableStateOf(scheduleToFirstStart) }

                val lt = remember(now, startDelay) {
                    // Earliest selectable first start: the next minute boundary at least
                    // minimumDelay plus startDelay after now. It is recomputed when the clock or
                    // the delay changes.
                    nextMinuteStart(now, minimumDelay + startDelay).toLocalDateTime().toLocalTime()
                }
                val mlt = remember(now) {
                    // Earliest selectable first-flag time. Only minimumDelay applies here, because
                    // the picked time is itself the flag time.
                    nextMinuteStart(now, minimumDelay + 0.0).toLocalDateTime().toLocalTime()
                }
                ButtonOptions(toFirstStart, listOf(
                    false to stringResource(R.string.FirstFlag),
                    true to stringResource(R.string.FirstStart),
                    ), { toFirstStart = it }, Modifier.fillMaxWidth())

                if (toFirstStart) {
                    // The range ends at LocalTime.MAX, so only times later on the current day,
                    // from lt onward, can be picked.
                    timepicker(lt, timeRange = lt..LocalTime.MAX, is24HourClock = DateFormat.is24HourFormat(context), onTimeChange = {
                        val newStart = it.toADate().addingTimeInterval(-startDelay)
                        when {
                            // The picked time is a first start, so startDelay is subtracted to get
                            // the flag time. The mode argument carries toFirstStart only when it
                            // differs from scheduleToFirstStart and is null otherwise. Resume is
                            // checked before start, so it wins when both are possible.
                            canResume -> onResume.invoke(newStart, false, if (toFirstStart != scheduleToFirstStart) toFirstStart else null)
                            canStart -> onStart.invoke(newStart, if (toFirstStart != scheduleToFirstStart) toFirstStart else null)
                        }
                    })
                } else {
                    timepicker(mlt, timeRange = mlt..LocalTime.MAX, is24HourClock = DateFormat.is24HourFormat(context), onTimeChange = {
                        val newStart = it.toADate()
                        when {
                            // The picked time is passed through unchanged as the flag time. The
                            // arguments are the same as in the first-start branch.
                            canResume -> onResume.invoke(newStart, false, if (toFirstStart != scheduleToFirstStart) toFirstStart else null)
                            canStart -> onStart.invoke(newStart, if (toFirstStart != scheduleToFirstStart) toFirstStart else null)
                        }
                    })
                }
            },
            buttons = {
                positiveButton(stringResource(id = com.vanpra.composematerialdialogs.R.string.done_label),
                    disabled = canResume
                )
                negativeButton(stringResource(id = com.vanpra.composematerialdialogs.R.string.cancel_label))
            }
        )
        // While resuming is possible, the start controls are replaced by resume controls.
        if (canResume) {
            // This is remembered inside the canResume branch, so it resets whenever that branch
            // leaves composition.
            var resumeShown by remember { mutableStateOf(false) }
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                DropdownMenu(
                    expanded = resumeShown,
                    onDismissRequest = { resumeShown = false }
                ) {
                    // Pre-resume, which passes true as the second argument.
                    DropdownMenuItem(
                        onClick = {
                            onResume.invoke(null, true, null)
                            resumeShown = false
                        },
                        content = {
                            Text(
                                text = stringResource(R.string.PreResume)
                            )
                        }
                    )
                    // Real resume, which passes false. It is the same call the Resume button makes
                    // when no choice is offered.
                    DropdownMenuItem(
                        onClick = {
                            onResume.invoke(null, false, null)
                            resumeShown = false
                        },
                        content = {
                            Text(
                                text = stringResource(R.string.RealResume)
                            )
                        }
                    )
                }
                // The choice menu appears only when canResumeSingle holds. Otherwise the tap
                // resumes directly with no time and no mode change.
                Button(
                    onClick = { if (canResumeSingle) resumeShown = true else onResume.invoke(null, false, null) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    content = {
                        Text(stringResource(R.string.Resume))
                    }
                )
            }
            // Unlike the start-branch arrow, this button has no enabled condition. Being inside
            // the canResume branch is its only guard.
            Button(
                onClick = { dialogState.show() },
                modifier = Modifier.fillMaxHeight(),
                content = {
                    Icon(
                        Icons.Filled.ArrowDownward,
                        null,
                    )
                }
            )
        } else {
            // No start time and no mode override are passed, so the caller's defaults apply.
            Button(
                onClick = { onStart.invoke(null, null) },
                enabled = canStart,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                content = {
                    Text(text = stringResource(R.string.Start))
                }
            )
            // Gated on canStart, like the Start button next to it.
            Button(
                onClick = { dialogState.show() },
                enabled = canStart,
                modifier = Modifier.fillMaxHeight(),
                content = {
                    Icon(
                        Icons.Filled.ArrowDownward,
                        null,
                    )
                }
            )
        }
    }
}

package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.FormatListNumbered
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.HourglassBottom
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.HourglassFull
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.uiName

@Composable
fun RadioConfiguration(state: AppState) {
    // Read once per recomposition. Every edit below is a copy of this snapshot with one field
    // changed, so the other fields are written back as they were read.
    val currentConfig = state.settings.radioSettings.active
    // Edits go through StoredList.update; the unchecked cast throws ClassCastException if
    // allSequences is some other list type.
    val updateConfig: (PersistentRadioStartConfiguration) -> Unit = { updated ->
        val sequences = state.settings.radioSettings.allSequences as StartSettings.StoredList<PersistentRadioStartConfiguration>
        sequences.update(updated)
    }
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each run block holds its own remembered expanded flag, so the sequence and rule menus
        // open and close independently.
        run {
            var expanded by remember { mutableStateOf(false) }
            DrawerButton(
                imageVector = Icons.Default.FormatListNumbered, title = R.string.StartSequence,
                gradiented = false, onClickAction = { expanded = true }
            ) {
                Row(
                    modifier = it,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Text(text = currentConfig.sequenceConfiguration.uiName(), modifier = Modifier.padding(8.dp))
                            // The arrow points up while the menu is open and down while it is
                            // closed.
                            Icon(
                                imageVector = if (expanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                                contentDescription = null,
                                tint = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                            )
                        }
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false }
                        ) {
                            // The trailing lambda clears expanded so the menu closes after a pick,
                            // not only on dismiss.
                            SequenceMenu(state, updateConfig, currentConfig) { expanded = false }
                        }
                    }
                }
            }
        }
        run {
            var expanded by remember { mutableStateOf(false) }
            DrawerButton(
                imageVector = Icons.Default.Gavel,
                title = R.string.Rule,
                gradiented = false,
                onClickAction = { expanded = true }
            ) {
                Row(
                    modifier = it,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                            // The required height fixes the flags at 24dp whatever height the row
                            // offers.
                            Flags(
                                modifier = Modifier
                                    .padding(4.dp)
                                    .requiredHeight(24.dp), value = currentConfig.rule.flags,
                            )
                            Text(text = currentConfig.rule.uiName(), modifier = Modifier.padding(8.dp))
                            Icon(
                                imageVector = if (expanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                                contentDescription = null,
                                tint = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                            )
                        }
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false }
                        ) {
                            // Same close-on-pick callback as the sequence menu.
                            RuleMenu(currentConfig, updateConfig) { expanded = false }
                        }
                    }
                }
            }
        }
        // Tapping the row toggles the same flag as the switch, so the whole row works as the
        // control.
        DrawerButton(
            imageVector = Icons.Default.HourglassEmpty, title = R.string.TimeLimits, gradiented = false,
            onClickAction = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = !currentConfig.timeLimit.enabled))) }
        ) {
            Row(
                modifier = it,
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Switch(
                    checked = currentConfig.timeLimit.enabled,
                    onCheckedChange = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = it))) },
                    colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
                )
            }
        }
        // The limit rows animate in and out with the enabled flag instead of being laid out while
        // off.
        AnimatedVisibility(visible = currentConfig.timeLimit.enabled) {
            Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The rows in this group flip timeLimit.enabled when tapped. They only show while
                // it is true, so a tap turns the limit off and hides the group.
                DrawerButton(
                    imageVector = Icons.Default.HourglassTop,
                    title = R.string.FirstMark,
                    gradiented = false,
                    onClickAction = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = !currentConfig.timeLimit.enabled))) }
                ) {
                    FirstMarkContent(currentConfig, updateConfig)
                }
                DrawerButton(
                    imageVector = Icons.Default.HourglassBottom,
                    title = R.string.RaceLimit,
                    gradiented = false,
                    onClickAction = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = !currentConfig.timeLimit.enabled))) }
                ) {
                    RaceLimitContent(currentConfig, updateConfig)
                }
                DrawerButton(
                    imageVector = Icons.Default.HourglassFull,
                    title = R.string.FinishWindow,
                    gradiented = false,
                    onClickAction = { updateConfig(currentConfig.copy(timeLimit = currentConfig.timeLimit.copy(enabled = !currentConfig.timeLimit.enabled))) }
                ) {
                    FinishWindowContent(currentConfig, updateConfig)
                }
            }
        }
        // When no service is bound the safe-call chain yields null, which is not Idle, so the note
        // also shows then.
        val currentServiceState = state.service.value?.state?.state?.value
        // Edits are saved at once, but outside Idle the note tells the user they only take effect
        // on the next start.
        if (currentServiceState != StarterService.State.Idle) {
            Text(
                R.string.OnlyAppliesToNewStarts,
                Modifier
                    .fillMaxWidth()
                    .padding(ButtonDefaults.TextButtonContentPadding),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.subtitle2,
                textAlign = TextAlign.Center
            )
        }
    }
}

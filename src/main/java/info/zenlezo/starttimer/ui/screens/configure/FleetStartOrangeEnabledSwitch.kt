/*
 * Shows a switch bound to the caller's orangeEnabled state; it is disabled while readonly. Each
 * toggle stores the new value and then calls modify().
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Composable
internal fun FleetStartOrangeEnabledSwitch(
    modify: () -> Unit,
    readonly: Boolean,
    orangeEnabled: MutableState<Boolean>,
) {
    // The delegate lets the local name be read and assigned like a Boolean, while the reads and
    // writes go to the passed MutableState.
    var orangeEnabled by orangeEnabled
    Switch(
        checked = orangeEnabled,
        onCheckedChange = remember(modify) {
            {
                // The callback is rebuilt only when modify changes.
                orangeEnabled = it
                modify()
            }
        },
        enabled = !readonly,
        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary),
    )
}

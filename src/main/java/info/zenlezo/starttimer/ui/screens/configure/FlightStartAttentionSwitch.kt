/*
 * Draws the switch that turns the attention signal on or off. Each toggle writes the shared state,
 * which also controls whether the delay row can be edited, and then calls modify.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun AttentionEnabledHeader(
    modify: () -> Unit,
    readonly: Boolean,
    attentionEnabledState: MutableState<Boolean>
) {
    // The switch is disabled in read-only mode, and its thumb takes the theme's primary colour
    // when checked.
    Switch(
        checked = readAttentionEnabled(attentionEnabledState),
        onCheckedChange = {
            writeAttentionEnabled(attentionEnabledState, it)
            modify()
        },
        enabled = !readonly,
        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
    )
}

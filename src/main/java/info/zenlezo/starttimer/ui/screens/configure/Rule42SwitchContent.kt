/*
 * Composable switch bound to the Rule 42 enabled state. Its checked position comes from the state,
 * a toggle stores the new value and then reports the change through modified, and readonly
 * disables it.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Switch that turns Rule 42 on or off, with the theme's primary colour for the checked thumb.
 */
internal class Rule42SwitchContent(
    val modified: () -> Unit,
    val readonly: Boolean,
    val rule42EnabledState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Switch(
            checked = rule42EnabledState.value,
            onCheckedChange = remember(modified) {
                { checked: Boolean ->
                    rule42EnabledState.value = checked
                    // Storing the value first means modified runs after the switch state already
                    // holds the new position. The colours only override the checked thumb and
                    // leave the other SwitchDefaults values as they are.
                    modified()
                }
            },
            enabled = !readonly,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary
            )
        )
    }
}

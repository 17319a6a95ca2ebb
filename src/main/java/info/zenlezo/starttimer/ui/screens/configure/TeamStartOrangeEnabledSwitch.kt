/*
 * Draws a Material Switch bound to the orangeEnabled state. Toggling it stores the new Boolean and
 * then calls modify. The switch is disabled when readonly is true.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TeamStartOrangeEnabledSwitch(
    private val modify: () -> Unit,
    private val readonly: Boolean,
    private val orangeEnabled: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the checked thumb colour is overridden, using the theme's primary colour. All other
        // colours come from SwitchDefaults.
        Switch(
            checked = orangeEnabled.value,
            onCheckedChange = {
                orangeEnabled.value = it
                modify()
            },
            enabled = !readonly,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary
            )
        )
    }
}

/*
 * Renders the time-limit on/off switch bound to timeLimitEnabledState, with the checked thumb in
 * the theme's primary color. Each toggle stores the new value before calling modify(). The switch
 * is disabled while readonly is true.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TeamStartTimeLimitSwitch(private val modify: () -> Unit,
                                        private val readonly: Boolean,
                                        private val timeLimitEnabledState: MutableState<Boolean>) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        val value = timeLimitEnabledState.value

        Switch(value, {
            timeLimitEnabledState.value = it
            modify()
        }, enabled = !readonly, colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary))
    }
}

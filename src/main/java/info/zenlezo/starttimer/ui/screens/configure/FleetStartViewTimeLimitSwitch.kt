/*
 * Draws the switch that turns the time limit on or off as a plain composable rather than a
 * lazy-list item, writing to a non-nullable flag the caller holds.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class FleetStartViewTimeLimitSwitch(
    private val modify: () -> Unit,
    private val readonly: Boolean,
    private val timeLimitEnabledState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Switch(
            checked = timeLimitEnabledState.value,
            onCheckedChange = remember(modify) {
                {
                    timeLimitEnabledState.value = it
                    // modify runs after the flag has changed, and the switch is disabled in
                    // readonly mode.
                    modify()
                }
            },
            enabled = !readonly,
            colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
        )
    }
}

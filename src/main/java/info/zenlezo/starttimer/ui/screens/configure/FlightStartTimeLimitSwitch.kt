/*
 * Shows the switch that turns the time limit on or off. It writes the new value into the shared
 * timeLimitEnabled state and then calls modify(). Rows given the same state object, such as the
 * race-limit, finish-window and first-mark rows, become enabled or disabled as it flips.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class FlightStartTimeLimitSwitch(
        private val modify: ()->Unit,
        private val readonly: Boolean,
        private val timeLimitEnabled: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the checked thumb color is set, to the theme's primary color; every other color
        // stays at SwitchDefaults.
        Switch(
                checked = timeLimitEnabled.value,
                onCheckedChange = { on ->
                    timeLimitEnabled.value = on
                    modify()
                },
                enabled = !readonly,
                colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.primary
                )
        )
    }
}

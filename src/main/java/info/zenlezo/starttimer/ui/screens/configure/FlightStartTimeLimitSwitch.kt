package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Its constructor puts modify before readonly, the reverse of the row classes, so positional
 * arguments must follow this order.
 */
private class FlightStartTimeLimitSwitch(
        private val modify: ()->Unit,
        private val readonly: Boolean,
        private val timeLimitEnabled: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The new checked state is stored first, then modify() runs.
        Switch(
                checked = readTimeLimitEnabled(timeLimitEnabled),
                onCheckedChange = { on ->
                    writeTimeLimitEnabled(timeLimitEnabled, on)
                    modify()
                },
                enabled = !readonly,
                colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.primary
                )
        )
    }
}

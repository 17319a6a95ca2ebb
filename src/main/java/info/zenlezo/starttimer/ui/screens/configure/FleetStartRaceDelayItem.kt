/*
 * Renders a switch row that turns a per-fleet race delay override on or off. The switch is checked
 * exactly when raceDelay is non-null.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

internal fun FleetStartRaceDelayItem(
    readonly: Boolean,
    modified: () -> Unit,
    raceDelay: MutableState<Double?>,
): @Composable LazyItemScope.() -> Unit = {
    SwitchRow(
        enabled = !readonly,
        checked = raceDelay.value != null,
        title = R.string.OverrideRaceDelay,
        onCheckedChange = remember(modified) {
            {
                // Turning the switch on starts the override at 0.0, not at a default value.
                // Turning it off clears it to null.
                raceDelay.value = if (it) {
                    0.0
                } else {
                    null
                }
                modified()
            }
        },
    )
}

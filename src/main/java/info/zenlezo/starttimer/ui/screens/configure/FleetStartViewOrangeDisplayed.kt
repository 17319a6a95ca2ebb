package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

private class FleetStartViewOrangeDisplayed(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val orangeDisplayedState: MutableState<Double>,
    private val orangeEnabledState: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The enabled argument follows readonly mode, while enabled2 follows the orange switch.
        // The value is capped at max 600.0, and default is 60.0.
        TimeRow(
            description = R.string.DisplayedFor,
            interval = orangeDisplayedState.value,
            formatter = shortIntervalFormatter,
            step = ::shortStep,
            default = 60.0,
            max = 600.0,
            enabled = !readonly,
            enabled2 = orangeEnabledState.value,
            onValueChange = remember(modify) {
                { newValue: Double ->
                    orangeDisplayedState.value = newValue
                    // The state is written first so modify observes the new duration.
                    modify()
                }
            }
        )
    }
}

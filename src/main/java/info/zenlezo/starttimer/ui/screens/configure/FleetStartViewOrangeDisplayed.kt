/*
 * Renders the lazy-list item for how long orange stays displayed, as a time row limited to 60.0
 * through 600.0. The duration and the orange on/off flag both come from caller-owned states. The
 * row can be edited only when the screen is not readonly and the flag is true.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

internal class FleetStartViewOrangeDisplayed(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val orangeDisplayedState: MutableState<Double>,
    private val orangeEnabledState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        TimeRow(
            title = R.string.DisplayedFor,
            value = orangeDisplayedState.value,
            formatter = shortIntervalFormatter,
            step = ::shortStep,
            minimum = 60.0,
            maximum = 600.0,
            enabled = !readonly && orangeEnabledState.value,
            onChanged = remember(modify) {
                { newValue: Double ->
                    orangeDisplayedState.value = newValue
                    // The duration is stored first, so the caller's modify callback already sees
                    // the new value.
                    modify()
                }
            }
        )
    }
}

/*
 * Shows the attention delay as an editable list row, writing each change into shared state and
 * then calling modify.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

@Composable
fun LazyItemScope.AttentionDelayAfterItem(
    readonly: Boolean,
    modify: () -> Unit,
    attentionDelayAfterState: MutableState<Double>,
    attentionEnabledState: MutableState<Boolean>
) {
        // The row can be edited only when the screen is not read-only and the attention switch is
        // on, so turning attention off freezes the delay at its last value.
        TimeRow(
            title = R.string.DelayToWarning,
            value = readAttentionDelay(attentionDelayAfterState),
            minimum = 0.0,
            maximum = 600.0,
            formatter = shortIntervalFormatter,
            step = ::shortStep,
            enabled = !readonly && readAttentionEnabled(attentionEnabledState),
            onChanged = {
                attentionDelayAfterState.value = it
                modify()
            }
        )
}

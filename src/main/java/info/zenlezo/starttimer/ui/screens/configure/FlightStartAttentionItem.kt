/*
 * Shows an editable row for how long attention stays displayed, built as an item that a lazy list
 * can invoke. TimeRow reports each edit, which is written into the caller-owned
 * attentionRemovedAfter state before modify() is called. Whether the row is enabled depends on the
 * readonly flag and on attentionEnabled as read by readAttentionEnabled.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

internal class FlightStartAttentionItem(
        private val readonly: Boolean,
        private val modify: () -> Unit,
        private val attentionRemovedAfter: MutableState<Double>,
        private val attentionEnabled: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Reading attentionRemovedAfter.value inside this composable makes Compose redraw the row when
     * that state changes.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only this row passes a maximum, 600.0. The row can be edited only while attention is
        // enabled.
        TimeRow(
                R.string.AttentionDisplayedFor,
                value = attentionRemovedAfter.value,
                onChanged = { value ->
                    attentionRemovedAfter.value = value
                    modify()
                },
                maximum = 600.0,
                enabled = !readonly && readAttentionEnabled(attentionEnabled),
                formatter = shortIntervalFormatter,
                step = ::shortStep
        )
    }
}

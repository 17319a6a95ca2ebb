package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

/**
 * Uses the short formatter and step, like the pause between races, rather than the progressive
 * step of the limit rows.
 */
private class FlightStartAttentionItem(
        private val readonly: Boolean,
        private val modify: () -> Unit,
        private val attentionRemovedAfter: MutableState<Double>,
        private val attentionEnabled: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Only this row passes a maxValue, 600.0. attentionEnabled sets highlighting, not whether
        // the row can be edited.
        TimeRow(
                R.string.AttentionDisplayedFor,
                value = readAttentionRemovedAfter(attentionRemovedAfter),
                onValueChange = { value ->
                    writeAttentionRemovedAfter(attentionRemovedAfter, value)
                    modify()
                },
                defaultValue = 60.0,
                maxValue = 600.0,
                enabled = !readonly,
                highlighted = readAttentionEnabled(attentionEnabled),
                formatter = shortIntervalFormatter,
                adjuster = ::shortStep
        )
    }
}

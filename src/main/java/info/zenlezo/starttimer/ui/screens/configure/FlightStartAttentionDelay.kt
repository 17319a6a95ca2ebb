package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

/**
 * Row for the delay before the attention warning, bounded to 0 through 600 and stepped by
 * shortStep. It is enabled only while the attention flag is set.
 */
@Composable
operator fun LazyItemScope.invoke(
    readonly: Boolean,
    modify: () -> Unit,
    attentionDelayAfterState: MutableState<Double>,
    attentionEnabledState: MutableState<Boolean>
) {
        TimeRow(
            labelStringId = R.string.DelayToWarning,
            value = readAttentionDelay(attentionDelayAfterState),
            min = 0.0,
            max = 600.0,
            uiName = shortIntervalFormatter,
            step = ::shortStep,
            readonly = !readonly,
            enabled = readAttentionEnabled(attentionEnabledState),
            update = {
                attentionDelayAfterState.value = it
                modify()
            }
        )
}

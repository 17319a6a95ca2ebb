package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep

/**
 * Same shape as the race-limit row. Both take a timeLimitEnabled state, so one shared state
 * enables them together.
 */
internal class FlightStartFinishWindowItem(
        private val readonly: Boolean,
        private val modify: ()->Unit,
        private val timeLimitWindow: MutableState<Double>,
        private val timeLimitEnabled: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The write happens before modify(). The row is disabled while readonly or while the time
        // limit is switched off.
        TimeRow(
                R.string.FinishWindow,
                value = timeLimitWindow.value,
                onChanged = { value ->
                    timeLimitWindow.value = value
                    modify()
                },
                enabled = !readonly && timeLimitEnabled.value,
                formatter = longIntervalFormatter,
                step = ::progressiveStep
        )
    }
}

/*
 * Shows an editable row for the first-mark time limit, which is kept in a nullable state where
 * null means no limit. TimeRow works only with plain numbers, so a stored null is passed in as
 * 0.0, and a 0.0 coming back is stored as null. Each write is followed by modify().
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatterWithDisabled
import info.zenlezo.starttimer.ui.components.progressiveStep

/**
 * The row is editable only while the time-limit switch is on and the screen is not read-only.
 */
internal class FlightStartFirstMarkItem(
        private val readonly: Boolean,
        private val modify: ()->Unit,
        private val timeLimitFirstMark: MutableState<Double?>,
        private val timeLimitEnabled: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // For example, a stored null appears as 0.0 through longIntervalFormatterWithDisabled.
        // Picking 0.0 again stores null rather than a zero-length limit.
        TimeRow(
                R.string.FirstMark,
                value = timeLimitFirstMark.value ?: 0.0,
                onChanged = { value ->
                    // zero means no first-mark limit
                    timeLimitFirstMark.value = if (value == 0.0) null else value
                    modify()
                },
                enabled = !readonly && timeLimitEnabled.value,
                formatter = longIntervalFormatterWithDisabled,
                step = ::progressiveStep
        )
    }
}

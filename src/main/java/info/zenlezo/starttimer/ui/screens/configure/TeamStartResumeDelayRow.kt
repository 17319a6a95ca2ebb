/*
 * Edits the delay from resume to sequence start after an interruption. It uses a TimeRow with a
 * localized subtitle, a constant 5 step and bounds of 10 to 60. Each change is stored and then
 * reported through modify.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter

internal class TeamStartResumeDelayRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val resumeDelay: MutableState<Double>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The subtitle is resolved with stringResource inside the composable, so it follows the
        // current configuration whenever the row recomposes.
        val afterInterruption = stringResource(R.string.TimeFromResumeToTheSequenceStartAfterInterruption)
        // At 5 per step, the range from 10 to 60 spans ten steps. For example, 10 becomes 15 after
        // one step up.
        TimeRow(
            R.string.DelayAfterInterruption,
            resumeDelay.value,
            subtitle = afterInterruption,
            // Fixed 5-second step regardless of the current value
            step = { 5.0 },
            minimum = 10.0,
            maximum = 60.0,
            enabled = !readonly,
            formatter = shortIntervalFormatter
        ) {
            resumeDelay.value = it
            modify()
        }
    }
}

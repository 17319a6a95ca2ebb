/*
 * Shows the first-mark time limit as a TimeRow whose value comes from timeLimitFirstMark, with
 * null shown as 0.0. Edits write back to that state and then call modify. The row is editable only
 * when it is not readonly and timeLimitEnabled is true.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatterWithDisabled
import info.zenlezo.starttimer.ui.components.progressiveStep

internal class TimeLimitRowContent(private val readonly: Boolean, val modify: () -> Unit, val timeLimitFirstMark: MutableState<Double?>, val timeLimitEnabled: MutableState<Boolean>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        TimeRow(
            title = R.string.FirstMark,
            value = timeLimitFirstMark.value ?: 0.0,
            onChanged = remember(modify) {
                { mark: Double ->
                    // zero means no first mark
                    timeLimitFirstMark.value = mark.takeIf { it != 0.0 }
                    // Example: choosing 0.0 stores null, and a stored null reads back as 0.0, so
                    // the value round-trips; modify runs after the write and sees the new mark.
                    modify()
                }
            },
            enabled = !readonly && timeLimitEnabled.value,
            formatter = longIntervalFormatterWithDisabled,
            step = ::progressiveStep
        )
    }
}

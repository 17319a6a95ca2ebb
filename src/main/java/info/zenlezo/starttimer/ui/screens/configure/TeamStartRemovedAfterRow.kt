/*
 * Edits the orangeRemoved duration through a TimeRow between 60 and 600, stepping with shortStep
 * and formatting with shortIntervalFormatter. Unlike the single-state rows, it reads two states.
 * Turning orangeEnabled off freezes the value but keeps it as it is.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

internal class TeamStartRemovedAfterRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val orangeRemoved: MutableState<Double>,
    private val orangeEnabled: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // enabled reads orangeEnabled.value during composition, so changing that flag recomposes
        // this row. The row is editable only when it is not readonly and the flag is true.
        TimeRow(
            R.string.RemovedAfter,
            orangeRemoved.value,
            minimum = 60.0,
            maximum = 600.0,
            enabled = !readonly && orangeEnabled.value,
            step = ::shortStep,
            formatter = shortIntervalFormatter
        ) {
            orangeRemoved.value = it
            modify()
        }
    }
}

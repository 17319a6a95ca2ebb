/*
 * Renders one lazy-list row that edits the value in orangeDisplayedState through TimeRow, bounded
 * between 60.0 and 600.0 and stepped by shortStep. The row can be edited only when readonly is
 * false and orangeEnabledState is true. Each accepted change is written to the state before
 * modify() is called.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

internal class TeamStartDisplayedForItem(private val readonly: Boolean,
                                         private val modify: () -> Unit,
                                         private val orangeDisplayedState: MutableState<Double>,
                                         private val orangeEnabledState: MutableState<Boolean>) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val displayFor = orangeDisplayedState.value
        val values = shortIntervalFormatter
        // 10*60.0 gives 600.0, ten times the 60.0 minimum passed below.
        val limit = 10*60.0

        TimeRow(R.string.DisplayedFor, displayFor,
            minimum = 60.0, maximum = limit,
            enabled = !readonly && orangeEnabledState.value, formatter = values,
            step = ::shortStep) {
            orangeDisplayedState.value = it
            modify()
        }
    }
}

/*
 * Edits the time between races with a TimeRow, using shortStep and shortIntervalFormatter. Changes
 * are written into the shared MutableState and then modify is called. The row is disabled when
 * readonly is true.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

internal class TeamStartTimeBetweenRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val timeBetweenRaces: MutableState<Double>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // No minimum or maximum is passed here, so the bounds are TimeRow's default parameter
        // values.
        TimeRow(
            R.string.TimeBetweenRaces,
            timeBetweenRaces.value,
            enabled = !readonly,
            step = ::shortStep,
            formatter = shortIntervalFormatter
        ) {
            timeBetweenRaces.value = it
            modify()
        }
    }
}

/*
 * Shows a time row for the time between races, bound to the caller's timeBetweenRaces state and
 * disabled while readonly.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Composable
internal fun LazyItemScope.FleetStartTimeBetweenRow(
    readonly: Boolean,
    modify: () -> Unit,
    timeBetweenRaces: MutableState<Double>,
) {
    var timeBetweenRaces by timeBetweenRaces
    // Unlike the orange removal row, no minimum or maximum is passed, so the allowed range is
    // TimeRow's default.
    TimeRow(
        title = R.string.TimeBetweenRaces,
        value = timeBetweenRaces,
        enabled = !readonly,
        formatter = shortIntervalFormatter,
        step = ::shortStep,
        onChanged = remember(modify) {
            {
                // Each change writes the new value and then calls modify().
                timeBetweenRaces = it
                modify()
            }
        },
    )
}

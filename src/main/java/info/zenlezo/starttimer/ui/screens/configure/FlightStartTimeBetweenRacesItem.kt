/*
 * Shows the editable row for the time between races, using the short interval formatter and step.
 * It is the only row here that no switch controls: only the readonly flag decides whether it is
 * enabled. Each edit writes timeBetweenRaces and then calls modify().
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

internal class FlightStartTimeBetweenRacesItem(
        private val readonly: Boolean,
        private val modify: ()->Unit,
        private val timeBetweenRaces: MutableState<Double>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        TimeRow(
                R.string.TimeBetweenRaces,
                value = timeBetweenRaces.value,
                onChanged = {
                    timeBetweenRaces.value = it
                    modify()
                },
                formatter = shortIntervalFormatter,
                step = ::shortStep,
                enabled = !readonly,
        )
    }
}

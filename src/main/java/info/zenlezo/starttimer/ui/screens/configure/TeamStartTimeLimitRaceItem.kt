/*
 * Renders the race-limit row of a lazy list. It passes timeLimitRaceState to TimeRow with a 60.0
 * minimum, longIntervalFormatter and progressiveStep. Because no maximum is given, TimeRow's own
 * default upper bound applies. Accepted values are written to timeLimitRaceState before modify()
 * is called, so modify sees the new value.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep

/**
 * Race-limit row. Both readonly and the time-limit switch state gate changes.
 */
internal class TeamStartTimeLimitRaceItem(private val readonly: Boolean,
                                          private val modify: () -> Unit,
                                          private val timeLimitRaceState: MutableState<Double>,
                                          private val timeLimitEnabledState: MutableState<Boolean>) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val bestTime = timeLimitRaceState.value
        val values = longIntervalFormatter
        val enabled = !readonly

        // timeLimitEnabledState.value is read during composition, so a change to that state
        // recomposes this row and toggles whether it can be edited.
        TimeRow(R.string.RaceLimit, bestTime,
            minimum = 60.0,
            formatter = values,
            enabled = enabled && timeLimitEnabledState.value,
            step = ::progressiveStep) {
            timeLimitRaceState.value = it
            modify()
        }
    }
}

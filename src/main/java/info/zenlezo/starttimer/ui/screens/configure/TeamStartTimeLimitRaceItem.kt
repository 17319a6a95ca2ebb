package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep

/**
 * Race-limit row. edit follows readonly, while editable follows the time-limit switch state, so
 * both gate changes.
 */
internal class TeamStartTimeLimitRaceItem(private val readonly: Boolean,
                                          private val modify: () -> Unit,
                                          private val timeLimitRaceState: MutableState<Double>,
                                          private val timeLimitEnabledState: MutableState<Boolean>) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val bestTime = teamStartViewTimeLimitRace(timeLimitRaceState)
        val values = longIntervalFormatter
        val enabled = !readonly

        // lower is 60.0 and no upper bound is passed here. progressiveStep sets the step and
        // longIntervalFormatter formats the values.
        TimeRow(R.string.RaceLimit, bestTime,
            lower = 60.0,
            values = values,
            edit = enabled, editable = teamStartViewTimeLimitEnabled(timeLimitEnabledState),
            setter = ::progressiveStep) {
            // The new value is stored before modify() is called.
            setTeamStartViewTimeLimitRace(timeLimitRaceState, it)
            modify()
        }
    }
}

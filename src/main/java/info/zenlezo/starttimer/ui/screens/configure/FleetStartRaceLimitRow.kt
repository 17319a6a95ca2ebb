/*
 * Shows a lazy-list row that edits the fleet's overall race time limit through TimeRow, in the
 * same way as the finish-window row. The class itself serves as the composable content of a list
 * item and ignores its scope. Each edit stores the new non-null value in the shared state and then
 * calls modify to report the change.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep
import info.zenlezo.starttimer.ui.components.TimeRow

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal class FleetStartRaceLimitRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val timeLimitRaceState: MutableState<Double>,
    private val timeLimitEnabledState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    public override fun invoke(
        scope: LazyItemScope,
    ) {
            // Reading the states here subscribes the row to them, so changing the race limit or
            // the toggle elsewhere redraws it.
            val race = timeLimitRaceState.value
            val enabled = !readonly
            val timeLimitEnabled = timeLimitEnabledState.value
            // Input is disabled when the screen is readonly or the time-limit toggle is off; the
            // current limit is still shown.
            TimeRow(
                value = race,
                title = R.string.RaceLimit,
                formatter = longIntervalFormatter,
                step = ::progressiveStep,
                onChanged = { timeLimitRaceState.value = it; modify() },
                enabled = enabled && timeLimitEnabled,
            )
    }
}

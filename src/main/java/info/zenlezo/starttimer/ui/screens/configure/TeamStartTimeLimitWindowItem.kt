package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep

/**
 * Finish-window row. edit follows readonly, while editable follows the time-limit switch state, so
 * both gate changes.
 */
internal class TeamStartTimeLimitWindowItem(private val readonly: Boolean,
                                            private val modify: () -> Unit,
                                            private val timeLimitWindowState: MutableState<Double>,
                                            private val timeLimitEnabledState: MutableState<Boolean>) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val bestTime = teamStartViewTimeLimitWindow(timeLimitWindowState)
        val values = longIntervalFormatter
        val enabled = !readonly

        // lower is 60.0 with no upper bound. progressiveStep and longIntervalFormatter match the
        // race-limit row.
        TimeRow(R.string.FinishWindow, bestTime,
            lower = 60.0,
            values = values,
            edit = enabled, editable = teamStartViewTimeLimitEnabled(timeLimitEnabledState),
            setter = ::progressiveStep) {
            // The new value is stored before modify() is called.
            setTeamStartViewTimeLimitWindow(timeLimitWindowState, it)
            modify()
        }
    }
}

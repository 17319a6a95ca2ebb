/*
 * Renders the finish-window row of a lazy list. It passes timeLimitWindowState to TimeRow with a
 * 60.0 minimum, longIntervalFormatter and progressiveStep, and leaves the upper bound to TimeRow's
 * default. Accepted values go into timeLimitWindowState, and then modify() is called. This is the
 * same flow as the race-limit row, but on its own state.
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
 * Finish-window row. Both readonly and the time-limit switch state gate changes.
 */
internal class TeamStartTimeLimitWindowItem(private val readonly: Boolean,
                                            private val modify: () -> Unit,
                                            private val timeLimitWindowState: MutableState<Double>,
                                            private val timeLimitEnabledState: MutableState<Boolean>) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val bestTime = timeLimitWindowState.value
        val values = longIntervalFormatter
        val enabled = !readonly

        // Reading timeLimitEnabledState.value here ties the row's enabled flag to that state, so a
        // change to it recomposes the row.
        TimeRow(R.string.FinishWindow, bestTime,
            minimum = 60.0,
            formatter = values,
            enabled = enabled && timeLimitEnabledState.value,
            step = ::progressiveStep) {
            timeLimitWindowState.value = it
            modify()
        }
    }
}

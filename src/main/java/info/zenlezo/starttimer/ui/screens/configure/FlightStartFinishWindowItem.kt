package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep

/**
 * Same shape as the race-limit row. Both take a timeLimitEnabled state, so one shared state
 * highlights them together.
 */
private class FlightStartFinishWindowItem(
        private val readonly: Boolean,
        private val modify: ()->Unit,
        private val timeLimitWindow: MutableState<Double>,
        private val timeLimitEnabled: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The write happens before modify(). The switch state never disables the row; only
        // readonly does.
        TimeRow(
                R.string.FinishWindow,
                value = readTimeLimitWindow(timeLimitWindow),
                onValueChange = { value ->
                    writeTimeLimitWindow(timeLimitWindow, value)
                    modify()
                },
                defaultValue = 60.0,
                enabled = !readonly,
                highlighted = readTimeLimitEnabled(timeLimitEnabled),
                formatter = longIntervalFormatter,
                adjuster = ::progressiveStep
        )
    }
}

package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatterWithDisabled
import info.zenlezo.starttimer.ui.components.progressiveStep

/**
 * The time-limit switch only drives highlighting. The row stays editable while the switch is off;
 * only readonly disables it.
 */
private class FlightStartFirstMarkItem(
        private val readonly: Boolean,
        private val modify: ()->Unit,
        private val timeLimitFirstMark: MutableState<Double?>,
        private val timeLimitEnabled: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The stored value is nullable. Null is shown as 0.0, and 0.0 is written back as null, so
        // an empty setting survives a round trip unchanged.
        TimeRow(
                R.string.FirstMark,
                value = readTimeLimitFirstMark(timeLimitFirstMark) ?: 0.0,
                onValueChange = { value ->
                    // zero means no first-mark limit
                    writeTimeLimitFirstMark(timeLimitFirstMark, if (value == 0.0) null else value)
                    modify()
                },
                defaultValue = 60.0,
                enabled = !readonly,
                highlighted = readTimeLimitEnabled(timeLimitEnabled),
                formatter = longIntervalFormatterWithDisabled,
                adjuster = ::progressiveStep
        )
    }
}

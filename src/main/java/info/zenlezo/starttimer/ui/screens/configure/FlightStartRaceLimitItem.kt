package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep

/**
 * The race limit is non-null, so zero is stored as it is, unlike the first mark, where zero
 * becomes null.
 */
private class FlightStartRaceLimitItem(
        private val readonly: Boolean,
        private val modify: ()->Unit,
        private val timeLimitRace: MutableState<Double>,
        private val timeLimitEnabled: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // timeLimitEnabled only sets highlighting; editing is blocked by readonly alone. The new
        // value is written before modify().
        TimeRow(
                R.string.RaceLimit,
                value = readTimeLimitRace(timeLimitRace),
                onValueChange = { value ->
                    writeTimeLimitRace(timeLimitRace, value)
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

/*
 * Shows an editable row for the overall race time limit, and both of its values live in
 * MutableState objects owned by the caller. Each edit from TimeRow lands in timeLimitRace and is
 * followed by modify(). The row is enabled through timeLimitEnabled, so passing the same state
 * object to the time-limit switch turns the row on and off with it.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep

internal class FlightStartRaceLimitItem(
        private val readonly: Boolean,
        private val modify: ()->Unit,
        private val timeLimitRace: MutableState<Double>,
        private val timeLimitEnabled: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Unlike the attention row, this row passes no maximum to TimeRow.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Editing is blocked by readonly or a switched-off time limit. The new value is written
        // before modify().
        TimeRow(
                R.string.RaceLimit,
                value = timeLimitRace.value,
                onChanged = { value ->
                    timeLimitRace.value = value
                    modify()
                },
                enabled = !readonly && timeLimitEnabled.value,
                formatter = longIntervalFormatter,
                step = ::progressiveStep
        )
    }
}

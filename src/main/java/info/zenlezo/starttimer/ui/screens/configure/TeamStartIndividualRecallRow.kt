/*
 * Edits the individual recall limit, a Double kept in shared MutableState, through a TimeRow. Its
 * change callback writes the new value back and then calls modify.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter

internal class TeamStartIndividualRecallRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val individualRecallMax: MutableState<Double>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The bounds passed are 60 and 240, with a constant step of 60. At that step the range
        // covers 60, 120, 180 and 240. Editing is off when readonly is true.
        TimeRow(
            R.string.IndividualRecallLimit,
            individualRecallMax.value,
            // Fixed one-minute step regardless of the current value
            step = { 60.0 },
            minimum = 60.0,
            maximum = 240.0,
            enabled = !readonly,
            formatter = shortIntervalFormatter
        ) {
            individualRecallMax.value = it
            // modify runs after the state write, so it sees the updated limit.
            modify()
        }
    }
}

/*
 * Lazy-list item that edits the Rule 42 minimum wind speed through IntervalRow with bounds of 1.0
 * and 100.0. Each change is written into the shared speed state and then modified is called. The
 * Rule 42 enabled state only gates input, so switching Rule 42 off leaves the stored speed as it
 * is and locks the row.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.IntervalRow

/**
 * Minimum wind speed for Rule 42, editable only while Rule 42 is switched on.
 */
internal class WindSpeedRowItem(
    val readonly: Boolean,
    val modified: () -> Unit,
    val rule42WindSpeedState: MutableState<Double>,
    val rule42EnabledState: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        IntervalRow(
            title = R.string.MinimumWindSpeed,
            value = rule42WindSpeedState.value,
            enabled = !readonly && rule42EnabledState.value,
            minimum = 1.0,
            maximum = 100.0,
            onChanged = remember(modified) {
                { speed: Double ->
                    rule42WindSpeedState.value = speed
                    // The row's label is a new WindSpeedTextContent over the same state, so the
                    // displayed speed follows this write on the next recomposition.
                    modified()
                }
            },
            text = { WindSpeedTextContent(rule42WindSpeedState)() }
        )
    }
}

/*
 * Shows the number of matches as a numeric list row bounded from 1 to 9, storing each change in
 * shared state and then calling modify.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.NumberRow

@Composable
fun LazyItemScope.MatchesCountItem(
    readonly: Boolean,
    modify: () -> Unit,
    matchesCountState: MutableState<Int>
) {
        // The row is locked in read-only mode, so no change reaches the state.
        NumberRow(
            title = R.string.MatchesCount,
            value = readMatchesCount(matchesCountState),
            minimum = 1,
            maximum = 9,
            enabled = !readonly,
            onChanged = {
                writeMatchesCount(matchesCountState, it)
                modify()
            },
        )
}

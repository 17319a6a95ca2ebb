package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.NumberRow

/**
 * Number row for the matches count, with bounds 1 through 9 passed in.
 */
@Composable
operator fun LazyItemScope.invoke(
    readonly: Boolean,
    modify: () -> Unit,
    matchesCountState: MutableState<Int>
) {
        NumberRow(
            labelStringId = R.string.MatchesCount,
            value = readMatchesCount(matchesCountState),
            min = 1,
            max = 9,
            readonly = !readonly,
            update = {
                writeMatchesCount(matchesCountState, it)
                modify()
            },
        )
}

/*
 * Shows the race area dialog's flag setting as a clickable list row with the current flag drawn at
 * its end.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.SimpleFlagView

class RaceAreaDialogFlagRow(
    private val selectingFlagState: MutableState<Boolean>,
    private val flagState: MutableState<ClassFlag>
) {
    /**
     * A click only sets selectingFlagState to true; this row never writes flagState and never sets
     * selectingFlagState back to false.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The trailing 30.dp flag is drawn from flagState on each
        // recomposition, so it follows changes to flagState.
        ClickableListRow(
            title = R.string.AreaFlag,
            onClick = { selectingFlagState.value = true },
            trailing = {
                SimpleFlagView(
                    flag = flagState.value.flag,
                    modifier = Modifier.size(30.dp)
                )
            }
        )
    }
}

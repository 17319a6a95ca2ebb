/*
 * Renders a right-aligned, vertically centered text button inside an animated-visibility scope.
 * Pressing it ends selection mode and empties the shared list of selected logs. Both the list and
 * the selecting flag come from the caller, so the caller's own state objects are changed.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import info.zenlezo.starterkit.log.StartsLogFile

class ClearSelectionContent(
    private val selected: SnapshotStateList<StartsLogFile>,
    private val selectingState: MutableState<Boolean>
) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Leaves selection mode and drops every selected log
        val onClearSelectionClick: () -> Unit = remember {
            {
                selectingState.value = false
                selected.clear()
            }
        }
        // fillMaxHeight with End arrangement pins the button to the right, centered in whatever
        // height the parent gives.
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClearSelectionClick){
                Text(stringResource(id = info.zenlezo.starttimer.R.string.clear_selection))
            }
        }
    }
}

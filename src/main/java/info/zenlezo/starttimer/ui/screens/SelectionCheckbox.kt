/*
 * Draws a checkbox inside an animated-visibility scope, checked when the given log is in the
 * shared selection list. Toggling it passes the new value to a SelectionToggle, which adds or
 * removes that log. Because the list is snapshot state, the change recomposes the box.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import info.zenlezo.starterkit.log.StartsLogFile

class SelectionCheckbox(
    private val selected: SnapshotStateList<StartsLogFile>,
    private val logFile: StartsLogFile
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        Checkbox(
            checked = logFile in selected,
            onCheckedChange = SelectionToggle(selected, logFile),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.primary
            )
        )
    }
}

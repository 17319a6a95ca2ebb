/*
 * Draws one cell of a flag grid tied to two shared selection states. Clicking the cell toggles the
 * right-hand choice through RightFlagClickAction, while the left-hand choice only blocks and fades
 * the matching cell. Both states are read inside the composable, so a change to either one
 * recomposes the cell.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import info.zenlezo.starterkit.configuration.ClassFlag

/**
 * content indexes items directly, so the grid must pass indices inside its bounds; the cell of the
 * right-hand choice gets a half-transparent primary background.
 */
class CompetitorsGridFirstItem(
    private val items: List<ClassFlag>,
    private val itemSelectedLeft: MutableState<ClassFlag?>,
    private val itemSelectedRight: MutableState<ClassFlag?>
) {
    // A flag already chosen on the left cannot be picked on the right and is shown dimmed.
    val content: @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
        val flag = items[index]
        val modifier: Modifier =
            Modifier.clickable(
                enabled = flag != itemSelectedLeft.value,
                onClick = RightFlagClickAction(flag, itemSelectedRight)
            )
                .background(color = if (itemSelectedRight.value == flag) MaterialTheme.colors.primary.copy(
                    alpha = 0.5f
                ) else Color.Transparent)
        Box(modifier = modifier) {
            // The third argument is 1f, or 0.5f for the left choice; for example, left = A makes
            // A's cell faded and unclickable.
            SimpleFlagView(
                flag.flag,
                Modifier.aspectRatio(1f)
                    .padding(8.dp),
                if (flag != itemSelectedLeft.value) 1f else 0.5f
            )
        }
    }
}

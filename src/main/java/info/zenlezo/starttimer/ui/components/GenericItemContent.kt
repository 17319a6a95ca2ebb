/*
 * Renders one item row: a caller-supplied leading slot, then the start actions, then trailing
 * extras placed in the same Row scope. All inputs are fixed when the instance is constructed, and
 * the row is drawn by calling the instance as a composable.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.actions.StartAction

internal class GenericItemContent(
    val preAction: @Composable () -> Unit,
    val actions: List<StartAction>,
    val upcoming: Boolean,
    val extraActions: @Composable RowScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(36.dp)
                .height(IntrinsicSize.Min)
        ) {
            // The leading slot is emitted first, so the actions always sit between it and the
            // extras, 2 dp apart.
            preAction.invoke()
            Actions(
                actions = actions,
                // Actions that are not upcoming are shown dimmed
                modifier = Modifier
                    .height(36.dp)
                    .alpha(if (upcoming) 1.0f else 0.5f)
            )
            // Passing the Row scope lets the extras use row-only modifiers such as weight.
            extraActions.invoke(this)
        }
    }
}

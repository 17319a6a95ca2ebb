/*
 * Dropdown entry for removing flags: a click runs StartActionsRemoveFlagsAction, and the body
 * shows StartActionsRemoveLabel.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.FlagsAction

internal class StartActionsRemoveMenu(
    private val removableFlags: List<FlagsAction.Remove>,
    private val execute: (Interaction) -> Unit,
    private val actions: List<@Composable (() -> Unit) -> Unit>
) {
    @Composable
    operator fun invoke(done: () -> Unit) {
        // Built on each call, so the done callback passed to this call is the one invoked after
        // the removals.
        val action = StartActionsRemoveFlagsAction(removableFlags, execute, done)
        val label = StartActionsRemoveLabel(actions)
        DropdownMenuItem(
            onClick = action::invoke
        ) {
            // with brings the label's RowScope extension invoke into reach inside the item's row.
            with(label) { invoke() }
        }
    }
}

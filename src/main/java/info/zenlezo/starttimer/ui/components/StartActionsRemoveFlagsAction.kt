/*
 * Click handler that sends one flag-removal interaction per removable entry, then calls done once
 * after all of them.
 */
package info.zenlezo.starttimer.ui.components

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.FlagsAction

internal class StartActionsRemoveFlagsAction(
    private val removableFlags: List<FlagsAction.Remove>,
    private val execute: (Interaction) -> Unit,
    private val done: () -> Unit
) {
    operator fun invoke() {
        removableFlags.forEach {
            // Only the first flag of each entry is removed, so two entries yield two interactions.
            execute(Interaction.Flag.Remove(it.flags[0]))
        }
        done()
    }
}

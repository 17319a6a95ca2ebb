/*
 * Draws a checkbox showing whether this sequence is in the shared set. It turns taps into select
 * or deselect callbacks for that one sequence. The box has no state of its own. It shows as
 * checked only after a caller adds cfg to sharedSequences and recomposes.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration

internal class ConfigureStartSequenceSection4_3_4_1(
    private val sharedSequences: Set<PersistentStartSequenceConfiguration>,
    private val cfg: PersistentStartSequenceConfiguration,
    private val onSequenceSelected: (PersistentStartSequenceConfiguration) -> Unit,
    private val onSequenceDeselected: (PersistentStartSequenceConfiguration) -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The scope parameter goes unused. It is there only to match the function type.
        Checkbox(
            checked = sharedSequences.contains(cfg),
            onCheckedChange = { checked ->
                if (checked) {
                    // A tap on an unchecked box arrives with checked true, so cfg is added.
                    onSequenceSelected(cfg)
                } else {
                    // A tap on a checked box arrives with checked false, so cfg is removed.
                    onSequenceDeselected(cfg)
                }
            },
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary)
        )
    }
}

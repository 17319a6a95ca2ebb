/*
 * Wraps the selection checkbox in AnimatedVisibility so it appears and disappears with an
 * animation as the selecting flag changes. The set and both callbacks pass through unchanged to
 * the checkbox class. That class runs inside the visibility content lambda.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration

internal class ConfigureStartSequenceSection4_3_4(
    private val selecting: Boolean,
    private val sharedSequences: Set<PersistentStartSequenceConfiguration>,
    private val cfg: PersistentStartSequenceConfiguration,
    private val onSequenceSelected: (PersistentStartSequenceConfiguration) -> Unit,
    private val onSequenceDeselected: (PersistentStartSequenceConfiguration) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content lambda's receiver is the AnimatedVisibilityScope, so passing this satisfies
        // the checkbox class's function type.
        AnimatedVisibility(
            visible = selecting,
            content = {
                ConfigureStartSequenceSection4_3_4_1(
                    sharedSequences = sharedSequences,
                    cfg = cfg,
                    onSequenceSelected = onSequenceSelected,
                    onSequenceDeselected = onSequenceDeselected
                )(this)
            }
        )
    }
}

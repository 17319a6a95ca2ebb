/*
 * Draws a radio start configuration's name in a full-width row. While selection mode is on, it
 * also shows an animated checkbox that adds the configuration to the shared selection list or
 * removes it. The row and the checkbox read the same selecting state, so switching that state
 * swaps between opening the configuration by tap and choosing it by checkbox.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starttimer.AppState

class ConfigureRadioStartSelection(
    private val selecting: MutableState<Boolean>,
    private val cfg: PersistentRadioStartConfiguration,
    private val state: AppState,
    private val selectedRadioStartSequences: SnapshotStateList<PersistentRadioStartConfiguration>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tapping the row opens the configuration, except while selecting.
        Row(
            Modifier.fillMaxWidth().clickable(enabled = !selecting.value) { state.actions.configureRadioStartSequence(cfg.id) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(cfg.name)
            // The checkbox slides in or out with an animation when selection mode changes, instead
            // of appearing or vanishing at once.
            AnimatedVisibility(visible = selecting.value) {
                // The checked flag is worked out from list membership on each recomposition, so
                // the configuration type's equality decides whether a row shows as checked.
                // Because the list is a SnapshotStateList, adding or removing cfg recomposes this
                // checkbox.
                Checkbox(
                    checked = selectedRadioStartSequences.contains(cfg),
                    onCheckedChange = {
                        if (it) selectedRadioStartSequences.add(cfg) else selectedRadioStartSequences.remove(
                            cfg
                        )
                    }
                )
            }
        }
    }
}

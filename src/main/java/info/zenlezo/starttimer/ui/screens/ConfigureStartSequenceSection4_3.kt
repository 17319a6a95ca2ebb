/*
 * Renders one start-sequence row in a list and wires its gestures. A tap calls the app actions to
 * open configuration for this sequence by its id. A long press enters selection mode and selects
 * this row in one gesture. The title and trailing content come from two other section classes, and
 * the same selecting flag reaches both the row and the trailing checkbox.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable

import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.components.ClickableListRow

/**
 * Every gesture callback is given the same cfg, so one instance stands for exactly one row.
 */
internal class ConfigureStartSequenceSection4_3(
    private val selecting: Boolean,
    private val cfg: PersistentStartSequenceConfiguration,
    private val state: AppState,
    private val onSelectingStarted: () -> Unit,
    private val onSequenceSelected: (PersistentStartSequenceConfiguration) -> Unit,
    private val sharedSequences: Set<PersistentStartSequenceConfiguration>,
    private val onSequenceDeselected: (PersistentStartSequenceConfiguration) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Enabled is the inverse of selecting. On a long press, onSelectingStarted runs before
        // onSequenceSelected.
        ClickableListRow(
            title = { ConfigureStartSequenceSection4_3_1(cfg)() },
            onClick = { state.actions.configureStartSequence(cfg.id) },
            enabled = !selecting,
            onLongClick = {
                onSelectingStarted()
                onSequenceSelected(cfg)
            },
            trailing = {
                ConfigureStartSequenceSection4_3_4(
                    selecting = selecting,
                    sharedSequences = sharedSequences,
                    cfg = cfg,
                    onSequenceSelected = onSequenceSelected,
                    onSequenceDeselected = onSequenceDeselected
                )()
            }
        )
    }
}

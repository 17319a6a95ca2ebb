/*
 * Renders one radio start configuration as a list row that can be deleted after confirmation and
 * wraps the selectable row content. Its delete callback only writes the configuration into a
 * shared state holder, so the actual removal is left to whatever reads that holder.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.components.DeletableWithConfirmation

/**
 * Every item gets the same shared Compose state, so all rows agree on selection mode, the selected
 * list and the pending deletion.
 */
class ConfigureRadioStartItem(
    private val radioSequenceDeleting: MutableState<PersistentRadioStartConfiguration?>,
    private val selecting: MutableState<Boolean>,
    private val state: AppState,
    private val selectedRadioStartSequences: SnapshotStateList<PersistentRadioStartConfiguration>
) : @Composable (LazyItemScope, PersistentRadioStartConfiguration) -> Unit {
    /**
     * The LazyItemScope argument is unused, and a new selection row is built on each
     * recomposition.
     */
    @Composable
    override fun invoke(section: LazyItemScope, cfg: PersistentRadioStartConfiguration) {
        // Deleting only marks the configuration as pending deletion
        DeletableWithConfirmation(onDelete = {
            radioSequenceDeleting.value = cfg
        }) { ConfigureRadioStartSelection(selecting, cfg, state, selectedRadioStartSequences)() }
    }
}

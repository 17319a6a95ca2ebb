/*
 * Draws one team start configuration as an item of a lazy list, using a composable function object
 * that takes the item scope and the configuration. The row sits inside a delete-with-confirmation
 * wrapper. selecting and selectedTeamStartSequences are state shared with the caller: a long press
 * writes both, and the trailing content reads both. A tap, when selection is off, sends the
 * configuration's id to the app state's configure action. The name label, summary and trailing
 * content are built as objects and invoked at once inside their slots.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.DeletableWithConfirmation

internal class ConfigureTeamStartsItem(
    private val teamSequenceDeleting: MutableState<PersistentTeamStartConfiguration?>,
    private val selecting: MutableState<Boolean>,
    private val state: AppState,
    private val selectedTeamStartSequences: SnapshotStateList<PersistentTeamStartConfiguration>,
    private val context: Context
) : @Composable (LazyItemScope, PersistentTeamStartConfiguration) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        cfg: PersistentTeamStartConfiguration
    ) {
        // onDelete only stores cfg in teamSequenceDeleting, and nothing here removes the
        // configuration. Whatever observes that state must do the deletion and clear the value
        // afterwards.
        DeletableWithConfirmation(
            onDelete = {
                teamSequenceDeleting.value = cfg
            }
        ) {
            // enabled reads selecting.value during composition, so every row built this way turns
            // its tap path off as soon as any long press sets selecting to true.
            ClickableListRow(
                enabled = !selecting.value,
                title = { TeamStartNameLabel(cfg)() },
                onClick = {
                    state.actions.configureTeamStartSequence(cfg.id)
                },
                // A long press starts multi-selection with this entry already selected.
                onLongClick = {
                    selecting.value = true
                    selectedTeamStartSequences.add(cfg)
                },
                subtitle = { TeamStartSummary(cfg)() },
                // The start count and, in selection mode only, the selection checkbox.
                trailing = { TeamStartItemContent(cfg, context, selecting, selectedTeamStartSequences)() }
            )
        }
    }
}

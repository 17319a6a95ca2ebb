/*
 * Renders one list row for a stored fleet start configuration, built as a composable function
 * object that a lazy list calls once per item. Every row shares the caller's deletion,
 * selection-mode and selected-list states, so a write from any row changes the whole screen.
 * Tapping the row opens that configuration through the app actions. A long press turns on
 * selection mode and adds the row to the shared selection. While selection mode is on, a checkbox
 * shows and controls whether the row is in that selection.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.DeletableWithConfirmation
import info.zenlezo.starttimer.ui.joinToStringNatural
import info.zenlezo.starttimer.ui.uiName

/**
 * The constructor values belong to the caller and are passed the same way to every row, so a row's
 * writes to them are seen by the rest of the screen.
 */
internal class FleetStartItem(
    private val fleetSequenceDeleting: MutableState<PersistentFleetStartConfiguration?>,
    private val selecting: MutableState<Boolean>,
    private val state: AppState,
    private val selectedStartSequences: SnapshotStateList<PersistentFleetStartConfiguration>,
    private val context: Context
) : @Composable (LazyItemScope, PersistentFleetStartConfiguration) -> Unit {
    @Composable
    override fun invoke(section: LazyItemScope, cfg: PersistentFleetStartConfiguration) {
        // Deleting only stores this configuration in fleetSequenceDeleting, and the caller decides
        // what to do with it.
        DeletableWithConfirmation(
            onDelete = {
                fleetSequenceDeleting.value = cfg
            },
        ) {
            // While selection mode is on, enabled is false, so the row cannot be clicked and the
            // checkbox is the way to change the selection. The subtitle joins the class flags of
            // every start, in start order and with duplicates kept, with a limit of 80 passed to
            // joinToStringNatural.
            ClickableListRow(
                title = { Text(cfg.name) },
                onClick = { state.actions.configureFleetStartSequence(cfg.id) },
                onLongClick =
                {
                    selecting.value = true
                    selectedStartSequences.add(cfg)
                },
                enabled = !selecting.value,
                subtitle = {
                    val pairs = ArrayList<PersistentClassFlag>()
                    cfg.starts.forEach { s ->
                        pairs.addAll(s.classes)
                    }
                    Text(
                        pairs.map { it.uiName() }.joinToStringNatural(limit = 80)
                    )
                },
                trailing = {
                    val starts = cfg.starts.size
                    val enabledStarts =
                        cfg.starts.count { it.enabled }
                    Row(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // When every start is enabled, only the total is shown, so 3 of 3 uses
                        // StartsCount with the number 3. Otherwise 2 of 3 uses SomeStartsCount
                        // with 2 and 3 as format values. In both cases the plural form follows the
                        // total, not the enabled count.
                        if (starts == enabledStarts) {
                            Text(
                                context.resources.getQuantityString(
                                    R.plurals.StartsCount,
                                    starts,
                                    starts,
                                )
                            )
                        } else {
                            Text(
                                context.resources.getQuantityString(
                                    R.plurals.SomeStartsCount,
                                    starts,
                                    enabledStarts,
                                    starts,
                                )
                            )
                        }

                        // The checkbox slides in and out with the selection mode flag, so every
                        // row shows or hides it together.
                        AnimatedVisibility(
                            selecting.value,
                        ) {
                            // The checked state is read again from the shared list on each
                            // recomposition, so a long press on this row marks it checked right
                            // away. Unchecking removes the row from the list but leaves selection
                            // mode on.
                            Checkbox(
                                checked = selectedStartSequences.contains(cfg),
                                onCheckedChange = {
                                    if (it) selectedStartSequences.add(cfg)
                                    else selectedStartSequences.remove(cfg)
                                },
                                colors =
                                CheckboxDefaults.colors(
                                    MaterialTheme.colors.primary
                                )
                            )
                        }
                    }
                }
            )
        }
    }
}

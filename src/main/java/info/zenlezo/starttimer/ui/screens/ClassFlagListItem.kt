/*
 * Draws the list row for one persistent class flag, as an object usable wherever a composable ()
 * -> Unit is expected. A tap passes the flag's id to the app state's configure action. While
 * selecting is true, an animated checkbox shows whether the flag is in sharedClassFlags, and
 * toggling it reports through onClassSelected or onClassDeselected. The row never edits the
 * selection itself: the caller owns the set and the selecting flag and must update them.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.AppState
import info.zenlezo.starttimer.ui.components.ClickableListRow
import info.zenlezo.starttimer.ui.components.SimpleFlagView
import info.zenlezo.starttimer.ui.uiName

internal class ClassFlagListItem(
    private val selecting: Boolean,
    private val cfg: PersistentClassFlag,
    private val state: AppState,
    private val onSelectingStarted: () -> Unit,
    private val onClassSelected: (PersistentClassFlag) -> Unit,
    private val sharedClassFlags: Set<PersistentClassFlag>,
    private val onClassDeselected: (PersistentClassFlag) -> Unit
) : @Composable () -> Unit {
    /**
     * Passing enabled as !selecting turns the tap-to-configure path off during selection, which
     * leaves the checkbox as the way to change membership.
     */
    @Composable
    override fun invoke(): Unit = ClickableListRow(
        enabled = !selecting,
        title = { Text(text = cfg.uiName()) },
        onClick = {
            state.actions.configureClassFlag(cfg.id)
        },
        // A long press starts multi-selection with this flag already selected.
        onLongClick = {
            onSelectingStarted()
            onClassSelected(cfg)
        },
        trailing = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A height of 32dp with an aspect ratio of 1 makes the flag a 32 by 32 dp square
                // at the end of the row.
                SimpleFlagView(
                    flag = cfg.flag,
                    modifier = Modifier
                        .height(32.dp)
                        .aspectRatio(1f)
                )

                AnimatedVisibility(
                    visible = selecting
                ) {
                    // The checked value is read from sharedClassFlags on each composition, so the
                    // box only changes once the caller updates that set in response to the
                    // callbacks.
                    Checkbox(
                        checked = cfg in sharedClassFlags,
                        onCheckedChange = { checked ->
                            if (checked) {
                                onClassSelected(cfg)
                            } else {
                                onClassDeselected(cfg)
                            }
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.colors.primary
                        )
                    )
                }

            }
        }
    )
}

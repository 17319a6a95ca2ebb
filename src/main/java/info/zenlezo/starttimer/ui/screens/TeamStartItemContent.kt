/*
 * Lays out the trailing details of a team start row: a localized count and, in selection mode, the
 * selection checkbox. The count uses the explicit starts when they exist and falls back to the
 * number of classes when starts is null.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starttimer.R

class TeamStartItemContent(
    private val cfg: PersistentTeamStartConfiguration,
    private val context: Context,
    private val selecting: MutableState<Boolean>,
    private val selectedTeamStartSequences: SnapshotStateList<PersistentTeamStartConfiguration>
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // spacedBy with Alignment.End keeps 8 dp between the children and packs them toward the
        // end of the row.
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            (cfg.starts?.size)?.let {
                // The size is passed twice, once to pick the plural form and once as the format
                // argument, so 3 starts selects the plural form and inserts 3. An empty but
                // non-null starts list shows zero starts rather than the class count.
                Text(
                    context.resources.getQuantityString(
                        R.plurals.StartsCount,
                        it,
                        it
                    )
                )
            }
                ?: Text(
                    context.resources.getQuantityString(
                        R.plurals.ClassesCount,
                        cfg.classes.size,
                        cfg.classes.size
                    )
                )

            AnimatedVisibility(visible = selecting.value) {
                // The scope is passed explicitly with invoke(this) because the checkbox is a class
                // that implements a function type.
                TeamStartSelectionCheckbox(
                    selectedTeamStartSequences,
                    cfg
                ).invoke(this)
            }
        }
    }
}

/*
 * A checkbox that shows whether a team start configuration is in the shared selection list and
 * changes that list when toggled. It uses the theme's primary colour when checked.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration

class TeamStartSelectionCheckbox(
    private val selectedTeamStartSequences: SnapshotStateList<PersistentTeamStartConfiguration>,
    private val cfg: PersistentTeamStartConfiguration
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The scope parameter is only there to fit the function type and is never read.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The checked state is taken from list membership, so any change to the SnapshotStateList
        // redraws the box.
        Checkbox(
            checked = selectedTeamStartSequences.contains(cfg),
            onCheckedChange = {
                if (it) selectedTeamStartSequences.add(cfg) else selectedTeamStartSequences.remove(
                    cfg
                )
            }, colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary)
        )
    }
}

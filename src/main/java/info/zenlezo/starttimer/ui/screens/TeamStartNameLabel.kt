/*
 * Shows a team start configuration's name as plain text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration

/**
 * The class keeps cfg so callers can pass the label as a composable lambda.
 */
class TeamStartNameLabel(private val cfg: PersistentTeamStartConfiguration) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Text(text = cfg.name)
    }

}

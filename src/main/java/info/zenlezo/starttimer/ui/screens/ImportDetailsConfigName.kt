/*
 * Shows a start sequence configuration's display name, taken from its uiName extension, as a
 * single Text; ImportDetailsConfigItem uses it for its row title.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starttimer.ui.uiName

internal class ImportDetailsConfigName(
    private val cfg: PersistentStartSequenceConfiguration
) {
    @Composable
    operator fun invoke() {
        Text(
            text = cfg.uiName(),
        )
    }
}

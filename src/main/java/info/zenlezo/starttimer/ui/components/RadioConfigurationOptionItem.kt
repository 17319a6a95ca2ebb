/*
 * Shows a stored start-sequence configuration as plain text, using the name its uiName extension
 * returns.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starttimer.ui.uiName

@Composable
internal fun RowScope.RadioConfigurationOptionItem(
    option: PersistentStartSequenceConfiguration,
) {
    // Uses default padding, unlike the rule entries.
    Text(option.uiName())
}

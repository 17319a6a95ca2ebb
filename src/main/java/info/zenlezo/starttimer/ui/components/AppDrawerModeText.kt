/*
 * Shows the given race mode's display name as a large h5 heading, colored with the theme's
 * onPrimary so it reads on a primary-colored background.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starttimer.ui.uiName

@Composable
internal fun AppDrawerModeText(mode: RaceMode) {
    Text(
        text = mode.uiName(),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.h5,
    )
}

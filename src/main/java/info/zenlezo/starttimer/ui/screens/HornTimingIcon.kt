/*
 * Draws the Campaign horn icon tinted with the theme's primary colour; action is a string resource
 * id used only as the icon's accessibility description.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class HornTimingIcon(
    private val action: Int
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Default.Campaign,
            contentDescription = stringResource(action),
            tint = MaterialTheme.colors.primary
        )
    }
}

/*
 * Draws the given vector as an Icon with a null content description, so it carries no
 * accessibility label.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class ListRowIcon(
    private val icon: ImageVector
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(icon, null)
    }
}

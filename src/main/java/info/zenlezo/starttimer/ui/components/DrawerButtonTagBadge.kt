/*
 * Draws the tag number in the small overline style with 4 dp padding on each side, inside the pill
 * surface that DrawerButtonContent supplies.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun DrawerButtonTagBadge(tag: Int) {
    Text(
        text = tag,
        style = MaterialTheme.typography.overline,
        modifier = Modifier.padding(horizontal = 4.dp),
    )
}

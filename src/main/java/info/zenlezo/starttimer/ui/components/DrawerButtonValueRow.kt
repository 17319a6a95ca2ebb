/*
 * Calls the value slot with a weight 1 modifier, so it fills the width the enclosing row leaves
 * free.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun RowScope.DrawerButtonValueRow(
    value: @Composable (Modifier) -> Unit,
) {
    value(Modifier.weight(1f))
}

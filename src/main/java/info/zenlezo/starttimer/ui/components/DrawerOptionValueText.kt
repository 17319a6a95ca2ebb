/*
 * Shows a value string in the row's leftover space. Weight 1 stretches the text across that space,
 * and end alignment pushes the string against the trailing edge.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun RowScope.DrawerOptionValueText(
    value: String,
) {
    Text(
        text = value,
        textAlign = TextAlign.End,
        modifier = Modifier.weight(1f),
    )
}

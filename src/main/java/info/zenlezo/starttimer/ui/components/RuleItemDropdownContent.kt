/*
 * Draws a dropdown entry for a start rule inside the caller's Row, because invoke is a RowScope
 * extension: the rule's flags at a fixed 24 dp height, then its display name.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starttimer.ui.uiName

internal class RuleItemDropdownContent(
    private val rule: StartRule
) {
    @Composable
    operator fun RowScope.invoke() {
        // The flags come before the name, so the icons line up at the start of the row.
        Flags(
            flags = rule.flags,
            modifier = Modifier
                .padding(4.dp)
                .requiredHeight(24.dp)
        )
        Text(
            text = rule.uiName(),
            modifier = Modifier.padding(8.dp)
        )
    }
}

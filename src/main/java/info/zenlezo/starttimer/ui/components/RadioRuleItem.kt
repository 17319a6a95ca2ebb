/*
 * Renders a start rule as a menu entry: its flags followed by its display name.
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

@Composable
internal fun RowScope.RadioRuleItem(rule: StartRule) {
    // The required 24dp height fixes the flags' height regardless of their own size, and 4dp
    // padding surrounds them.
    Flags(
        rule.flags, modifier = Modifier.padding(4.dp).requiredHeight(24.dp)
    )
    Text(rule.uiName(), modifier = Modifier.padding(8.dp))
}

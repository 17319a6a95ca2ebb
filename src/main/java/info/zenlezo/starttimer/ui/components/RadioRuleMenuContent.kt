/*
 * Fills a dropdown menu with one item per radio start rule. Choosing an item passes modify a copy
 * of the configuration with that rule and closes the menu by setting rulesExpanded to false.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration

@Composable
internal fun ColumnScope.RadioRuleMenuContent(
    radio: PersistentRadioStartConfiguration,
    modify: (PersistentRadioStartConfiguration)->Unit,
    rulesExpanded: MutableState<Boolean>
) {
    // The current rule is passed in, so the entries are whatever allRadioCases returns for it.
    StartRule.allRadioCases(radio.rule).forEach { rule ->
        DropdownMenuItem(
            onClick = {
                modify(radio.copy(rule = rule))
                rulesExpanded.value = false
            }
        ) {
            RadioRuleItem(rule)
        }
    }
}

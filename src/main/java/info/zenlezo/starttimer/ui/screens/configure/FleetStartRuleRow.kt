/*
 * Shows a horizontal radio group that picks the StartRule for a fleet start, with padding on both
 * sides. startRule is nullable, so no option may be selected at first. Picking one writes it to
 * the caller's state and calls modify().
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starttimer.ui.components.HorizontalRadioOptionsFlags
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import info.zenlezo.starttimer.ui.options

@Composable
internal fun LazyItemScope.FleetStartRuleRow(
    readonly: Boolean,
    modify: () -> Unit,
    startRule: MutableState<StartRule?>,
) {
    var startRule by startRule
    // Options are built from StartRule.entries, so every enum constant is offered in declaration
    // order, with no list kept here.
    HorizontalRadioOptionsFlags(
        selected = startRule,
        options = StartRule.entries.options(),
        modifier = Modifier.padding(horizontal = 8.dp),
        enabled = !readonly,
        onSelected = remember(modify) {
            {
                // The selection replaces the shared state before modify() is called.
                startRule = it
                modify()
            }
        },
    )
}

package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starttimer.ui.components.HorizontalRadioOptionsFlags
import info.zenlezo.starttimer.ui.options

/**
 * Shows the override rule if set, otherwise the default. The radios stay disabled while startRule
 * is null, so a rule can only be picked after the override switch is on, and on read-only screens.
 */
internal fun FleetStartRuleItem(
    readonly: Boolean,
    defaults: PersistentStartOptions.Required,
    modified: () -> Unit,
    startRule: MutableState<StartRule?>,
): @Composable LazyItemScope.() -> Unit = {
    val rule = startRule.value ?: defaults.rule
    val options = StartRule.entries.options()
    val modifier = Modifier.padding(8.dp)
    HorizontalRadioOptionsFlags(
        selected = rule,
        options = options,
        modifier = modifier,
        enabled = !readonly && startRule.value != null,
        onSelected = remember(modified) {
            {
                // Always stores a non-null rule, even one equal to the default.
                startRule.value = it
                modified()
            }
        }
    )
}

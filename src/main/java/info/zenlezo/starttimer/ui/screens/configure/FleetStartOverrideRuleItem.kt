/*
 * Renders a switch row that turns a per-fleet start rule override on or off. The switch is checked
 * exactly when startRule holds a value.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

/**
 * Turning the switch on seeds the override with defaults.rule, and turning it off clears it to
 * null. Either way, modified is called afterwards.
 */
internal fun FleetStartOverrideRuleItem(
    readonly: Boolean,
    startRule: MutableState<StartRule?>,
    defaults: PersistentStartOptions.Required,
    modified: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    SwitchRow(
        enabled = !readonly,
        checked = startRule.value != null,
        title = R.string.OverrideStartRule,
        onCheckedChange = {
            startRule.value = if (it) defaults.rule else null
            modified()
        },
    )
}

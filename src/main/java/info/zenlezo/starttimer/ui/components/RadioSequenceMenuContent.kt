/*
 * Fills a dropdown menu with one item per start-sequence configuration in the app's radio
 * settings. Choosing an item passes modify a copy of the radio configuration that points at that
 * option's id, then closes the menu by setting sequencesExpanded to false.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starttimer.AppState

@Composable
internal fun ColumnScope.RadioSequenceMenuContent(
    state: AppState,
    radio: PersistentRadioStartConfiguration,
    modify: (PersistentRadioStartConfiguration)->Unit,
    sequencesExpanded: MutableState<Boolean>,
) {
    // Items follow the order of startConfigurations; an empty list gives an empty menu.
    state.settings.radioSettings.startConfigurations.forEach { option ->
        DropdownMenuItem(
            onClick = { 
                modify(
                    radio.copy(
                        startSequenceConfigurationId = option.id
                    )
                )
                sequencesExpanded.value = false 
            }
        ) {
            RadioConfigurationOptionItem(option)
        }
    }
}

/*
 * Shows an options row that selects a start sequence for a fleet start by UUID. Each choice pairs
 * a start configuration's id with its uiName(), and only the id is stored in startSequence.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.uiName

import java.util.UUID
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Suppress("KotlinUnusedValue")
@Composable
internal fun LazyItemScope.FleetStartSequenceRow(
    sequence: PersistentFleetStartConfiguration,
    readonly: Boolean,
    modify: () -> Unit,
    startSequence: MutableState<UUID?>,
) {
    var startSequence by startSequence
    // The !! means sequence must have a non-null startSequenceConfigurationProvider; otherwise
    // this throws a NullPointerException during composition.
    OptionsRow(
        title = R.string.StartSequence,
        selected = startSequence,
        options = sequence.startSequenceConfigurationProvider!!.startConfigurations.map { it.id to it.uiName() },
        enabled = !readonly,
        onSelected = remember(modify) {
            {
                // The chosen id, not the configuration object, is written back, then modify() is
                // called.
                startSequence = it
                modify()
            }
        }
    )
}

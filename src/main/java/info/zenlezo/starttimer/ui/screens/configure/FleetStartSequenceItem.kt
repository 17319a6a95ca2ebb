/*
 * Renders an options row for choosing the fleet's start sequence. The choice is either a null
 * entry meaning "use the default" or the id of a compatible sequence configuration. Each pick is
 * stored in startSequence and then reported through modified.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.configuration.persistent.PersistentStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.uiName
import java.util.UUID

internal fun FleetStartSequenceItem(
    defaults: PersistentStartOptions.Required,
    start: PersistentStartConfiguration,
    readonly: Boolean,
    modified: () -> Unit,
    startSequence: MutableState<UUID?>,
): @Composable LazyItemScope.() -> Unit = {
    val sequence = startSequence.value
    val options = buildList<Pair<UUID?, String>> {
        // The null option comes first and is labelled with the default configuration's name. The
        // !! throws if defaults has no sequenceConfiguration.
        add(null to stringResource(R.string.DefaultStartConfiguration, defaults.sequenceConfiguration!!.uiName()))
        // Only configurations whose sequence flagSet equals the default's flagSet are listed. For
        // example, a configuration whose flagSet differs from the default's is left out.
        addAll(start.startSequenceConfigurationProvider!!
            .startConfigurations
            .filter { it.sequence.flagSet == defaults.sequenceConfiguration!!.sequence.flagSet }
            .map { it.id to it.uiName() }
        )
    }
    OptionsRow(
        R.string.StartSequence,
        sequence,
        options = options,
        onSelected = remember(modified) {
            { new: UUID? ->
                startSequence.value = new
                // The row is disabled when readonly, so selection can only happen on editable
                // screens.
                modified()
            }
        },
        enabled = !readonly,
    )
}

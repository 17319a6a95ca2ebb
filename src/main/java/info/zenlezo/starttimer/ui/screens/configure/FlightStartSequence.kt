/*
 * Offers the available start sequences as a choice list and stores the chosen id in shared state,
 * calling modify after each selection.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.uiName
import java.util.UUID

@Composable
fun LazyItemScope.StartSequenceItem(
    sequence: PersistentFlightStartConfiguration,
    readonly: Boolean,
    modify: () -> Unit,
    startSequenceState: MutableState<UUID?>
) {
    // The provider must be set, because if it is null the !! throws and this item cannot be
    // composed.
    val config = sequence.startSequenceConfigurationProvider!!
    OptionsRow(
        title = R.string.StartSequence,
        selected = readStartSequence(startSequenceState),
        options = config.startConfigurations.map {
            // Each option pairs an id with its display name, and the selected UUID is matched
            // against these ids.
            it.id to it.uiName()
        },
        enabled = !readonly,
        onSelected = {
            writeStartSequence(startSequenceState, it)
            modify()
        }
    )

}

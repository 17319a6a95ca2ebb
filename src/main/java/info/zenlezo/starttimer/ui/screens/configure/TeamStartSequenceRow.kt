/*
 * Offers a choice of start sequence. Each option pairs a start configuration's id with its uiName
 * label. The selected UUID lives in shared state, which is written before modify is called.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.uiName
import java.util.UUID

internal class TeamStartSequenceRow(
    private val sequence: PersistentTeamStartConfiguration,
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val startSequence: MutableState<UUID?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The !! throws a NullPointerException if startSequenceConfigurationProvider is null, so
        // one must be set before this row is composed. A null selection is still allowed by the
        // UUID? state.
        OptionsRow(
            title = R.string.StartSequence,
            selected = startSequence.value,
            options = sequence.startSequenceConfigurationProvider!!.startConfigurations.map {
                // The options list is rebuilt on each composition.
                it.id to it.uiName()
            },
            enabled = !readonly,
            onSelected = {
                startSequence.value = it
                modify()
            }
        )
    }
}

package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.OptionsRow
import info.zenlezo.starttimer.ui.uiName
import java.util.UUID

private class TeamStartSequenceRow(
    private val sequence: PersistentTeamStartConfiguration,
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val startSequence: MutableState<UUID>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The !! requires sequence to have a startSequenceConfigurationProvider. If it is null,
        // composition throws a NullPointerException.
        OptionsRow(
            title = R.string.StartSequence,
            value = startSequence.value,
            options = sequence.startSequenceConfigurationProvider!!.startConfigurations.map {
                // Each option pairs a configuration id with its display name, and startSequence
                // holds the chosen id. An empty list leaves nothing to choose.
                it.id to it.uiName()
            },
            editable = !readonly,
            onChange = {
                startSequence.value = it
                modify()
            }
        )
    }
}

package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

private class TeamStartPauseRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val pauseAfterEachRace: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // In read-only mode the switch still shows its current state, but it cannot be changed.
        SwitchRow(
            title = R.string.PauseAfterEachRace,
            checked = pauseAfterEachRace.value,
            editable = !readonly
        ) {
            pauseAfterEachRace.value = it
            // Runs after the write, so modify() sees the new value.
            modify()
        }
    }
}

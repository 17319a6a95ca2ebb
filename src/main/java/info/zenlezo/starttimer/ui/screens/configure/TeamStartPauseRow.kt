/*
 * Shows a SwitchRow for the pause-after-each-race flag, which is held in shared MutableState. On
 * each toggle it stores the new value and then calls modify. The row is disabled when readonly is
 * true.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

internal class TeamStartPauseRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val pauseAfterEachRace: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SwitchRow(
            title = R.string.PauseAfterEachRace,
            checked = pauseAfterEachRace.value,
            enabled = !readonly
        ) {
            // The state is written first so that modify observes the updated flag.
            pauseAfterEachRace.value = it
            modify()
        }
    }
}

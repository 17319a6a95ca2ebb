/*
 * A toolbar icon button that starts configuring a new team start sequence in a coroutine on the
 * given scope.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigureTeamStartButton(
    private val scope: CoroutineScope,
    private val state: AppState
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // launch returns at once, so the click handler does not wait for the configuration call to
        // finish.
        IconButton(onClick = { scope.launch { configureNewTeamStart(state) } }) {
            ConfigureSingletons.addTeamStartIcon()
        }
    }
}

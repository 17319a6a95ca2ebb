/*
 * Shows an add icon button that, when tapped, starts configuring a new fleet start sequence in a
 * coroutine on the given scope.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Button that starts configuring a new fleet start sequence.
 */
internal class NewFleetStartButton(
    private val scope: CoroutineScope,
    private val state: AppState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = {
                scope.launch {
                    // onClick cannot suspend, so the call runs inside launch on the given scope,
                    // and the click handler returns without waiting for it to finish.
                    state.actions.configureNewFleetStartSequence()
                }
            }
        ) {
            ConfigureSingletons.addFleetStartIcon()
        }
    }
}

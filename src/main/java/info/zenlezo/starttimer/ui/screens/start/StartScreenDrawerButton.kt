/*
 * Icon button that opens the drawer of the scaffold kept in the shared app state.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartScreenDrawerButton(
    private val scope: CoroutineScope,
    private val state: AppState
) {
    @Composable
    fun Content() {
        IconButton(
            onClick = {
                scope.launch {
                    state.scaffoldState.drawerState.open()
                }
            },
            content = ComposableSingletonsStartScreenScaffoldKt.lambda1,
        )
    }
}

/*
 * Cleanup result for a Compose disposable effect: on disposal it reads the shared visibility flag
 * and acts only when the row is no longer visible.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.DisposableEffectResult
import info.zenlezo.starterkit.glue.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class DeletableOnDispose(
    private val onDelete: () -> Unit,
    private val scope: CoroutineScope,
    private val visible: MutableState<Boolean>,
    private val dismissState: DismissState
) : DisposableEffectResult {
    // A row that was hidden by a dismiss gets deleted and its swipe state reset
    override fun dispose() {
        if (!visible.value) {
            onDelete()
            // DismissState.reset suspends, so it and the log call run in a coroutine on the given
            // scope, after onDelete has already returned.
            scope.launch { DeletableLogging().log.info("Dismissed"); dismissState.reset() }
        }
    }
}

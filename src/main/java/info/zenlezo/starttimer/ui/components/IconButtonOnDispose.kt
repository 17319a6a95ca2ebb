/*
 * Ends a press that is still open when the owning disposable effect is disposed: a Cancel is
 * emitted for the recorded press, the record is cleared and the cancel callback runs.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IconButtonOnDispose(
    private val scope: CoroutineScope,
    private val pressedInteraction: MutableState<PressInteraction.Press?>,
    private val onCancel: (() -> Unit),
    private val interactionSourceState: State<MutableInteractionSource>,
) : DisposableEffectResult {
    override fun dispose() {
        // Emit suspends, so the work runs in a coroutine on the given scope and dispose returns
        // without waiting for it.
        scope.launch {
            pressedInteraction.value?.let { oldValue ->
                interactionSourceState.value.emit(PressInteraction.Cancel(oldValue))
                pressedInteraction.value = null
                onCancel()
            }
        }
    }
}

/*
 * Turns one pointer press into press interactions and callbacks: a Press is emitted and recorded,
 * the gesture waits for the pointer to lift, then a Release or Cancel is emitted for the recorded
 * press and onRelease or onCancel runs. pressedInteraction holds at most one open press between
 * these steps.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun PressGestureScope.pressGesture(
    scope: CoroutineScope,
    offset: Offset,
    onPress: () -> Unit,
    pressedInteraction: MutableState<PressInteraction.Press?>,
    interactionSourceState: State<MutableInteractionSource>,
    onRelease: () -> Unit,
    onCancel: () -> Unit,
) {
    // Launched rather than run inline so the gesture reaches tryAwaitRelease at once, since emit
    // suspends.
    scope.launch {
        // Remove any old interactions if we didn't fire stop / cancel properly
        pressedInteraction.value?.let { oldValue ->
            interactionSourceState.value.emit(PressInteraction.Cancel(oldValue))
            pressedInteraction.value = null
        }
        val interaction = PressInteraction.Press(offset)
        interactionSourceState.value.emit(interaction)
        pressedInteraction.value = interaction
        onPress()
    }
    // True on a normal lift, false when the gesture was cancelled; this picks Release or Cancel
    // below.
    val success = tryAwaitRelease()
    scope.launch {
        // Only a press still recorded here is ended; if already cleared, neither callback runs.
        pressedInteraction.value?.let { pressInteraction ->
            interactionSourceState.value.emit(
                if (success) PressInteraction.Release(pressInteraction)
                else PressInteraction.Cancel(pressInteraction)
            )
            // Cleared before the callback runs so nothing else ends this press a second time.
            pressedInteraction.value = null
            if (success) {
                onRelease()
            } else {
                onCancel()
            }
        }
    }
}

/*
 * Runs Compose tap detection with an empty handler, so taps are recognized but trigger nothing.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.awaitTapGestures() {
    detectTapGestures(onTap = {})
}

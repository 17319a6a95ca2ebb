/*
 * Holds one empty composable lambda, shared as a constant no-op slot.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsStartActions11 {
    internal val lambda11: @Composable () -> Unit = {
    }
}

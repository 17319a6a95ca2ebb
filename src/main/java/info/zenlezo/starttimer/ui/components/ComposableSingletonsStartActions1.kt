/*
 * Holds one empty composable lambda, a reusable slot that draws nothing.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsStartActions1 {
    internal val lambda1: @Composable () -> Unit = {
    }
}

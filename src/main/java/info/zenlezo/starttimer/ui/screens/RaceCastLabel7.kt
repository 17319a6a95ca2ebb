/*
 * A composable with an empty body, so each call adds no layout elements.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun RaceCastLabel7() {
    // Renders nothing.
}

/*
 * Displays the Club string resource by passing its id to Text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RaceCastLabel2() {
    Text(R.string.Club)
}

/*
 * Displays the Club string resource by handing its id to Text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RaceCastLabel8() {
    Text(R.string.Club)
}

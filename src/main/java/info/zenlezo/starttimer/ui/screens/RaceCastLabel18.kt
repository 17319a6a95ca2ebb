/*
 * Displays the Name string resource by passing its resource id to Text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RaceCastLabel18() {
    Text(R.string.Name)
}

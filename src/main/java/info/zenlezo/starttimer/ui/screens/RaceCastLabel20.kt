/*
 * Renders the Name resource id through the shared Text component and nothing else.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RaceCastLabel20() {
    Text(R.string.Name)
}

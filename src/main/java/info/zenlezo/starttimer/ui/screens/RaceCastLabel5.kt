/*
 * Shows the SailNumber string resource through the app's shared Text component.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RaceCastLabel5() {
    Text(R.string.SailNumber)
}

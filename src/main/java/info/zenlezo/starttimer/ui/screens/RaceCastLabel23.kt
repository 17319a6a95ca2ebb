/*
 * Shows the FindRacesNearMe string through Text, and its RowScope receiver means only Row content
 * can call it.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RowScope.RaceCastLabel23() {
    Text(R.string.FindRacesNearMe)
}

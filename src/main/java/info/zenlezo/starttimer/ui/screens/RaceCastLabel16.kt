/*
 * Shows the StartRaceCast string through the shared Text component, and its RowScope receiver
 * means only Row content can call it.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RowScope.RaceCastLabel16() {
    Text(R.string.StartRaceCast)
}

/*
 * Shows the Join string through Text, and its RowScope receiver limits calls to Row content.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RowScope.RaceCastLabel21() {
    Text(R.string.Join)
}

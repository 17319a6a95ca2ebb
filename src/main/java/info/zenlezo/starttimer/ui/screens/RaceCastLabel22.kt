/*
 * Shows the Follow string through Text, and its RowScope receiver means it can only be called
 * inside a Row.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.Text

@Composable
fun RowScope.RaceCastLabel22() {
    Text(R.string.Follow)
}

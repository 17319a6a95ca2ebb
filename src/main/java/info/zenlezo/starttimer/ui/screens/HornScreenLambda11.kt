/*
 * Draws the Bluetooth icon with a null content description, so accessibility services skip it as
 * decorative.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.runtime.Composable

internal class HornScreenLambda11 {
  companion object {
    @Composable
    operator fun invoke() {
      // Untinted, it takes the surrounding content color.
      Icon(Icons.Default.Bluetooth, null)
    }
  }
}

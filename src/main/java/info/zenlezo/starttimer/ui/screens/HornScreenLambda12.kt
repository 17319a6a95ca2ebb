/*
 * Draws a megaphone-style campaign icon tinted with the theme's primary color, labelled with the
 * localized test-short-sound string.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal class HornScreenLambda12 {
  companion object {
    @Composable
    operator fun invoke() {
      // The second positional argument is the content description, which screen readers announce.
      Icon(
          Icons.Default.Campaign,
          stringResource(R.string.TestShortSound),
          tint = MaterialTheme.colors.primary
          )
    }
  }
}

/*
 * Draws a speech icon tinted with the theme's primary color, labelled with the localized
 * test-speech string.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal class HornScreenLambda1 {
  companion object {
    @Composable
    operator fun invoke() {
      // The second positional argument is the content description, which screen readers announce.
      Icon(
          Icons.Default.RecordVoiceOver,
          stringResource(R.string.TestSpeech),
          tint = MaterialTheme.colors.primary
          )
    }
  }
}

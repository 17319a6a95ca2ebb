/*
 * Holds one composable showing the localized Delete label as plain text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt13 {
  /**
   * It has no receiver, so it fits plain () -> Unit slots such as a dialog title.
   */
  internal var `lambda-13`: @Composable () -> Unit =
      {
        Text(text = stringResource(R.string.Delete))
      }
}

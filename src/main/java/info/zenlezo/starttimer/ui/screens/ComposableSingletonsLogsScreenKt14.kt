/*
 * Holds one composable showing the localized log-delete confirmation text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt14 {
  /**
   * It has no receiver, so it fits plain () -> Unit slots such as a dialog body.
   */
  internal var `lambda-14`: @Composable () -> Unit =
      {
        Text(text = stringResource(R.string.LogDeleteConfirmation))
      }
}

/*
 * Holds one composable showing the localized log-name label as plain text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt3 {
  /**
   * With no receiver it suits plain () -> Unit slots such as a field label.
   */
  internal var `lambda-3`: @Composable () -> Unit =
      {
        Text(text = stringResource(R.string.LogName))
      }
}

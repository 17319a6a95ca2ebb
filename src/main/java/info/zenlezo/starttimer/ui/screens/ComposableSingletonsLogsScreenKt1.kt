/*
 * Holds one composable that renders the localized Delete label as plain text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt1 {
  /**
   * The RowScope receiver fits slots such as Material Button content, and stringResource resolves
   * during composition.
   */
  internal var `lambda-1`: @Composable RowScope.() -> Unit =
      {
        Text(text = stringResource(R.string.Delete))
      }
}

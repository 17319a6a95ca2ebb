/*
 * Holds one composable that renders the localized Rename label as text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt19 {
  /**
   * The RowScope receiver lets it be passed directly as row-based slot content, such as a
   * button's.
   */
  internal var `lambda-19`: @Composable RowScope.() -> Unit =
      {
        Text(text = stringResource(R.string.Rename))
      }
}

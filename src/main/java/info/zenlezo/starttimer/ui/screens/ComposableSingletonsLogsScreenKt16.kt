/*
 * Holds one composable that renders the localized Cancel label in the theme's onPrimary color.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt16 {
  /**
   * The explicit onPrimary color replaces the inherited content color, keeping contrast against
   * the primary-colored background this label is meant to sit on.
   */
  internal var `lambda-16`: @Composable RowScope.() -> Unit =
      {
        Text(
            text = stringResource(R.string.Cancel),
            color = MaterialTheme.colors.onPrimary,
        )
      }
}

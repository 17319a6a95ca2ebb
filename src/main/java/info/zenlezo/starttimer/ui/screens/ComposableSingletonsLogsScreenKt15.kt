/*
 * Holds one composable that renders the localized Select label in the theme's onPrimary color.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt15 {
  /**
   * The explicit color overrides the inherited content color, so the label stays readable when
   * drawn over a primary-colored surface, such as a themed bar.
   */
  internal var `lambda-15`: @Composable RowScope.() -> Unit =
      {
        Text(
            text = stringResource(R.string.Select),
            color = MaterialTheme.colors.onPrimary,
        )
      }
}

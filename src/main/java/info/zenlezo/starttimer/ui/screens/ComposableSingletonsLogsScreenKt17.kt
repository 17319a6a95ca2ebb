/*
 * Holds one composable that draws the Material Share icon with a localized Share description.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt17 {
  /**
   * The content description is resolved from resources at composition, so accessibility services
   * announce it in the current locale.
   */
  internal var `lambda-17`: @Composable () -> Unit =
      {
        Icon(imageVector = Icons.Default.Share, contentDescription = stringResource(R.string.Share))
      }
}

/*
 * Holds one composable that draws the Material Delete icon with a localized Delete description.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt18 {
  /**
   * The content description is resolved at composition time, so a locale change updates what
   * accessibility services announce.
   */
  internal var `lambda-18`: @Composable () -> Unit =
      {
        Icon(imageVector = Icons.Default.Delete, contentDescription = stringResource(R.string.Delete))
      }
}

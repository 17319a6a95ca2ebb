/*
 * Holds one composable that draws the Material Edit icon, described as Rename.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

@Suppress("FunctionName", "unused")
public object ComposableSingletonsLogsScreenKt10 {
  /**
   * The contentDescription is what accessibility services read aloud, and it is resolved during
   * composition so it follows the current locale.
   */
  internal var `lambda-10`: @Composable () -> Unit =
      {
        Icon(imageVector = Icons.Default.Edit, contentDescription = stringResource(R.string.Rename))
      }
}

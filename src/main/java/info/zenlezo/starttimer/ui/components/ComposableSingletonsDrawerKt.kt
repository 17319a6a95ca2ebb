package info.zenlezo.starttimer.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import info.zenlezo.starttimer.R

object ComposableSingletonsDrawerKt {
  
  /**
   * Empty row content; composes nothing.
   */
  @JvmField
  var noActions: @Composable RowScope.() -> Unit = {
  }
  
  // Menu icon of the drawer button
  @JvmField
  var menuIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Menu, stringResource(R.string.Menu))
  }
  
  // Full-width progress bar shown while loading
  @JvmField
  var loadingBar: @Composable AnimatedVisibilityScope.() -> Unit = {
    LinearProgressIndicator(Modifier.fillMaxWidth(1f))
  }
  
  /**
   * Also empty, but a separate field, so it can be reassigned without affecting noActions.
   */
  @JvmField
  var noBottomActions: @Composable RowScope.() -> Unit = {
  }
}

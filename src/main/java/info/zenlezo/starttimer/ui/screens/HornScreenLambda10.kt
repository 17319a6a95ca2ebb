/*
 * Renders a single lazy-list row showing the Bluetooth-enabling string resource.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ListRow

internal class HornScreenLambda10 {
  companion object {
    /**
     * The LazyItemScope receiver means it can be invoked only inside a lazy list item.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
      ListRow(R.string.EnablingBluetooth)
    }
  }
}

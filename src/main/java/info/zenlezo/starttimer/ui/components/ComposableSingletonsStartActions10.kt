/*
 * Holds one empty row-scoped composable lambda, usable only where a RowScope receiver is supplied.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsStartActions10 {
    internal val lambda10: @Composable RowScope.() -> Unit = {
    }
}

/*
 * Holds a composable lambda with a RowScope receiver whose body is empty, so it draws nothing.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val ComposableSingletonsStartActionsKt13: @Composable RowScope.() -> Unit = {
}

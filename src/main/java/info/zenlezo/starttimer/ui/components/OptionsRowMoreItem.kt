/*
 * Adapts a RowScope extension lambda to a one-argument composable function by calling it with the
 * received RowScope as its receiver.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class OptionsRowMoreItem(
    private val moreItem: @Composable RowScope.() -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        moreItem.invoke(p1)
    }
}

package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class OptionsRowMoreItem(
    private val moreItem: @Composable RowScope.() -> Unit
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun RowScope.invoke() {
        // Forwards this RowScope so moreItem can use row modifiers such as weight.
        moreItem.invoke(this)
    }
}

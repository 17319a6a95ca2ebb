package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class OptionsRowDropdownItem<T>(
    private val item: (@Composable (Pair<T, String>) -> Unit)?,
    private val option: Pair<T, String>
) : @Composable (RowScope) -> Unit {
    // Falls back to the option's label when no custom item is given
    @Composable
    override fun invoke(p1: RowScope) {
        // The first element may be of any type; the fallback shows only the second, the label.
        if (item == null) Text(option.second)
        else item.invoke(option)
    }
}

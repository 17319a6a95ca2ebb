/*
 * Dropdown row for a started class that shows only the triple's first value, uppercased with the
 * device's default locale.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.util.Locale

internal class StartedClassDropdownItem(
    private val item: Triple<String, Color, () -> Unit>
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(text = item.first.uppercase(Locale.getDefault()))
    }
}

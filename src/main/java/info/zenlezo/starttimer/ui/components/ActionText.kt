/*
 * Holds a row-scoped composable that draws the given action label as text in the theme's button
 * style.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import java.util.Locale

internal class ActionText(private val action: String) {
    val content: @Composable RowScope.() -> Unit = {
        Text(text = action.uppercase(Locale.ROOT), style = MaterialTheme.typography.button)
    }
}

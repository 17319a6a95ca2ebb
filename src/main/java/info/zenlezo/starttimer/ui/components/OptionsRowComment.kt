/*
 * Composable function object that shows the given comment string as plain Text.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class OptionsRowComment(
    private val comment: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(comment)
    }
}

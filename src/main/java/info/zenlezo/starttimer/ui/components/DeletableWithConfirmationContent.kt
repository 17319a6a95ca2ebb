/*
 * Wraps a composable lambda in a class; invoking it just renders the wrapped content unchanged.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable

internal class DeletableWithConfirmationContent(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content.invoke()
    }
}

/*
 * Looks up the title's string resource id during composition and renders it as Text; the id must
 * name a string resource.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class OptionsRowTitle(
    private val titleRes: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(titleRes))
    }
}

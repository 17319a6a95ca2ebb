/*
 * Looks up the string resource id during composition and shows the result as Text; the id must
 * name a string resource.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class ListRowTitle(
    private val titleRes: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(titleRes))
    }
}

/*
 * Shows a dialog title as a Text, resolving the given string resource id through stringResource
 * each time it composes.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class MergeDialogTitle(
    private val title: Int
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(title),
        )
    }
}

/*
 * Shows the localized Cancel label. The RowScope parameter is never read; it exists only so the
 * object fits content slots that have a RowScope receiver.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal object LogsCancelButtonText : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(text = stringResource(id = R.string.Cancel))
    }
}

/*
 * Shows the localized Share label. The RowScope parameter is never read; it only lets the object
 * fill content slots that have a RowScope receiver.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal object LogsShareButtonText : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(text = stringResource(id = R.string.Share))
    }
}

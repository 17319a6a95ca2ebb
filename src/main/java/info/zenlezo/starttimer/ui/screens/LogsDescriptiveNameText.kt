/*
 * Shows the localized DescriptiveLogName text as a singleton, so callers pass one shared instance
 * wherever a no-argument composable lambda is expected.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal object LogsDescriptiveNameText: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = stringResource(id = R.string.DescriptiveLogName))
    }
}

/*
 * Draws a back-arrow icon, described for accessibility by the localized Back string, as a
 * singleton that can be passed wherever a no-argument composable lambda is expected.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

internal object LogsBackIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The auto-mirrored arrow flips in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.Back)
        )
    }
}

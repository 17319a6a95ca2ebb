/*
 * Picks the text for an interval inside composition: exactly zero maps to a localized string
 * resource, and every other value goes through longIntervalComponentsFormatter.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

// A zero interval is shown as "disabled".
private object LongIntervalFormatterWithDisabled {
    @Composable
    operator fun invoke(interval: Double): String =
        if (interval == 0.0) {
            stringResource(id = R.string.Disabled)
        } else {
            longIntervalComponentsFormatter.string(interval)
        }
}

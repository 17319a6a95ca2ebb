/*
 * Formats an interval as text by delegating to longIntervalComponentsFormatter, callable like a
 * composable function.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable

internal object LongIntervalFormatter {
    @Composable
    operator fun invoke(interval: Double): String =
        longIntervalComponentsFormatter.string(interval)
}

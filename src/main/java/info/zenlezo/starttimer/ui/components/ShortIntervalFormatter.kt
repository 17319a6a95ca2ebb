/*
 * Wraps shortIntervalComponentsFormatter.string as a composable Double-to-String lambda.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composable

internal val shortIntervalFormatter: @Composable (Double) -> String = { interval ->
	shortIntervalComponentsFormatter.string(interval)
}

/*
 * Renders a Double as seconds with one decimal place, e.g. 4.04 → "4.0s".
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable

internal object SecondsLabelAlt: @Composable (Double) -> String {
    @Composable
    override fun invoke(value: Double): String = "%.1fs".format(value)
}

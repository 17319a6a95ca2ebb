/*
 * One-decimal seconds label using the default locale, e.g. 0.46 → "0.5s".
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable

internal object TimingSecondsLabel: @Composable (Double) -> String {
    @Composable
    override fun invoke(value: Double): String = "%.1fs".format(value)
}

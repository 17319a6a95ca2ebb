/*
 * Formats seconds to one decimal in the default locale: 2.25 gives "2.3s".
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.Composable

internal object SecondsLabel: @Composable (Double) -> String {
    @Composable
    override fun invoke(value: Double): String = "%.1fs".format(value)
}

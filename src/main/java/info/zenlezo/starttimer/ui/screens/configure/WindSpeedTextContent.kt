/*
 * Composable label that formats the Rule 42 wind speed state through the SpeedKn string resource,
 * passing the Double as its only format argument. It recomposes whenever that state changes.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

// Shows the Rule 42 minimum wind speed in knots.
internal class WindSpeedTextContent(
    val rule42WindSpeedState: MutableState<Double>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = stringResource(R.string.SpeedKn, rule42WindSpeedState.value))
    }
}

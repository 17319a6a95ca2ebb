/*
 * Shows the device serial number as a titled list row. SerialNumberRow adds the Serial label and
 * delegates the value to SerialNumberValue, which reads the State during composition.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ListRow

internal class SerialNumberRow(
    private val serialNumber: State<String?>
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(section: LazyItemScope) {
        ListRow(R.string.Serial) {
            SerialNumberValue(serialNumber)()
        }
    }
}

internal class SerialNumberValue(
    private val serialNumber: State<String?>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The serial string is shown as is; while it is null, the NotAvailable resource text is
        // shown instead.
        Text(serialNumber.value ?: stringResource(R.string.NotAvailable))
    }
}

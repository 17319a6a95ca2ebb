/*
 * Shows the firmware version as a titled list row; the row only supplies the FWVersion label and
 * hands the State to FirmwareVersionValue, which draws the text.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import info.zenlezo.starterkit.horn.Version
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ListRow

internal class FirmwareVersionRow(
    private val firmwareVersion: State<Version?>
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(section: LazyItemScope) {
        ListRow(R.string.FWVersion) {
            // Passing the State itself, not its value, means the read happens inside the value
            // composable, so version changes recompose that text.
            FirmwareVersionValue(firmwareVersion)()
        }
    }
}

/*
 * Renders the hardware version as a titled list row. HardwareVersionRow supplies the HWVersion
 * label and hands the State to HardwareVersionValue, which prints the version's toString. It
 * prints the NotAvailable string while the State holds null.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ListRow

internal class HardwareVersionRow(
    private val hardwareVersion: State<Comparable<*>?>
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(section: LazyItemScope) {
        ListRow(R.string.HWVersion) {
            HardwareVersionValue(hardwareVersion)()
        }
    }
}

/**
 * Accepts any Comparable, so the shown text is whatever that object's toString returns.
 */
internal class HardwareVersionValue(
    private val hardwareVersion: State<Comparable<*>?>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value here subscribes only this Text to the State, so an update redraws the text
        // and not the row label.
        Text(hardwareVersion.value?.toString() ?: stringResource(R.string.NotAvailable))
    }
}

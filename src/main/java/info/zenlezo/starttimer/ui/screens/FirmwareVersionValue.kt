/*
 * Turns the observed firmware version into a single Text, using its toString while a version is
 * present.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.horn.Version
import info.zenlezo.starttimer.R

internal class FirmwareVersionValue(
    private val firmwareVersion: State<Version?>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While the version is null, the NotAvailable string resource is shown instead.
        val text = firmwareVersion.value?.toString() ?: stringResource(R.string.NotAvailable)
        Text(text)
    }
}

/*
 * Shows one right-aligned, vertically centred row whose interval editor edits the first-boat time
 * limit of a radio start configuration.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration

@Composable
internal fun RadioConfigurationFirstBoatRow(
    modifier: Modifier,
    radio: PersistentRadioStartConfiguration,
    modify: (PersistentRadioStartConfiguration) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller owns the configuration: every change comes back through modify as a nested
        // copy replacing only firstBoat, with 60.0 as the lowest value.
        TimeIntervalEdit(
            radio.timeLimit.firstBoat,
            min = 60.0,
            formatter = longIntervalFormatter,
            step = ::progressiveStep
        ) { modify(radio.copy(timeLimit = radio.timeLimit.copy(firstBoat = it))) }
    }
}

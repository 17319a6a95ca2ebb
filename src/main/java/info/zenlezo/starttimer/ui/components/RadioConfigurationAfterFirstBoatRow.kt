/*
 * Renders a right-aligned, vertically centred row with a single interval editor bound to the radio
 * start's after-first-boat time limit.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration

@Composable
internal fun RadioConfigurationAfterFirstBoatRow(
    modifier: Modifier,
    radio: PersistentRadioStartConfiguration,
    modify: (PersistentRadioStartConfiguration) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each edit goes up through modify as a copy of radio with only afterFirstBoat replaced,
        // so nothing here holds state; 60.0 is the floor.
        TimeIntervalEdit(
            radio.timeLimit.afterFirstBoat,
            min = 60.0,
            formatter = longIntervalFormatter,
            step = ::progressiveStep
        ) { modify(radio.copy(timeLimit = radio.timeLimit.copy(afterFirstBoat = it))) }
    }
}

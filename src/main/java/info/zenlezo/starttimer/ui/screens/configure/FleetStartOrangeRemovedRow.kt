/*
 * Shows a time row for orangeRemoved, limited to 60.0 through 600.0, stepped by shortStep and
 * shown with shortIntervalFormatter. The row is enabled only when the screen is not readonly and
 * the orangeEnabled state passed in is true, so that flag gates this setting.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Composable
internal fun LazyItemScope.FleetStartOrangeRemovedRow(
    readonly: Boolean,
    modify: () -> Unit,
    orangeRemoved: MutableState<Double>,
    orangeEnabled: MutableState<Boolean>,
) {
    var orangeRemoved by orangeRemoved
    // orangeEnabled is only read here, never assigned.
    var orangeEnabled by orangeEnabled
    TimeRow(
        title = R.string.RemovedAfter,
        value = orangeRemoved,
        enabled = !readonly && orangeEnabled,
        minimum = 60.0,
        maximum = 600.0,
        step = ::shortStep,
        formatter = shortIntervalFormatter,
        onChanged = remember(modify) {
            {
                // The value is stored before modify() runs, so any state that modify() reads
                // already holds the new time.
                orangeRemoved = it
                modify()
            }
        },
    )
}

/*
 * Dropdown row describing a position relative to another running start. With none given, it shows
 * the ToTheBeginning text. Otherwise it shows an AfterX text filled with that start's class names
 * and time, followed by the classes' flags.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.glue.isHypothetical
import info.zenlezo.starterkit.glue.timerString
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.joinToStringNatural

internal class StartActionsTimeDropdownItem(
    private val otherStart: RunningStartEvents?
) {
    @Composable
    operator fun RowScope.invoke() {
        if (otherStart == null) {
            Text(
                text = stringResource(R.string.ToTheBeginning),
                modifier = Modifier.padding(8.dp)
            )
        } else {
            val startClasses = otherStart.classes.joinToStringNatural { it.name }
            // A hypothetical start time is formatted with timerString from the raw interval since
            // 1970, and the result is asserted non-null. A real time goes through the formatter's
            // timeString instead.
            val raceStartOn = if (otherStart.raceStartOn.isHypothetical) {
                LocalTimeFormatter.current.timerString(otherStart.raceStartOn.timeIntervalSince1970)!!
            } else {
                LocalTimeFormatter.current.timeString(otherStart.raceStartOn)
            }
            // The class names fill the first placeholder and the formatted time fills the second.
            Text(
                text = stringResource(R.string.AfterX, startClasses, raceStartOn),
                modifier = Modifier.padding(8.dp)
            )
            // One flag per class, in the same order as the names.
            Flags(
                flags = otherStart.classes.map { it.flag },
                modifier = Modifier
                    .padding(4.dp)
                    .requiredHeight(24.dp)
            )
        }
    }
}

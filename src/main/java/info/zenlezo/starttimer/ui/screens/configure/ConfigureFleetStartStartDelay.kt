/*
 * Renders one lazy-list item that shows the delay before the race as an editable time row, bound
 * to a nullable state that the caller owns. A null state means no override is stored, so the row
 * shows the default delay and stays disabled. Each edit stores the new value in that state and
 * then reports the change through modified.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.shortIntervalFormatter
import info.zenlezo.starttimer.ui.components.shortStep

internal class ConfigureFleetStartStartDelay(
    private val defaults: PersistentStartOptions.Required,
    private val readonly: Boolean,
    private val modified: () -> Unit,
    private val raceDelayState: MutableState<Double?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        val raceDelay = raceDelayState.value
        val effectiveRaceDelay = raceDelay ?: defaults.raceDelay
        // Editing needs both a non-readonly screen and a stored override, so a null state keeps
        // the row locked even though it still shows the default value.
        val raceDelayEnabled = !readonly && raceDelayState.value != null

        TimeRow(
            title = R.string.DelayBeforeRace,
            value = effectiveRaceDelay,
            formatter = shortIntervalFormatter,
            step = ::shortStep,
            enabled = raceDelayEnabled,
            onChanged = remember(modified) {
                { newValue: Double ->
                    raceDelayState.value = newValue
                    modified()
                }
            }
        )
    }
}

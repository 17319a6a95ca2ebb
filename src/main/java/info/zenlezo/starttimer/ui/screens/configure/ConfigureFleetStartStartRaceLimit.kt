/*
 * Renders a lazy-list item for the race time limit in the same pattern as the first-mark row. A
 * shared nullable enabled flag picks the shown value and locks or unlocks the row. Edits go to a
 * separate caller-owned value state before modified is called.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep

internal class ConfigureFleetStartStartRaceLimit(
    private val defaults: PersistentStartOptions.Required,
    private val readonly: Boolean,
    private val modified: () -> Unit,
    private val timeLimitEnabledState: MutableState<Boolean?>,
    private val timeLimitRaceState: MutableState<Double?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        // A null flag shows the default first-boat limit. Otherwise the stored value is used,
        // falling back to that default, and unlike the first-mark row there is no 0.0 fallback.
        val timeLimitRace = timeLimitEnabledState.value.let {
            if (it == null) defaults.timeLimit.firstBoat else (timeLimitRaceState.value ?: defaults.timeLimit.firstBoat)
        }
        val timeLimitRaceEnabled =
            !readonly && timeLimitEnabledState.value == true

        TimeRow(
            title = R.string.RaceLimit,
            value = timeLimitRace,
            formatter = longIntervalFormatter,
            step = ::progressiveStep,
            enabled = timeLimitRaceEnabled,
            onChanged = remember(modified) {
                { newValue: Double ->
                    timeLimitRaceState.value = newValue
                    modified()
                }
            }
        )
    }
}

package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep
import info.zenlezo.starttimer.ui.components.TimeRow

/**
 * List item that draws the race time limit row. Each change is written to state first, and then
 * modify is called.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal class FleetStartRaceLimitRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val `$timeLimitRace$delegate`: MutableState<Double>,
    private val `$timeLimitEnabled$delegate`: MutableState<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    public override fun invoke(
        `$receiver`: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Skip when nothing relevant changed and the composer allows skipping
        if ((`$changed` and 81 == 16) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // The race limit is non-null, so every value, zero included, is stored as given rather
            // than clearing the limit.
            val race = readTimeLimitRace(`$timeLimitRace$delegate`)
            // Read-only screens still show the row but block editing.
            val enabled = !readonly
            val timeLimitEnabled = readTimeLimitEnabled(`$timeLimitEnabled$delegate`)
            TimeRow(
                value = race,
                label = R.string.RaceLimit,
                defaultValue = 60.0,
                format = longIntervalFormatter,
                increment = ::progressiveStep,
                onChange = { writeTimeLimitRace(`$timeLimitRace$delegate`, it); modify() },
                enabled = enabled,
                timeLimitEnabled = timeLimitEnabled,
                `$composer` = `$composer`,
                `$changed` = 100666368,
            )
        }
    }
}

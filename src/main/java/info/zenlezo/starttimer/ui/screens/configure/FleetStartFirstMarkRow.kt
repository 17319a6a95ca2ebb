package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.longIntervalFormatterWithDisabled
import info.zenlezo.starttimer.ui.components.progressiveStep
import info.zenlezo.starttimer.ui.components.TimeRow

/**
 * List item that draws the first-mark time row. It holds no value of its own and reads and writes
 * the limit through the passed state holders.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal class FleetStartFirstMarkRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val `$timeLimitFirstMark$delegate`: MutableState<Double?>,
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
            // A null limit shows as 0.0, and onChange turns 0.0 back into null, so "no limit" and
            // zero round-trip.
            val firstMark = readTimeLimitFirstMark(`$timeLimitFirstMark$delegate`) ?: 0.0
            // Read-only screens still show the row but block editing.
            val enabled = !readonly
            val timeLimitEnabled = readTimeLimitEnabled(`$timeLimitEnabled$delegate`)
            TimeRow(
                value = firstMark,
                label = R.string.FirstMark,
                defaultValue = 0.0,
                format = longIntervalFormatterWithDisabled,
                increment = ::progressiveStep,
                // Zero clears the first-mark limit
                onChange = { writeTimeLimitFirstMark(`$timeLimitFirstMark$delegate`, it.takeIf { it != 0.0 }); modify() },
                enabled = enabled,
                timeLimitEnabled = timeLimitEnabled,
                `$composer` = `$composer`,
                `$changed` = 100666368,
            )
        }
    }
}

package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep
import info.zenlezo.starttimer.ui.components.TimeRow

/**
 * List item that draws the finish window row. Each change writes the window state, then calls
 * modify.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal class FleetStartFinishWindowRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val `$timeLimitWindow$delegate`: MutableState<Double>,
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
            // The window is non-null, so zero is stored as is and does not clear it.
            val window = readTimeLimitWindow(`$timeLimitWindow$delegate`)
            // Editing is blocked when the screen is read-only.
            val enabled = !readonly
            val timeLimitEnabled = readTimeLimitEnabled(`$timeLimitEnabled$delegate`)
            // Uses the same 60.0 default as the race limit row.
            TimeRow(
                value = window,
                label = R.string.FinishWindow,
                defaultValue = 60.0,
                format = longIntervalFormatter,
                increment = ::progressiveStep,
                onChange = { writeTimeLimitWindow(`$timeLimitWindow$delegate`, it); modify() },
                enabled = enabled,
                timeLimitEnabled = timeLimitEnabled,
                `$composer` = `$composer`,
                `$changed` = 100666368,
            )
        }
    }
}

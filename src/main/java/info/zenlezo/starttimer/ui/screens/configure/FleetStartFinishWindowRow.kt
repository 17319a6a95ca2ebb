/*
 * Shows one lazy-list row that edits the fleet's finish window as a time value through TimeRow.
 * The class is itself a composable function of LazyItemScope, so an instance can be passed
 * directly as an item's content; the scope argument is not used. An edit writes into the shared
 * window state and then calls modify.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.longIntervalFormatter
import info.zenlezo.starttimer.ui.components.progressiveStep
import info.zenlezo.starttimer.ui.components.TimeRow

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal class FleetStartFinishWindowRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val timeLimitWindowState: MutableState<Double>,
    private val timeLimitEnabledState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    public override fun invoke(
        scope: LazyItemScope,
    ) {
            // Reading both states during composition makes the row recompose whenever the window
            // or the time-limit toggle changes.
            val window = timeLimitWindowState.value
            val enabled = !readonly
            val timeLimitEnabled = timeLimitEnabledState.value
            // The row accepts input only when the screen is not readonly and the time-limit toggle
            // is on; otherwise it just displays the stored window.
            TimeRow(
                value = window,
                title = R.string.FinishWindow,
                formatter = longIntervalFormatter,
                step = ::progressiveStep,
                onChanged = { timeLimitWindowState.value = it; modify() },
                enabled = enabled && timeLimitEnabled,
            )
    }
}

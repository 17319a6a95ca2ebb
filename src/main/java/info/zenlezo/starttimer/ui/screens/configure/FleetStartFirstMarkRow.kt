/*
 * Shows a lazy-list row that edits the fleet's first-mark time limit, which is nullable, through
 * TimeRow with a formatter able to show a disabled value. Edits write into the shared state and
 * then call modify. The row can be edited only when the screen is not readonly and the shared
 * time-limit toggle is on.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.longIntervalFormatterWithDisabled
import info.zenlezo.starttimer.ui.components.progressiveStep
import info.zenlezo.starttimer.ui.components.TimeRow

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal class FleetStartFirstMarkRow(
    private val readonly: Boolean,
    private val modify: () -> Unit,
    private val timeLimitFirstMarkState: MutableState<Double?>,
    private val timeLimitEnabledState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    public override fun invoke(
        scope: LazyItemScope,
    ) {
            // A null limit shows as 0.0, and onChanged turns 0.0 back into null, so "no limit" and
            // zero round-trip.
            val firstMark = timeLimitFirstMarkState.value ?: 0.0
            // readonly comes from the constructor, so it is fixed for this instance, while the
            // toggle below is read from state on every composition.
            val enabled = !readonly
            val timeLimitEnabled = timeLimitEnabledState.value
            // Example: stepping from 0.0 up to a positive value stores that value, and stepping
            // back to 0.0 stores null again. In each case the state is written before modify is
            // called.
            TimeRow(
                value = firstMark,
                title = R.string.FirstMark,
                formatter = longIntervalFormatterWithDisabled,
                step = ::progressiveStep,
                // Zero clears the first-mark limit
                onChanged = { timeLimitFirstMarkState.value = it.takeIf { it != 0.0 }; modify() },
                enabled = enabled && timeLimitEnabled,
            )
    }
}

/*
 * Lazy-list item for the finish window. It picks the duration to show from two nullable states and
 * the required defaults, and writes the user's edits back into the window state. The time-limit
 * flag controls both which value appears and whether the row accepts input, so the two states are
 * read together on every recomposition.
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

/**
 * Finish window after the first boat. While the time limit is unset, the default window is shown;
 * the row is editable only when the time limit is switched on.
 */
internal class TimeLimitRowItem(
    val defaults: PersistentStartOptions.Required,
    val readonly: Boolean,
    val modified: () -> Unit,
    val timeLimitEnabledState: MutableState<Boolean?>,
    val timeLimitWindowState: MutableState<Double?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        TimeRow(
            title = R.string.FinishWindow,
            value = if (timeLimitEnabledState.value == null) {
                // With the flag unset, the default window is shown even when timeLimitWindowState
                // holds its own value. For example, a stored 300.0 stays hidden behind the default
                // until the flag is set.
                defaults.timeLimit.afterFirstBoat
            } else {
                // With the flag set to true or false, the stored window is shown, and the default
                // is used only while that value is null. Only true makes the row editable, and it
                // passes a minimum of 60.0, in the same seconds the change lambda receives.
                timeLimitWindowState.value ?: defaults.timeLimit.afterFirstBoat
            },
            minimum = 60.0,
            enabled = !readonly && timeLimitEnabledState.value == true,
            step = ::progressiveStep,
            onChanged = remember(modified) {
                { seconds: Double ->
                    timeLimitWindowState.value = seconds
                    modified()
                }
            },
            formatter = longIntervalFormatter
        )
    }
}

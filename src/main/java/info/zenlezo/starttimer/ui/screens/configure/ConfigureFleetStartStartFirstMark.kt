/*
 * Renders a lazy-list item for the first-mark time limit from two caller-owned states: a nullable
 * enabled flag and a separate value. The flag decides both where the shown value comes from and
 * whether the row accepts input. Edits write the value state first and then call modified.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.TimeRow
import info.zenlezo.starttimer.ui.components.longIntervalFormatterWithDisabled
import info.zenlezo.starttimer.ui.components.progressiveStep

internal class ConfigureFleetStartStartFirstMark(
    private val defaults: PersistentStartOptions.Required,
    private val readonly: Boolean,
    private val modified: () -> Unit,
    private val timeLimitEnabledState: MutableState<Boolean?>,
    private val timeLimitFirstMarkState: MutableState<Double?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        // A null flag shows the default first mark. True or false shows the stored value, or the
        // default if nothing is stored. If the result is still null, 0.0 is shown.
        val timeLimitFirstMark = timeLimitEnabledState.value.let {
            if (it == null) defaults.timeLimit.firstMark else (timeLimitFirstMarkState.value ?: defaults.timeLimit.firstMark)
        } ?: 0.0
        // Only an explicit true unlocks the row, so a false flag still shows the stored value but
        // keeps it read-only.
        val timeLimitFirstMarkEnabled =
            !readonly && timeLimitEnabledState.value == true

        TimeRow(
            title = R.string.FirstMark,
            value = timeLimitFirstMark,
            formatter = longIntervalFormatterWithDisabled,
            step = ::progressiveStep,
            enabled = timeLimitFirstMarkEnabled,
            onChanged = remember(modified) {
                { newValue: Double ->
                    timeLimitFirstMarkState.value = newValue
                    modified()
                }
            }
        )
    }
}

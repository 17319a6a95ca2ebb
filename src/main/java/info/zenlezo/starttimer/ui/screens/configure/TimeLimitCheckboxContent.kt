/*
 * Composable wrapper around TriStateCheckbox for the nullable time-limit flag, where null, false
 * and true are its three states. Each change is stored in the shared state before modified is
 * called, and readonly disables the box.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starttimer.ui.components.TriStateCheckbox

/**
 * Three-state checkbox (unset / off / on) of the time limit.
 */
internal class TimeLimitCheckboxContent(
    val readonly: Boolean,
    val modified: () -> Unit,
    val timeLimitEnabledState: MutableState<Boolean?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TriStateCheckbox(
            value = timeLimitEnabledState.value,
            enabled = !readonly,
            onCheckedChange = remember(modified) {
                { value: Boolean? ->
                    timeLimitEnabledState.value = value
                    // Whatever value the checkbox reports, null included, is stored unchanged
                    // before modified runs.
                    modified()
                }
            }
        )
    }
}

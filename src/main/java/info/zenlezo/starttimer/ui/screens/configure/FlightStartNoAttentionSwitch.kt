/*
 * Shows the switch that suppresses attention after a postponement or abandonment, and sends an
 * off-to-on change to a warning flag instead of the setting.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

@Composable
fun LazyItemScope.NoAttentionAfterInterruptItem(
    readonly: Boolean,
    modify: () -> Unit,
    noAttentionState: MutableState<Boolean>,
    noAttentionWarningModeState: MutableState<Boolean>
) {
    SwitchRow(
        title = R.string.NoAttentionAfterPostponementOrAbandonment,
        checked = readNoAttentionAfterInterrupt(noAttentionState),
        enabled = !readonly,
        onCheckedChange = {
            // Turning the option on first asks for confirmation instead of applying it directly
            if (it && !readNoAttentionAfterInterrupt(noAttentionState)) {
                // The setting stays off and modify is not called here; only the warning flag is
                // raised.
                writeNoAttentionWarning(noAttentionWarningModeState, true)
            } else {
                // Switching off, or any change while the setting is already on, is written at once
                // and reported through modify.
                writeNoAttentionAfterInterrupt(noAttentionState, it)
                modify()
            }
        }
    )
}

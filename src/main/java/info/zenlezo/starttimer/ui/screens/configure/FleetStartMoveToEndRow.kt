/*
 * Shows a switch row for moving a recalled start to the end, bound to MutableState objects owned
 * by the caller. Switching from off to on does not change the setting. It only sets
 * generalRecallMoveToEndWarning, so the caller must confirm and store the value itself.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

@Composable
internal fun LazyItemScope.FleetStartMoveToEndRow(
    readonly: Boolean,
    modify: () -> Unit,
    generalRecallMoveToEnd: MutableState<Boolean>,
    generalRecallMoveToEndWarning: MutableState<Boolean>,
) {
    SwitchRow(
        title = R.string.MoveRecalledStartToTheEnd,
        checked = generalRecallMoveToEnd.value,
        enabled = !readonly,
        onCheckedChange = remember(modify) {
            { value: Boolean ->
                if (value && !generalRecallMoveToEnd.value) {
                    // Example: value is true while the state is false, so only the warning flag is
                    // raised and modify() is not called.
                    generalRecallMoveToEndWarning.value = true
                } else {
                    // Turning the switch off, or reporting true while it is already on, applies
                    // the value directly and then calls modify().
                    generalRecallMoveToEnd.value = value
                    modify()
                }
            }
        }
    )
}

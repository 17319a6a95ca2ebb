package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

@Composable
private fun LazyItemScope.FleetStartMoveToEndRow(
    readonly: Boolean,
    modify: () -> Unit,
    generalRecallMoveToEnd: MutableState<Boolean>,
    generalRecallMoveToEndWarning: MutableState<Boolean>,
) {
    SwitchRow(
        textId = R.string.MoveRecalledStartToTheEnd,
        value = generalRecallMoveToEnd.value,
        enabled = !readonly,
        onChange = remember(modify) {
            { value ->
                if (value && !generalRecallMoveToEnd.value) {
                    generalRecallMoveToEndWarning.value = true
                } else {
                    generalRecallMoveToEnd.value = value
                    modify()
                }
            }
        }
    )
}

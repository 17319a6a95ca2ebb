package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.SwitchRow

class JoinRaceDialogLocationSwitch(
    private val enableLocationsState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The checked value is read from and changed through enableLocationsState, so the switch
        // mirrors it.
        SwitchRow(
            title = R.string.EnableLocations,
            checked = enableLocationsState.value,
            onCheckedChange = { enableLocationsState.value = it }
        )
    }
}

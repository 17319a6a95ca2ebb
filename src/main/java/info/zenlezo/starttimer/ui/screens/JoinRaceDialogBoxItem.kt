/*
 * Shows the boat class list of the join race dialog as a lazy list item, inside a full width box
 * padded by 8.dp.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.synchronization.BoatClass

class JoinRaceDialogBoxItem(
    private val classesState: MutableState<List<BoatClass>>,
    private val boatClassState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // The list gets both state holders themselves, so its updates land in the caller's
            // state.
            JoinRaceDialogClassList(classesState, boatClassState)
        }
    }
}

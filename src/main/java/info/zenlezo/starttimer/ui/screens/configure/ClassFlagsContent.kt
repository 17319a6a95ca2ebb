/*
 * Composable content that reads the current list of class flags from shared state and passes only
 * each entry's flag to the Flags component, padded by eight dp.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.ui.components.Flags

// Shows the flags of the fleet's classes.
internal class ClassFlagsContent(
    val classesState: MutableState<List<PersistentClassFlag>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading classesState.value here makes this content recompose whenever the list in the
        // state is replaced.
        Flags(
            flags = classesState.value.map { it.flag },
            modifier = Modifier.padding(8.dp)
        )
    }
}

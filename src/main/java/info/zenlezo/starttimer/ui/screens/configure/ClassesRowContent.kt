/*
 * Builds the list row for choosing classes, with the chosen class flags as its title. Tapping the
 * row and tapping the trailing Select button both set selectingClasses to true, which is the only
 * state this row changes.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.ui.components.ClickableListRow

internal class ClassesRowContent(val classes: MutableState<List<PersistentClassFlag>>, val selectingClasses: MutableState<Boolean>) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        ClickableListRow(
            title = { ClassesBoxWithConstraints(classes)() },
            onClick = remember { { selectingClasses.value = true } },
            trailing = { SelectClassesButtonContent(selectingClasses)() }
        )
    }
}

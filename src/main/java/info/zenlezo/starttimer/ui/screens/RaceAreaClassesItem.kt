/*
 * Shows a clickable list row titled Classes that previews the chosen class flags. Tapping it only
 * sets selectingClasses to true and leaves the caller to react to that change.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.ClickableListRow

@Composable
internal fun LazyItemScope.RaceAreaClassesItem(
    selectingClasses: MutableState<Boolean>,
    classes: MutableState<List<ClassFlag>>
) {
    ClickableListRow(title = R.string.Classes, onClick = remember {
        { selectingClasses.value = true }
    }) { RaceAreaClassesContent(classes) }
}

/*
 * Wraps the flag rows in BoxWithConstraints so RaceAreaClassesBoxContent can read maxWidth when it
 * decides how many flags fit on each line.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.ClassFlag

@Composable
internal fun RaceAreaClassesContent(
    classes: MutableState<List<ClassFlag>>
) {
    BoxWithConstraints {
        RaceAreaClassesBoxContent(classes)
    }
}

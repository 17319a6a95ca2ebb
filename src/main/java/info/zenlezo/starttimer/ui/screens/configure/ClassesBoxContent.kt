/*
 * Lays the class flags out in rows sized to the available width, inside a BoxWithConstraints
 * scope. The number of flags per row comes from the box's max width and the number of rows from
 * the list size, and each row passes a slice of the shared classes state to Flags.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.ui.components.Flags

internal class ClassesBoxContent(val classes: MutableState<List<PersistentClassFlag>>) {
    @Composable
    operator fun invoke(
        boxScope: BoxWithConstraintsScope
    ) {
        val boxWithConstraintsMaxWidth = boxScope.maxWidth
        // each flag takes 38dp of width including the 8dp spacing
        val classesInRowWithSpacing = kotlin.math.max(kotlin.math.floor((boxWithConstraintsMaxWidth + 8.0.dp) / 38.0.dp).toInt(), 1)
        // Example: 10 classes in a 144dp box give floor(152/38) = 4 flags per row and ceil(10/4) =
        // 3 rows. An empty list still gives one row, which shows no flags.
        val classesRows = kotlin.math.max(kotlin.math.ceil(classes.value.size / classesInRowWithSpacing.toDouble()).toInt(), 1)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            for (row in 0 until classesRows) {
                // The min clamps the end of the last row, so in the example the third slice is 8
                // until 10.
                val rowClasses = classes.value.subList(row * classesInRowWithSpacing, kotlin.math.min((row + 1) * classesInRowWithSpacing, classes.value.size))
                Flags(rowClasses.map { it.flag }, modifier = Modifier.heightIn(max = 30.dp))
            }
        }
    }
}

/*
 * Lays out class flags in rows sized to the box's measured maxWidth, with each row drawn by Flags
 * and capped at 30.dp high. The number of flags per row comes from the width, and the class list
 * is cut into consecutive chunks of that size, one per row.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starttimer.ui.components.Flags
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

@Composable
internal fun BoxWithConstraintsScope.RaceAreaClassesBoxContent(
    classes: MutableState<List<ClassFlag>>
) {
    // Each flag slot is 38.dp including the 8.dp gap; the last slot on a line needs no gap
    val flagsPerLine = max(
        floor(
            (maxWidth + 8.dp) / 38.dp
        ).toInt(), 1
    )
    // For example, a maxWidth of 120.dp gives floor(128 / 38) = 3 flags per line, so 7 classes
    // need ceil(7 / 3) = 3 lines. An empty list still gets one line, whose subList(0, 0) is empty.
    val lines =
        max(ceil(classes.value.size.toDouble() / flagsPerLine).toInt(), 1)
    Column(verticalArrangement = spacedBy(8.dp)) {
        repeat(
            lines
        ) { line ->
            val classesLine =
                classes.value.subList(
                    line * flagsPerLine,
                    min((line + 1) * flagsPerLine, classes.value.size)
                ).map { it.flag }
            Flags(
                flags = classesLine,
                modifier = Modifier.heightIn(max = 30.dp),
            )
        }
    }
}

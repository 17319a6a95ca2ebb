/*
 * Draws one row showing when a class start's first boat finished and how long after the start that
 * was. The constructor holds every input, and invoke must run inside composition. Inside invoke,
 * an outer Row divides its width by weight. The first cell holds a "First" label, plus the
 * first-boat time limit when that limit is shown inline. Next come the finish clock time and the
 * elapsed interval, which turns red when an enabled limit is exceeded. A trailing blank cell ends
 * the row.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.log.ClassStartInfo
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.AutoSizeText

internal class ClassStartInfoRow(
    private val background: Color?,
    private val firstColumnWeight: Float,
    private val formatter: TimeFormatter,
    private val firstBoatFinishedOn: ADate,
    private val startedOn: ADate,
    private val start: ClassStartInfo,
    private val limitColumnWeight: Float,
    private val separateLimits: Boolean,
) {
    @Composable
    public fun invoke(): Unit {
        // A null background adds an empty Modifier, so no background is drawn; the 8.dp spacing
        // applies between each of the four weighted children.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (background != null) Modifier.background(background) else Modifier)
                .padding(horizontal = 0.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.weight(firstColumnWeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.First), modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp))
                // The limit appears here only when it is enabled and separateLimits is false; with
                // separateLimits true this cell shows just the label.
                if (start.timeLimit.enabled && !separateLimits) {
                    val text: String = formatter.longTimerString(start.timeLimit.firstBoat)!!
                    AutoSizeText(text = "($text)", modifier = Modifier.weight(1f), alignment = Alignment.CenterEnd, style = MaterialTheme.typography.body2)
                }
            }
            AutoSizeText(text = formatter.timeString(firstBoatFinishedOn), modifier = Modifier.weight(1f), alignment = Alignment.CenterEnd)
            // Elapsed interval from start to first finish, compared directly against
            // timeLimit.firstBoat, so both share the same unit.
            val delta: Double = (firstBoatFinishedOn.timeIntervalSince(startedOn))
            AutoSizeText(
                text = "+${formatter.longTimerString(delta)}",
                modifier = Modifier.weight(limitColumnWeight),
                color = (if (start.timeLimit.enabled && (delta > start.timeLimit.firstBoat)) Color.Red else Color.Unspecified),
                alignment = Alignment.CenterEnd
            )
            // Reserves a second limitColumnWeight slot left blank, so the row's weights total
            // firstColumnWeight + 1 + 2 × limitColumnWeight.
            Spacer(modifier = Modifier.weight(limitColumnWeight))
        }
    }
}

/*
 * Draws one row of a class start summary: a label with an optional time limit, the last boat's
 * finish time, its elapsed time since the start, and its gap behind the first finisher. All cells
 * sit in one full-width Row and share its space by weight, so firstColumnWeight and
 * limitColumnWeight must match those of neighbouring rows for the columns to line up. The object
 * is itself the composable lambda, so its constructor captures every value the row draws.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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

private class ClassStartInfoCardRowContent(
    private val background: Color?,
    private val firstColumnWeight: Float,
    private val formatter: TimeFormatter,
    private val lastBoatFinishedOn: ADate,
    private val startedOn: ADate,
    private val limitColumnWeight: Float,
    private val firstBoatFinishedOn: ADate?,
    private val start: ClassStartInfo,
    private val separateLimits: Boolean
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // A null background adds no background modifier and falls back to the empty Modifier.
    Row(Modifier.fillMaxWidth()
        .then(
            background?.let {
              Modifier.background(it)
            }
                ?: Modifier)
        .padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      Row(Modifier.weight(
          firstColumnWeight
      ), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.Last), modifier = Modifier.padding(start = 0.dp, top = 0.dp, end
            = 4.dp, bottom = 0.dp))
        // The limit appears in brackets beside the label only when it is enabled and
        // separateLimits is false.
        if (start.timeLimit.enabled && !separateLimits) {
          val l= formatter.longTimerString(start.timeLimit.afterFirstBoat)!!.let { "($it)" }
          AutoSizeText(l, style=MaterialTheme.typography.body2, alignment =
          Alignment.CenterEnd, modifier = Modifier.weight(1f))
        }
      }
      AutoSizeText(formatter.timeString(lastBoatFinishedOn), alignment = Alignment.CenterEnd,
          modifier = Modifier.weight(1f))
      val intervalS=formatter.longTimerString(lastBoatFinishedOn.timeIntervalSince(startedOn)) . let { "+$it"
      }
      AutoSizeText(intervalS, alignment = Alignment.CenterEnd, modifier = Modifier.weight(
          limitColumnWeight
      ))
      if (firstBoatFinishedOn != null) {
        // The gap is the last finish minus the first finish. For example, a first finish at
        // 14:00:00 and a last finish at 14:12:30 give 12 min 30 s, which is drawn red under an
        // enabled 10-minute limit.
        val intervalToFirst = lastBoatFinishedOn.timeIntervalSince(firstBoatFinishedOn)
        // Shown in red when the gap to the first finisher exceeds the enabled time limit
        AutoSizeText(intervalToFirst.let {
          "+${formatter.longTimerString(intervalToFirst)}"
        }, alignment = Alignment.CenterEnd, color = (if(start.timeLimit.enabled &&
            intervalToFirst>
            start.timeLimit.afterFirstBoat)
          Color.Red
        else Color.Unspecified), modifier = Modifier.weight(limitColumnWeight))
      }
      else {
        // Without a first finish time, a weighted Spacer keeps the last column's width so the
        // columns stay aligned with other rows.
        Spacer(modifier = Modifier.weight(limitColumnWeight))
      }
    }
  }
}

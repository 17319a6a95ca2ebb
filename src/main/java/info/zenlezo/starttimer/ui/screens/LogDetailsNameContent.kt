/*
 * Shows the title text for the log details bar, which is the log file's short name as produced
 * with the given time formatter.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.log.StartsLogFile

internal class LogDetailsNameContent(
    private val log: StartsLogFile,
    private val formatter: TimeFormatter
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Text(log.shortName(formatter))
  }
}

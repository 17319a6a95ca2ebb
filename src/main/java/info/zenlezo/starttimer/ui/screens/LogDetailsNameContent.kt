package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.log.StartsLogFile

import kotlin.jvm.functions.Function2

/**
 * Title content showing the log's short name. The name is built with the given formatter.
 */
private class LogDetailsNameContent(
    private val log: StartsLogFile,
    private val formatter: TimeFormatter
) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    Text(log.shortName(formatter))
  }
}

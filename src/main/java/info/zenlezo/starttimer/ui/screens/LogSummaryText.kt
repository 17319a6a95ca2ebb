/*
 * Builds a one-line summary of a log, chosen by the kind of its first start event.
 * Radio-controlled and match racing logs show a label plus a plural-aware count of starts. Any
 * other log, including one with no start events, lists its distinct boat class names in sorted
 * order.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import info.zenlezo.starterkit.events.RunningMatchStartEvents
import info.zenlezo.starterkit.events.RunningRadioStartEvents
import info.zenlezo.starterkit.log.StartsLogFile
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.joinToStringNatural

class LogSummaryText(
    private val logFile: StartsLogFile,
    private val context: Context
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only the first start event picks the branch; an empty list gives null and falls to else.
        // The count goes to getQuantityString twice: once to pick the plural form and once as the
        // printed number, so 3 starts print 3.
        Text(
            when (logFile.log.events.starts.firstOrNull()) {
                is RunningRadioStartEvents -> stringResource(R.string.RadioControlledRacing) +
                    ": " + context.resources.getQuantityString(
                    R.plurals.StartsCount,
                    logFile.log.starts.size,
                    logFile.log.starts.size
                )

                is RunningMatchStartEvents -> stringResource(R.string.MatchRacing) +
                    ": " + context.resources.getQuantityString(
                    R.plurals.MatchesCount,
                    logFile.log.starts.size,
                    logFile.log.starts.size
                )

                else -> logFile.log.starts.flatMap { it.classes }
                    .map { it.boatClass.name }
                    .toSet()
                    .sorted()
                    .joinToStringNatural()
            }
        )
    }
}

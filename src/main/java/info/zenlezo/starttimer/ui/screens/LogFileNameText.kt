/*
 * Composable that shows a log's display name, formatted with the time formatter supplied through
 * LocalTimeFormatter at the call site.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import info.zenlezo.starterkit.log.StartsLogFile
import info.zenlezo.starttimer.ui.LocalTimeFormatter

class LogFileNameText(
    private val logFile: StartsLogFile
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            logFile.name(LocalTimeFormatter.current),
        )
    }
}

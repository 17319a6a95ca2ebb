/*
 * No-argument callable that removes the given log from the collection by its file name.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starterkit.log.LogsCollection
import info.zenlezo.starterkit.log.StartsLogFile

class DeleteLogAction(
    private val logs: LogsCollection,
    private val logFile: StartsLogFile
) : () -> Unit {
    override fun invoke() {
        logs.remove(logFile.fileName)
    }
}

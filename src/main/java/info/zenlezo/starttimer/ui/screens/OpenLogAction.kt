/*
 * No-argument callable that asks the app state's actions to open the given log by its file name.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starterkit.log.StartsLogFile
import info.zenlezo.starttimer.AppState

class OpenLogAction(
    private val state: AppState,
    private val logFile: StartsLogFile
) : () -> Unit {
    override fun invoke() {
        state.actions.openLog(logFile.fileName)
    }
}

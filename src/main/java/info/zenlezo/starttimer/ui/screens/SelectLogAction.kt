package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import info.zenlezo.starterkit.log.StartsLogFile

class SelectLogAction(
    private val selected: SnapshotStateList<StartsLogFile>,
    private val logFile: StartsLogFile,
    private val selectingState: MutableState<Boolean>
) : () -> Unit {
    /**
     * Turns on selection mode and adds the log, once: a log already selected stays a single entry.
     */
    override fun invoke() {
        selectingState.value = true
        if (logFile !in selected) selected += logFile
    }
}

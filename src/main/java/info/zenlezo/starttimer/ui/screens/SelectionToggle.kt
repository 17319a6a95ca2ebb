/*
 * Checkbox callback that appends the log to the selection list when checked and removes one
 * matching entry when unchecked.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList

import info.zenlezo.starterkit.log.StartsLogFile

class SelectionToggle(
    private val selected: SnapshotStateList<StartsLogFile>,
    private val logFile: StartsLogFile
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        when {
            isChecked -> selected += logFile
            else -> selected -= logFile
        }
    }
}

/*
 * Holds a MergeConflictResolver and, when invoked with a radio start configuration conflict,
 * delegates it to onRadioStartConfigurationConflict without returning a value. Since it is
 * private, nothing outside this file can reference it.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration

private class SharedSettingsMergeRadioInto21(private val receiver: SharedSettings.MergeConflictResolver) : (SharedSettings.MergeConflictResolver.Conflict<PersistentRadioStartConfiguration>) -> Unit {
    override fun  invoke(conflict: SharedSettings.MergeConflictResolver.Conflict<PersistentRadioStartConfiguration>) {
        receiver.onRadioStartConfigurationConflict(conflict)
    }
}

/*
 * Turns a MergeConflictResolver into a callable that passes every fleet start configuration
 * conflict to onFleetStartConfigurationConflict and returns Unit. Being a private top-level class,
 * it is visible only inside this file.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration

private class SharedSettingsMergeFleetInto221(private val receiver: SharedSettings.MergeConflictResolver) : (SharedSettings.MergeConflictResolver.Conflict<PersistentFleetStartConfiguration>) -> Unit {
    override fun  invoke(conflict: SharedSettings.MergeConflictResolver.Conflict<PersistentFleetStartConfiguration>) {
        receiver.onFleetStartConfigurationConflict(conflict)
    }
}

/*
 * Function object over start sequence configuration conflicts; each call hands the conflict
 * straight to the receiver's onSequenceConfigurationConflict and returns Unit. The private
 * modifier confines the class to this file.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration

private class SharedSettingsMergeTeamInto21(private val receiver: SharedSettings.MergeConflictResolver) : (SharedSettings.MergeConflictResolver.Conflict<PersistentStartSequenceConfiguration>) -> Unit {
    override fun  invoke(conflict: SharedSettings.MergeConflictResolver.Conflict<PersistentStartSequenceConfiguration>) {
        receiver.onSequenceConfigurationConflict(conflict)
    }
}

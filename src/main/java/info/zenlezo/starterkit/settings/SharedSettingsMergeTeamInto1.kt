/*
 * Callable wrapper that routes each class flag conflict to the receiver's onClassFlagConflict and
 * returns nothing. Declared private, so it is usable only inside this file.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag

private class SharedSettingsMergeTeamInto1(private val receiver: SharedSettings.MergeConflictResolver) : (SharedSettings.MergeConflictResolver.Conflict<PersistentClassFlag>) -> Unit {
    override fun  invoke(conflict: SharedSettings.MergeConflictResolver.Conflict<PersistentClassFlag>) {
        receiver.onClassFlagConflict(conflict)
    }
}

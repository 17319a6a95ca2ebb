/*
 * Wraps a resolver so that calling it with a team start configuration conflict invokes
 * onTeamStartConfigurationConflict on that resolver. Kotlin makes this private top-level class
 * visible only within its own file.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration

private class SharedSettingsMergeTeamInto221(private val receiver: SharedSettings.MergeConflictResolver) : (SharedSettings.MergeConflictResolver.Conflict<PersistentTeamStartConfiguration>) -> Unit {
    override fun  invoke(conflict: SharedSettings.MergeConflictResolver.Conflict<PersistentTeamStartConfiguration>) {
        receiver.onTeamStartConfigurationConflict(conflict)
    }
}

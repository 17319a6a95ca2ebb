/*
 * Exposes a resolver's onFlightStartConfigurationConflict as a plain function over flight start
 * configuration conflicts, so it can be passed wherever such a callback is expected. It is private
 * to this file.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration

private class SharedSettingsMergeMatchInto21(private val receiver: SharedSettings.MergeConflictResolver) : (SharedSettings.MergeConflictResolver.Conflict<PersistentFlightStartConfiguration>) -> Unit {
    override fun  invoke(conflict: SharedSettings.MergeConflictResolver.Conflict<PersistentFlightStartConfiguration>) {
        receiver.onFlightStartConfigurationConflict(conflict)
    }
}

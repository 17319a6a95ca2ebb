/*
 * Contract for any source that exposes the persisted fleet start configurations.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration

interface FleetStartConfigurationProvider {
    val fleetSequences: List<PersistentFleetStartConfiguration>
}

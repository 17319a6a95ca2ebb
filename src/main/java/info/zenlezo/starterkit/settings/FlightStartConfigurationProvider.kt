/*
 * Contract for any source that exposes the persisted flight start configurations.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration

interface FlightStartConfigurationProvider {
    val flights: List<PersistentFlightStartConfiguration>
}

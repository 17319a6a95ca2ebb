/*
 * Wraps the caster's onRaceAreaUpdated as a suspend function value taking a RaceArea, forwarding
 * each area unchanged.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starttimer.service.StarterServiceImpl.ObservableRaceCaster

internal class RaceAreaUpdatedReference(private val receiver: ObservableRaceCaster) :
    suspend (RaceArea) -> Unit {
    override suspend fun invoke(area: RaceArea) {
        receiver.onRaceAreaUpdated(area)
    }
}

/*
 * Stores each received race area in the caster's shared race area value, using setOrPostNewValue
 * as the update path.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starttimer.service.StarterServiceImpl.ObservableRaceCaster

internal class SharedRaceAreaSetter(private val caster: ObservableRaceCaster) :
    suspend (RaceArea) -> Unit {
    override suspend fun invoke(area: RaceArea) {
        caster._sharedRaceArea.setOrPostNewValue(area)
    }
}

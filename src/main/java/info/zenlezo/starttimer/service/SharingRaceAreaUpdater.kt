/*
 * Records a race area the caster shares as its owner: it saves the area in the race-cast settings
 * as a joined area with the owner token and the Owner role, then publishes it as the shared race
 * area.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.settings.RaceCastSettings
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.RaceRole
import info.zenlezo.starttimer.service.StarterServiceImpl.ObservableRaceCaster

internal class SharingRaceAreaUpdater(private val caster: ObservableRaceCaster) :
    suspend (RaceArea) -> Unit {
    override suspend fun invoke(area: RaceArea) {
        // Both !! throw if the area has no tokens or no owner token, before anything is stored, so
        // the settings and the published value stay unchanged.
        caster.settings.raceCastSettings.sharedRaceArea = with(RaceCastSettings.JoinedArea.Companion) {
            RaceCastSettings.JoinedArea(
                area.id,
                area.tokens!!.owner!!,
                RaceRole.Owner,
            )
        }
        caster._sharedRaceArea.setOrPostNewValue(area)
    }
}

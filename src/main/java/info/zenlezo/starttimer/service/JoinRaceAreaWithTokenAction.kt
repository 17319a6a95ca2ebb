/*
 * Records a race area joined with a token by saving the area id, token and role in settings, then
 * publishes the area to observers.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.settings.RaceCastSettings
import info.zenlezo.starterkit.synchronization.RaceArea

internal class JoinRaceAreaWithTokenAction(
    private val caster: StarterServiceImpl.ObservableRaceCaster,
    private val token: String
) : suspend (RaceArea) -> Unit {
    override suspend operator fun invoke(area: RaceArea) {
        caster.settings.raceCastSettings.sharedRaceArea = RaceCastSettings.JoinedArea(area.id, token, area.role)
        caster._sharedRaceArea.setOrPostNewValue(area)
    }
}

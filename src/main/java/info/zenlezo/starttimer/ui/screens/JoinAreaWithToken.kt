/*
 * Joins the given race area by its id through the caster's token-based join, passing a fixed
 * string.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starttimer.service.StarterService

internal suspend fun joinAreaWithToken(caster: StarterService.ObservableRaceCaster, area: RaceArea) {
    caster.joinRaceAreaWithToken(
        area.id,
        "",
    )
}

/*
 * Package-visible wrapper passing race id, boat class and sail number unchanged to the caster's
 * join.
 */
package info.zenlezo.starttimer.ui.screens

import info.zenlezo.starttimer.service.StarterService

internal suspend fun joinRaceArea(caster: StarterService.ObservableRaceCaster, raceId: String, boatClass: String, sailNumber: String) {
    caster.joinRaceArea(raceId, boatClass, sailNumber)
}

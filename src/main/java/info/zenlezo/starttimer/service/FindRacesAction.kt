/*
 * Asks the sync client for race areas inside a bounding box and publishes what it finds on the
 * caster's race-area observable.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.synchronization.CoordinatesBoundingBox
import info.zenlezo.starterkit.synchronization.CoordinatesFilter
import info.zenlezo.starterkit.synchronization.SyncClient

internal class FindRacesAction(
    val boundingBox: CoordinatesBoundingBox,
    val caster: StarterServiceImpl.ObservableRaceCaster
) : suspend (SyncClient) -> Unit {
    override suspend operator fun invoke(client: SyncClient) {
        val filter = CoordinatesFilter(boundingBox)
        val found = client.listAllRaceAreas(
            location = filter
        )
        // The box is stored with the results so observers know which query area these race areas
        // belong to.
        caster._raceAreas.setOrPostNewValue(StarterService.RaceAreas(boundingBox, found))
    }
}

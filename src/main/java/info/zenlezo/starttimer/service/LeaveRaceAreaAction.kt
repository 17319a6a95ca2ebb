/*
 * Leaves the joined race on the server, then clears the stored racer, the focus classes and both
 * observables, and finally unsubscribes from the area's updates.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.SyncClient

internal class LeaveRaceAreaAction(
    val caster: StarterServiceImpl.ObservableRaceCaster,
    val joinedRacer: NewRacer
) : suspend (SyncClient) -> Unit {
    override suspend fun invoke(sync: SyncClient) {
        caster.log.info("Leaving ${joinedRacer.areaId} ${joinedRacer.token}")
        // If leaveRace throws, none of the local state below is cleared.
        sync.leaveRace(joinedRacer.areaId, joinedRacer.token)
        caster.settings.raceCastSettings.joinedRacer = null
        caster.starter.focusClasses = emptyList()
        caster._sharedRaceArea.setOrPostNewValue(null)
        caster._joinedRacer.setOrPostNewValue(null)
        sync.unsubscribeFromRaceArea(joinedRacer.areaId)
    }
}

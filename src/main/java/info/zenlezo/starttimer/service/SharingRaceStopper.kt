/*
 * Stops sharing a race area: deletes it through the sync client, clears the stored and published
 * shared area, and then unsubscribes from the deleted area.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient
import info.zenlezo.starttimer.service.StarterServiceImpl.ObservableRaceCaster

internal class SharingRaceStopper(private val area: RaceArea, private val caster: ObservableRaceCaster) :
    suspend (SyncClient) -> Unit {
    override suspend fun invoke(client: SyncClient) {
        val deleted = area.run {
            client.deleteRaceArea(this)
        }
        // Cleared even when deleteRaceArea returns null, so the local state is dropped whether or
        // not the deletion returned an area.
        caster.settings.raceCastSettings.sharedRaceArea = null
        caster._sharedRaceArea.setOrPostNewValue(null)
        // Unsubscribes by the id of the returned area, and only when an area came back.
        deleted?.also {
            client.unsubscribeFromRaceArea(it.id)
        }
    }
}

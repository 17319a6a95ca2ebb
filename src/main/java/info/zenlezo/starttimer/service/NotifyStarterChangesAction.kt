/*
 * Sends the local starter's state to a shared race area with a token and republishes the server's
 * reply. On a sync error it drops the shared area and unsubscribes from it.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient

internal class NotifyStarterChangesAction(
    private val caster: StarterServiceImpl.ObservableRaceCaster,
    private val area: RaceArea,
    private val token: String
) : suspend (SyncClient) -> Unit {
    override suspend fun invoke(sync: SyncClient) {
        caster.log.info("Updating race area as ${area.role}...")
        try {
            val updated = caster.updateRaceArea(sync, area, caster.starter, token)
            // Role and tokens are taken from the local area, not from the server's reply.
            caster._sharedRaceArea.setOrPostNewValue(
                updated.copy(
                    role = area.role,
                    tokens = area.tokens
                )
            )
        } catch (e: SyncClient.AppsyncErrors) {
            caster.log.error(e, "Update Race area error ${e.errors}")
            caster._sharedRaceArea.setOrPostNewValue(null)
            sync.unsubscribeFromRaceArea(area.id)
        }
    }
}

/*
 * Subscribes a sync client to a joined race area by its id, routing each received area into the
 * caster's shared race area value through SharedRaceAreaSetter.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.settings.RaceCastSettings
import info.zenlezo.starterkit.synchronization.SyncClient
import info.zenlezo.starttimer.service.StarterServiceImpl.ObservableRaceCaster

internal class JoinedAreaSubscriber(
    private val caster: ObservableRaceCaster,
    private val area: RaceCastSettings.JoinedArea,
) : suspend (SyncClient) -> Unit {
    override suspend fun invoke(client: SyncClient) {
        with(caster) { client.subscribeToRaceArea(area.areaId, SharedRaceAreaSetter(caster)) }
    }
}

/*
 * Joins a race area as a racer: installs a new follower on the caster, then subscribes the client
 * to the racer's area, handing over the racer through RacerProvider.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.SyncClient
import info.zenlezo.starttimer.service.StarterServiceImpl.ObservableRaceCaster

internal class RacerSubscriber(
    private val caster: ObservableRaceCaster,
    private val racer: NewRacer,
) : suspend (SyncClient) -> Unit {
    override suspend fun invoke(client: SyncClient) {
        // The follower is replaced on every call, before the subscription starts.
        caster.follower = Starter.Follower(caster.starter)
        with(caster) {
            client.subscribeToRaceAreaAsRacer(
                racer.areaId,
                RacerProvider(racer),
            )
        }
    }
}

/*
 * Joins a race area as a racer through the stored sync client and returns the resulting NewRacer.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient

internal class JoinRaceAreaAction(
    val client: SyncClient,
    val boatClass: String,
    val sailNumber: String
) : suspend (RaceArea) -> NewRacer {
    override suspend fun invoke(raceArea: RaceArea): NewRacer {
        // Only the sail number is trimmed; the boat class goes out as given.
        return client.joinRace(raceArea.id, boatClass, sailNumber.trim())
    }
}

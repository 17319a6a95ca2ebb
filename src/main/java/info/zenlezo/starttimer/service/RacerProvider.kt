/*
 * Supplies one fixed NewRacer as a suspend callback that takes a race area.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceArea

internal class RacerProvider(
    private val racer: NewRacer,
) : suspend (RaceArea) -> NewRacer {
    /**
     * The area is ignored, so each call returns the same racer.
     */
    override suspend fun invoke(area: RaceArea): NewRacer = racer
}

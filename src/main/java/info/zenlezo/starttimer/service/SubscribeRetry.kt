/*
 * Retries a race area subscription after a delay that grows with the attempt number. It marks the
 * caster offline if it is not already, waits, and logs through outerClient. It then subscribes
 * client again with the same failure and success callbacks.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient
import info.zenlezo.starttimer.service.StarterServiceImpl.ObservableRaceCaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds

internal class SubscribeRetry(
    private val caster: ObservableRaceCaster,
    private val attempt: Int,
    private val outerClient: SyncClient,
    private val client: SyncClient,
    private val areaId: String,
    private val failure: suspend () -> Unit,
    private val success: suspend (RaceArea) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first failure sets the timestamp, so later attempts keep the original start of
        // the offline period.
        caster._offlineSince.value.also {
            if (it == null) {
                caster._offlineSince.setOrPostNewValue(ADate.now())
            }
        }
        // Exponential backoff, capped at 20 seconds
        "Wait ${(2.0.pow(attempt).toLong()).coerceAtMost(20L)} sec".also {
            outerClient.log.info(it)
        }
        // Uses the same formula as the log line above, so change both together. Attempt 3 waits 8
        // sec, and attempt 5 computes 32, which is capped to 20.
        delay((2.0.pow(attempt).toLong()).coerceAtMost(20L).seconds)
        outerClient.log.info("Retry subscribing")
        with(caster) { client.subscribeToRaceArea(areaId, failure, success) }
    }
}

/*
 * Gives each horn a status callback that delays fault announcements. A NoHorn or short status
 * starts one job per horn address, and Busy, Idle or Unknown cancels and drops that job. The job
 * waits five seconds, then has the service speaker say the horn's status phrase. notifyJobs is
 * keyed by address and shared across calls, so it holds at most one job per horn.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.horn.HornStatus
import info.zenlezo.starterkit.horn.RemoteHorn
import info.zenlezo.starterkit.phrases.StarterPhrase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

val StarterServiceImpl.ObservableHorn.statusHandler:suspend (RemoteHorn) ->suspend (HornStatus) -> Unit
    get() = { horn ->
        { status ->
            log.info("Horn ${horn.address} Status $status")

            when (status) {
                HornStatus.Busy,
                HornStatus.Idle,
                HornStatus.Unknown -> {
                    log.info("Current notify job${notifyJobs[horn.address]}")
                    // Cancelling stops a wait still in progress, and with no entry both steps do
                    // nothing.
                    notifyJobs[horn.address]?.cancel()
                    notifyJobs.remove(horn.address)
                }
                // getOrPut keeps an existing job, so repeated faults don't restart the wait, and
                // the phrase uses the status that started the job.
                HornStatus.NoHorn,
                HornStatus.ShortToBattery,
                HornStatus.ShortToGround -> {
                    // announce the fault only if it is still present after the wait
                    notifyJobs.getOrPut(horn.address) {
                        scope.launch {
                            println("Wait for Horn ${horn.address} is still $status in 5 seconds")
                            try {
                                delay(5.seconds)
                                if (isActive) {
                                    println("Horn ${horn.address} is still $status")

                                    // The finished job stays in notifyJobs, so later faults stay
                                    // silent until a Busy, Idle or Unknown status clears it.
                                    service.speaker.say(
                                        service.starter.phrases[StarterPhrase.HornStatus(
                                            horn.name,
                                            status.asHornStatus()
                                        )].value, false
                                    )
                                } else {
                                    println("Horn ${horn.address} wait not active")
                                }
                            } catch (e: CancellationException) {
                                println("Horn ${horn.address} wait cancelled")
                            }
                        }
                    }
                }
            }
        }
    }

package info.zenlezo.starttimer.service

import android.app.Service
import androidx.lifecycle.MutableLiveData
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {
    lateinit var starter: Starter

    // Subscribes to a shared race area and mirrors its state into LiveData.
    class ObservableRaceCaster : Logging, StarterService.ObservableRaceCaster {
        private lateinit var _offlineSince: MutableLiveData<ADate?>
        private lateinit var _sharedRaceArea: MutableLiveData<RaceArea?>
        private lateinit var _joinedRacer: MutableLiveData<NewRacer?>
        lateinit var settings: StartSettings
        private lateinit var scope: CoroutineScope
        var follower: Starter.Follower? = null
        lateinit var starter: Starter
        private var areaToken: String? = null

        private suspend fun SyncClient.subscribeToRaceArea(
            areaId: String,
            failure: suspend () -> Unit,
            success: suspend (RaceArea) -> Unit
        ) {
            log.info("Subscribing to Area $areaId...")
            subscribeToRaceArea(areaId, this@ObservableRaceCaster::onRaceAreaUpdated, {  // area error
                if (it is NoSuchElementException) {
                    error("Subscription not found", it)
                } else {
                    error(it.toString(), it)
                }
            }) { _: Throwable, _: Int ->
                // resubscribe on connection loss
                scope.launch {
                    subscribeToRaceArea(areaId, failure, success)
                }
            }
            log.info("Retrieving Area $areaId...")
            val area = try {
                getRaceArea(areaId, areaToken)
            } catch (x: CancellationException) {
                log.info("subscribeToRaceArea cancelled: $x")
                throw x
            } catch (x: Exception) {
                log.info("Area get error $x")
                return
            }
            // A missing area clears the token and focus classes and drops the subscription before
            // failure runs.
            if (area == null) {
                areaToken = null
                log.info("Area $areaId not found")
                starter.setFocusClasses(emptyList())
                unsubscribeFromRaceArea(areaId)
                failure()
                follower = null
            } else {
                log.info("Subscribed to Area $areaId")
                settings.setMode(area.mode)
                starter.setAreaId(area.id)
                // Interactions are replayed only when the area has state and a follower is
                // attached.
                area.state?.let {
                    follower?.sync(it.interactions)
                }
                success(area)
                // Offline state is cleared only after success returns, so an exception from
                // success leaves it set.
                setOrPostNewValue(_offlineSince, null)
            }
        }

        /**
         * On failure the shared area and follower are cleared; success decides what to publish.
         */
        suspend fun SyncClient.subscribeToRaceArea(areaId: String, success: suspend (RaceArea) -> Unit) {
            subscribeToRaceArea(areaId, {
                setOrPostNewValue(_sharedRaceArea, null)
                follower = null
            }, success)
        }

        suspend fun SyncClient.subscribeToRaceAreaAsRacer(
            areaId: String,
            racer: suspend (RaceArea) -> NewRacer
        ) {
            // On failure both the shared area and the joined racer are cleared.
            subscribeToRaceArea(areaId, {
                setOrPostNewValue(_sharedRaceArea, null)
                setOrPostNewValue(_joinedRacer, null)
            }, { it: RaceArea ->
                setOrPostNewValue(_sharedRaceArea, it)
                val registeredRacer = racer(it)
                setOrPostNewValue(_joinedRacer, registeredRacer)
                settings.setMode(it.mode)
                starter.setFocusClasses(
                    listOf(registeredRacer.boat.boatClass)
                )

                settings.raceCastSettings.setJoinedRacer(registeredRacer)

                it.state?.let { state ->
                    follower?.sync(state.interactions)
                }
                setOrPostNewValue(_joinedRacer, registeredRacer)
            })
        }
    }
}

package info.zenlezo.starttimer.service

import android.app.Service
import androidx.lifecycle.MutableLiveData
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.log.LogsCollection
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.synchronization.BoatClass
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.Race
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {
    lateinit var starter: Starter
    private lateinit var state: ObservableStarterState

    class ObservableRaceCaster : StarterService.ObservableRaceCaster, Logging {
        private var areaToken: String? = null
        var follower: Starter.Follower? = null

        private lateinit var state: ObservableStarterState
        private lateinit var starter: Starter
        private lateinit var scope: CoroutineScope
        private lateinit var settings: StartSettings

        private lateinit var _sharedRaceArea: MutableLiveData<RaceArea?>

        private lateinit var _joinedRacer: MutableLiveData<NewRacer?>

        private lateinit var _deletedRaceArea: MutableLiveData<RaceArea?>

        private lateinit var _offlineSince: MutableLiveData<ADate?>

        private lateinit var isActive: CombinedLiveData2<RaceArea?, NewRacer?, Boolean>

        private suspend fun onRaceAreaDeleted(deletedArea: RaceArea) {
            setOrPostNewValue(_deletedRaceArea, deletedArea)
            // Only the area currently being shared clears the saved settings and live values and
            // is unsubscribed; any other deleted area is just published through _deletedRaceArea.
            if (sharedRaceArea.value?.id == deletedArea.id)
                withSyncClient { syncClient ->
                    settings.raceCastSettings.sharedRaceArea = null
                    settings.raceCastSettings.joinedRacer = null
                    setOrPostNewValue(_sharedRaceArea, null)
                    setOrPostNewValue(_joinedRacer, null)
                    syncClient.unsubscribeFromRaceArea(deletedArea.id)
                }
            // The token is dropped even when the deleted area was not the shared one.
            areaToken = null
        }

        private fun onRaceAreaUpdated(updatedArea: RaceArea) {
            log.info("Area updated: ${updatedArea.state?.interactions?.joinToString(separator = "\n") { "${it.on} ${it.interaction}" }}")
            // An area with no state leaves the follower unsynced.
            updatedArea.state?.let {
                follower?.sync(it.interactions)
            }
        }

        private fun toRace(runningEvents: RunningStartEvents): Race {
            return Race(
                key = runningEvents.key,
                classes = runningEvents.classes.map { it.name }.toSet(),
                status = runningEvents.status,
                scheduledAt = runningEvents.startsOn,
                startedAt = runningEvents.raceStartOn,
                firstFinishAt = runningEvents.firstFinish,
                lastFinishAt = runningEvents.lastFinish,
            )
        }

        private fun getRaces(areaId: String): List<Race> {
            // Races recorded in the logs for this area come first, then the running starter's
            // starts. Before start only the logged races are sent.
            val currentRaces = LogsCollection.current.findForArea(areaId).flatMap { logFile -> logFile.log.events.starts.map { toRace(it) } }
            val startedRaces = if (starter.isStarted)
                starter.events.starts.map { toRace(it) }
            else listOf()
            return currentRaces + startedRaces
        }

        private fun getEvents(): List<StartEvent> {
            return if (starter.isStarted) {
                starter.events.currentAndFutureSubEvents.flatMap { it.upcomingEvents }
            } else listOf()
        }

        @Throws(SyncClient.AppsyncErrors::class)
        private suspend fun updateRaceArea(
            client: SyncClient,
            area: RaceArea,
            starter: Starter,
            token: String,
        ): RaceArea {
            return client.updateRaceArea(
                id = area.id,
                state = "${state.startState.value}",
                minimalState = starter.state.minimal(),
                classes = when {
                    // Classes from the running starts are merged with the area's existing ones,
                    // and toSet drops equal duplicates.
                    starter.isStarted ->
                        (starter.events.starts.flatMap { it.classes }.map { BoatClass(name = it.name, flag = it.flag) }
                                + area.classes
                                ).toSet().toList()

                    else -> area.classes.toSet().toList()
                },
                races = getRaces(area.id),
                events = getEvents(),
                token = token,
            )
        }

        /**
         * This is a no-op unless an area is shared, its role can update, and a token is held. The
         * update is launched in scope and not awaited.
         */
        internal fun notifyOfStarterChanges() {
            sharedRaceArea.value
                ?.takeIf { it.role.canUpdate }
                ?.let { area ->
                    areaToken?.let { token ->
                        scope.launch {
                            withSyncClient { client ->
                                updateRaceArea(client, area, starter, token)
                            }
                        }
                    }
                }
        }

        /**
         * With no shared area, only the offline marker and the token are cleared.
         */
        override suspend fun stopSharingRace() {
            sharedRaceArea.value?.let { area ->
                withSyncClient { client ->
                    client.unsubscribeFromRaceArea(area.id)
                    settings.raceCastSettings.sharedRaceArea = null
                    settings.raceCastSettings.joinedRacer = null
                    setOrPostNewValue(_sharedRaceArea, null)
                    setOrPostNewValue(_joinedRacer, null)
                }
            }
            // This is reset whether or not an area was shared.
            setOrPostNewValue(_offlineSince, null)
            areaToken = null
        }

        override fun isActive(): CombinedLiveData2<RaceArea?, NewRacer?, Boolean> {
            return isActive
        }

        override suspend fun joinRaceAreaWithToken(areaId: String, token: String) {
            log.info("Joining $areaId with token")
            resetDeletedRaceArea()
            // Rejoining the shared area with the same token returns early. A different token
            // resubscribes to that area.
            if (sharedRaceArea.value?.id == areaId) {
                if (areaToken == token) {
                    return
                }
            } else {
                // Results are unused; isActive must hold a value here
                starter.isStarted
                isActive.value!!
            }
            withSyncClient { client ->
                follower = Starter.Follower(starter)
                subscribeToRaceArea(client, areaId) {
                    // The token is stored only in the subscription callback.
                    areaToken = token
                }
            }
        }
    }
}

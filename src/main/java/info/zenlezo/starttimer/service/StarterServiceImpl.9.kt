package info.zenlezo.starttimer.service

import android.app.Service
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.synchronization.BoatClass
import info.zenlezo.starterkit.synchronization.CoordinatesBoundingBox
import info.zenlezo.starterkit.synchronization.Location
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient
import kotlinx.coroutines.CoroutineScope

class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {

    companion object

    lateinit var starter: Starter

    private lateinit var state: ObservableStarterState

    // Shares a race area through the sync service, finds races and subscribes to a shared race.
    class ObservableRaceCaster(
        private val scope: CoroutineScope,
        private val starter: Starter,
        private val settings: StartSettings,
        private val state: ObservableStarterState,
    ) : StarterService.ObservableRaceCaster, Logging {

        private var areaToken: String? = null

        private var follower: Starter.Follower? = null

        private var syncClient: SyncClient? = null
        /**
         * Creates the sync client on first use and reuses it for every later call, so all
         * operations share one client.
         */
        private suspend fun withSyncClient(operation: suspend (SyncClient) -> Unit) {
            val client = syncClient
                ?: SyncClient.autoconfigured(SyncClient.Environment.dev)
            if (syncClient == null) syncClient = client
            operation(syncClient!!)
        }

        private val _sharedRaceArea = MutableLiveData<RaceArea?>(null)
        override val sharedRaceArea: LiveData<RaceArea?> = _sharedRaceArea

        private val _joinedRacer = MutableLiveData<NewRacer?>(null)
        override val joinedRacer: LiveData<NewRacer?> = _joinedRacer

        private val _deletedRaceArea = MutableLiveData<RaceArea?>(null)
        override val deletedRaceArea: LiveData<RaceArea?> = _deletedRaceArea

        private val _raceAreas = MutableLiveData<StarterService.RaceAreas?>(null)
        override val raceAreas: LiveData<StarterService.RaceAreas?> = _raceAreas

        private val _offlineSince = MutableLiveData<ADate?>(null)
        override val offlineSince: LiveData<ADate?> = _offlineSince

        /**
         * True while either a race area is being shared or a racer has joined; false only when
         * both are null.
         */
        val isActive = CombinedLiveData2(sharedRaceArea, joinedRacer) { raceArea, racer ->
            raceArea != null || racer != null
        }

        override suspend fun findRaces(boundingBox: CoordinatesBoundingBox) = withSyncClient { client ->
            _raceAreas.setOrPostNewValue(client.findRaceAreas(boundingBox))
        }

        override fun resetDeletedRaceArea() = _deletedRaceArea.setOrPostNewValue(null)

        override suspend fun startSharingRace(
            club: String,
            name: String,
            flag: Flag,
            location: Location,
            classes: List<ClassFlag>,
            buoyZoneCode: String,
            requireCompetitorToken: Boolean,
            requireSpectatorToken: Boolean
        ) {
            isActive.value!!

            // Clears any earlier deletion notice before a new area is shared.
            resetDeletedRaceArea()

            withSyncClient { client ->

                val mode = if (starter.isStarted) starter.events.mode else starter.settings.mode
                val time = TimeZone.current
                // Collects every class from every start already running; before the start the set
                // is empty.
                val started = if (starter.isStarted) {
                    starter.events.starts
                        .flatMap {
                            it.classes.map {
                                BoatClass(
                                    it.name,
                                    it.flag,
                                    emptyList()
                                )
                            }
                        }
                        .toSet()
                } else emptySet()
                val otherClasses = classes.map { BoatClass(it.name, it.flag) }.toSet()
                // Running-start classes come first in the list, followed by the classes passed in.
                val boatClasses = (started + otherClasses).toList()
                // An area shared before the start reports the closed state.
                val raceState = if (starter.isStarted) starter.events.state else StartState.closed
                val raceArea = client.createRaceArea(
                    raceState,
                    time,
                    starter.state,
                    boatClasses,
                    club,
                    name,
                    flag,
                    mode,
                    location,
                    getRaces(""),
                    buoyZoneCode,
                    requireSpectatorToken,
                    requireCompetitorToken
                )

                // The follower is set before subscribing, so it exists when the first update
                // arrives.
                follower = Starter.Follower(starter)

                // Throws if the created area carries no tokens; the owner token is kept for later
                // calls on this area.
                areaToken = raceArea.tokens!!.owner

                subscribeToRaceArea(
                    client,
                    raceArea.id
                ) { area ->
                    _sharedRaceArea.setOrPostNewValue(area)
                }
            }
        }
    }

}

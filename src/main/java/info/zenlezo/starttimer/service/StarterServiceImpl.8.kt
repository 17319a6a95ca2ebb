package info.zenlezo.starttimer.service

import android.app.Service
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.juul.kable.AndroidAdvertisement
import com.juul.kable.ConnectionRejectedException
import com.juul.kable.PeripheralBuilder
import com.juul.kable.peripheral
import info.zenlezo.starterkit.HornController
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.general.MergeConflictResolution
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.horn.RemoteHorn
import info.zenlezo.starterkit.horn.ble.Device
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.SharedSettings.MergeConflictResolver
import info.zenlezo.starterkit.settings.SharedSettings.MergeConflictResolver.Conflict
import info.zenlezo.starterkit.settings.StartHornSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.settings.nextName
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {

    private var merger: ObservableMerger? = null

    companion object

    class ObservableHorn : HornController, StarterService.ObservableHorn, SettingsDelegate<StartHornSettings>, Logging{
        private lateinit var scope: CoroutineScope
        private lateinit var peripheralScope: CoroutineScope
        private val currentHorns = mutableMapOf<String, RemoteHorn>()
        private val pairing = mutableSetOf<String>()
        private val _remoteHorns = MutableStateFlow<List<RemoteHorn>>(emptyList())
        private val virtualHornEnabled = MutableStateFlow(false)
        private val hornEnabled = MutableStateFlow(true)

        override fun onChanged(settings: StartHornSettings) {
            virtualHornEnabled.value = settings.virtualHornEnabled
            hornEnabled.value = settings.enabled
        }

        override fun pair(device: AndroidAdvertisement, force: Boolean) {
            pair(device.address, device.name, force) { action ->
                peripheral(device, action)
            }
        }

        private fun pair(address: String, name: String?, force: Boolean,
                         peripheral: CoroutineScope.(PeripheralBuilder.() -> Unit) -> com.juul.kable.Peripheral){
            // The pairing set stops a second pair request for the same address while one is still
            // in flight; repeated taps on one device return here without doing anything.
            if (pairing.contains(address))
                return
            pairing.add(address)
            val horn = currentHorns.get(address)
            if (horn != null) {
                peripheralScope.launch {
                    log.info("Reconnect existing horn ${horn.address}")
                    // An already known horn is reconnected only while it is not marked
                    // disconnected, unless the caller forces it. The address is released from
                    // pairing once this attempt finishes.
                    if (!horn.disconnected || force)
                        // The advertised name can be null, so a fixed fallback name is passed
                        // instead.
                        horn.connect(name ?: "A Horn")
                    pairing.remove(address)
                }
            }
            else {
                peripheralScope.launch {
                    // Unknown addresses go through pairNewHorn, which gets the builder lambda so
                    // it can create the peripheral inside this scope.
                    pairNewHorn(address, name, peripheral, this@ObservableHorn)
                }
            }
        }

        internal suspend fun addHorn(horn: RemoteHorn) {
            // Auto-reconnect is enabled before the first connect, in the peripheral scope, so it
            // lives as long as that scope does.
            horn.enableAutoReconnect(peripheralScope)
            try {
                (horn as Device).connect()
                // If another instance with this address was registered in the meantime, the first
                // one is kept and this new connection is closed again.
                if (currentHorns.get(horn.address) == null) {
                    log.info("Add horn ${horn.address}")
                    currentHorns.put(horn.address, horn)
                    pairing.remove(horn.address)
                    // The published list is a snapshot of the map values, so later changes to the
                    // map only show up when a new list is published.
                    _remoteHorns.value = currentHorns.values.toList()
                    // Refresh the published horn list whenever this horn's status changes
                    horn.horn.status.value.conflate()
                        .onEach { _remoteHorns.value = currentHorns.values.toList() }
                        .launchIn(peripheralScope)
                } else
                    horn.disconnect()
            } catch (e: ConnectionRejectedException) {
                // A rejected connection is only logged, and the horn is not added to currentHorns.
                log.error(e, "Failed to reconnect ${horn.address} ${horn.name}")
            }
        }

        override fun pair(device: BluetoothDevice, force: Boolean) {
            val address = device.address
            pair(address, device.name, force) { action ->
                peripheral(device, action)
            }
        }

        /**
         * Unknown addresses are ignored. The disconnect runs asynchronously, but the horn leaves
         * the map and the published list right away.
         */
        override fun unpair(address: String) {
            currentHorns.get(address)?.let {
                peripheralScope.launch {
                    it.disconnect()
                }
                log.info("Remove horn $address")
                currentHorns.remove(address)
                _remoteHorns.value = currentHorns.values.toList()
            }
        }
    }
    /**
     * Conflicts on class flags and start sequences wait for a user decision through LiveData.
     * Conflicts on fleet, flight, team and radio start configurations are resolved at once by
     * renaming the new entry.
     */
    class ObservableMerger(val settings: StartSettings) : StarterService.ObservableMerger,
        MergeConflictResolver {

        private val _classFlag = MutableLiveData<Conflict<PersistentClassFlag>?>(null)
        private val _startSequenceConfiguration = MutableLiveData<Conflict<PersistentStartSequenceConfiguration>?>(null)
        private val _fleetStartConfiguration = MutableLiveData<Conflict<PersistentFleetStartConfiguration>?>(null)
        override val classFlag: LiveData<Conflict<PersistentClassFlag>?> = _classFlag
        override val startSequenceConfiguration: LiveData<Conflict<PersistentStartSequenceConfiguration>?> = _startSequenceConfiguration
        override val fleetStartConfiguration: LiveData<Conflict<PersistentFleetStartConfiguration>?> = _fleetStartConfiguration

        override fun onClassFlagConflict(conflict: Conflict<PersistentClassFlag>) {
            // postValue makes this safe to call from any thread. A newer conflict of the same kind
            // replaces the one that is still pending. The wrapper clears the LiveData before
            // passing the choice on, so observers stop showing the conflict.
            _classFlag.postValue(
                Conflict(conflict.existing, conflict.new) {
                    _classFlag.postValue(null)
                    conflict.resolve(it)
                })
        }

        override fun onSequenceConfigurationConflict(conflict: Conflict<PersistentStartSequenceConfiguration>) {
            _startSequenceConfiguration.postValue(
                Conflict(conflict.existing, conflict.new) {
                    _startSequenceConfiguration.postValue(null)
                    conflict.resolve(it)
                })
        }

        override fun onFleetStartConfigurationConflict(conflict: Conflict<PersistentFleetStartConfiguration>) {
            // The new name comes from nextName, checked against the names already available in
            // that category, so the incoming entry does not take a name that is already used.
            conflict.resolve(
                MergeConflictResolution.rename_new(
                    nextName(
                        conflict.new.name,
                        settings.fleetSettings.allSequences.available.map { it.name }
                    )))
        }

        override fun onFlightStartConfigurationConflict(conflict: Conflict<PersistentFlightStartConfiguration>){
            conflict.resolve(
                MergeConflictResolution.rename_new(
                    nextName(
                        conflict.new.name,
                        settings.matchSettings.allSequences.available.map { it.name }
                    )))
        }

        override fun onTeamStartConfigurationConflict(conflict: Conflict<PersistentTeamStartConfiguration>) {
            conflict.resolve(
                MergeConflictResolution.rename_new(
                    nextName(
                        conflict.new.name,
                        settings.teamSettings.allSequences.available.map { it.name }
                    )))
        }

        override fun onRadioStartConfigurationConflict(conflict: Conflict<PersistentRadioStartConfiguration>) {
            conflict.resolve(
                MergeConflictResolution.rename_new(
                    nextName(
                        conflict.new.name,
                        settings.radioSettings.allSequences.available.map { it.name }
                    )))
        }
    }
    class ObservableRaceCaster : StarterService.ObservableRaceCaster, Logging {
        private lateinit var starter: Starter
        private var follower: Starter.Follower? = null
        private lateinit var settings: StartSettings
        private var syncClient: SyncClient? = null
        private var areaToken: String? = null
        private lateinit var scope: CoroutineScope
        private lateinit var state: ObservableStarterState
        private lateinit var _sharedRaceArea: MutableLiveData<RaceArea>
        private lateinit var sharedRaceArea: LiveData<RaceArea>
        private lateinit var _joinedRacer: MutableLiveData<NewRacer>
        private lateinit var joinedRacer: LiveData<NewRacer>
        private lateinit var _deletedRaceArea: MutableLiveData<RaceArea>
        private lateinit var deletedRaceArea: LiveData<RaceArea>
        private lateinit var _raceAreas: MutableLiveData<StarterService.RaceAreas>
        private lateinit var raceAreas: LiveData<StarterService.RaceAreas>
        private lateinit var _offlineSince: MutableLiveData<ADate?>
        private lateinit var offlineSince: LiveData<ADate?>
    }
}

package info.zenlezo.starttimer.service

import android.app.Service
import android.content.Context
import info.zenlezo.starterkit.HornController
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.horn.RemoteHorn
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartHornSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings>{

    private var state: ObservableStarterState? = null

    private var horn: ObservableHorn? = null

    // Plays the horn sounds on the local player or on the ready remote horns
    // and reports the combined horn state.
    class ObservableHorn(
        context: Context,
        val settings: StartHornSettings,
        val scope: CoroutineScope,
        val service: StarterServiceImpl
    ) : HornController, StarterService.ObservableHorn, SettingsDelegate<StartHornSettings>, Logging {

        private val long = ResourceMediaPlayer(context, R.raw.horn_long_gap)

        private val pattern = PatternResourceMediaPlayer(context,
            mapOf(
                SoundAction.Length.short to R.raw.horn_short_gap,
                SoundAction.Length.long to R.raw.horn_long_gap
            )
        )

        // Child scope of the global peripheral scope with its own job.
        private val peripheralScope = CoroutineScope(
            globalPeripheralScope.coroutineContext + Job(globalPeripheralScope.coroutineContext.job)
        )

        private val currentHorns = mutableMapOf<String, RemoteHorn>()

        private val _remoteHorns = MutableStateFlow<List<RemoteHorn>>(emptyList())

        override val remoteHorns: StateFlow<List<RemoteHorn>> = _remoteHorns.asStateFlow()

        private val virtualHornEnabled = MutableStateFlow(settings.virtualHornEnabled)

        private val hornEnabled = MutableStateFlow(settings.enabled)

        private val remoteHornAvailable: Flow<Boolean> = remoteHorns.map { horns ->
            if (horns.isEmpty()) {
                flowOf(false)
            } else {
                // An empty list maps to false explicitly, because combine over no flows would
                // never emit and the state would stay at its start value. Otherwise the result is
                // true if any one horn reports ready.
                combine(horns.map { it.isReady() }) { ready -> ready.any { it } }
            }
        }.flattenConcat()

        override fun sound(sound: SoundAction) {
            // Remote horns take priority. The virtual horn plays only when remote horns are
            // disabled.
            if (settings.enabled) {
                // Each pattern element becomes a sound length followed by a gap. With long = 1.0,
                // short = 0.5 and gap = 0.3, the pattern [long, short] gives [1.0, 0.3, 0.5, 0.3],
                // including the trailing gap.
                val lengths = sound.pattern.flatMap { length ->
                    listOf(
                        when (length) {
                            SoundAction.Length.long -> settings.longSoundLength
                            SoundAction.Length.short -> settings.shortSoundLength
                        },
                        settings.soundGapLength
                    )
                }.toDoubleArray()
                forEachReady { it.horn.set(lengths) }

            } else if (settings.virtualHornEnabled) {
                pattern.start(sound.pattern)
            }
        }

        override val state: Flow<StarterService.HornState> =
            combine(
                remoteHornAvailable,
                hornEnabled,
                virtualHornEnabled
            ) { rha, he, vhe ->
                this.hornState(rha, he, vhe)
            }.onStart {
                // Emits a first state with the remote treated as unavailable, so collectors get a
                // value before any remote readiness flow emits.
                emit(hornState(false, hornEnabled.value, virtualHornEnabled.value))
            }

        init {
            settings.delegates.add(this)
        }

        private val pairing = mutableSetOf<String>()

        private val notifyJobs = mutableMapOf<String, Job>()

        private fun hornState(rha: Boolean, he: Boolean, vhe: Boolean): StarterService.HornState {
            log.info("HE: $he, RHA: $rha, VHE: $vhe")
            // Same priority as sound(): the remote setting wins over the virtual one. A remote
            // horn that is enabled but not ready reports RemoteDisconnected, not Virtual.
            return if (he) {
                if (rha) {
                    StarterService.HornState.RemoteConnected
                } else {
                    StarterService.HornState.RemoteDisconnected
                }
            } else if (vhe) {
                StarterService.HornState.Virtual
            } else {
                StarterService.HornState.Disabled
            }
        }

        override fun testVirtualHorn() {
            pattern.start(listOf(SoundAction.Length.short))
        }

        // Runs the action in the scope for every remote horn that reports ready.
        private fun forEachReady(action: suspend (RemoteHorn) -> Unit) {
            scope.launch {
                // Readiness is read once per call, so horns that become ready later are skipped.
                // Horns are handled one after another inside a single launched coroutine, and the
                // caller returns before any horn is set.
                remoteHorns.value.filter { it.isReady().first() }.forEach { action(it) }
            }
        }

        override fun testShortRemoteSound() {
            forEachReady {
                it.horn.set(doubleArrayOf(settings.shortSoundLength))
            }
        }

        override fun testLongRemoteSound() {
            forEachReady {
                it.horn.set(doubleArrayOf(settings.longSoundLength))
            }
        }

        override fun testGapRemoteSound() {
            forEachReady {
                it.horn.set(
                    doubleArrayOf(
                        settings.shortSoundLength,
                        settings.soundGapLength,
                        settings.shortSoundLength
                    )
                )
            }
        }

        override fun on() {
            if (settings.enabled) {
                forEachReady { it.on() }
            } else if (settings.virtualHornEnabled) {
                long.start(1)
            }
        }

        override fun off() {
            // Stops the local player unconditionally, whatever the settings say, so a virtual
            // sound started earlier always ends.
            long.stop()
            forEachReady { it.off() }
        }
    }
}

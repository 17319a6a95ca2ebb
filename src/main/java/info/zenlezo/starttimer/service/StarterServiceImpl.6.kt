package info.zenlezo.starttimer.service

import android.app.Service
import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import info.zenlezo.starterkit.HornController
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.Speaker
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.common.toFlags
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.flag.FlagFlash
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.horn.RemoteHorn
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartHornSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.time.LiveTimeSource
import info.zenlezo.starterkit.ui.FlagPoleMappings
import info.zenlezo.starttimer.ui.components.DisplayedFlag
import info.zenlezo.starttimer.ui.components.change as changeDisplayed
import info.zenlezo.starttimer.ui.components.contains
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {
    lateinit var starter: Starter
    private lateinit var state: ObservableStarterState
    private lateinit var timeSource: LiveTimeSource<*>

    private class AutoSpeaker : AudioDeviceCallback(), Speaker, Logging,
        AudioManager.OnAudioFocusChangeListener {
        private var locale: Locale

        data class Speech(
            val string: String,
            val voice: String
        ) {
            /**
             * Equal text spoken by the same voice always gets the same id, so each phrase is
             * measured once per voice.
             */
            val id = voice + "___" + string.hashCode()
        }

        inner class SpeechTimer(
            val context: Context,
            engine: String? = null,
            val locale: Locale
        ) : UtteranceProgressListener(), Logging {
            /**
             * Locale and progress listener are applied only once the engine reports success.
             * Before that, no completion callbacks arrive and measure does nothing.
             */
            private var isReady = false
                set(value) {
                    field = value
                    if (value) {
                        this.speaker.setLanguage(locale)
                        this.speaker.setOnUtteranceProgressListener(this)
                    }
                }
            /**
             * The init callback leaves isReady false on any result other than SUCCESS, so measure
             * never synthesizes with a failed engine.
             */
            private val speaker = TextToSpeech(context, TextToSpeech.OnInitListener {
                if (it == TextToSpeech.SUCCESS) {
                    isReady = true
                }
            }, engine)

            /**
             * Finished measurements by utterance id. The files map below holds only synthesis runs
             * still in progress.
             */
            private val times = mutableMapOf<String, Double>()
            private val files = mutableMapOf<String, File>()

            override fun onStart(utteranceId: String?) {
            }

            override fun onDone(utteranceId: String?) {
                if (utteranceId != null) {
                    // Removing the pending file first moves the id from "in progress" to
                    // "measured" in the same step. Ids that were never requested, or a null id,
                    // are ignored.
                    files.remove(utteranceId)?.let { file ->
                        val player = FileMediaPlayer(context, file)
                        val time = player.duration
                        times[utteranceId] = time
                        log.info("Measured time of ${utteranceId} = ${time}")
                        // The temp file is needed only to read the duration, so it is deleted once
                        // times holds the value.
                        file.delete()
                    }
                }
            }

            override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                super.onRangeStart(utteranceId, start, end, frame)
            }

            @Deprecated("")
            override fun onError(utteranceId: String?) {
                if (utteranceId != null) {
                    // Dropping the pending entry makes the phrase unmeasured again, so a later
                    // measure call can retry it.
                    files.remove(utteranceId)?.let { file ->
                        file.delete()
                    }
                }
            }

            /**
             * Returns null until synthesis has finished and its duration is recorded.
             */
            fun timeToSpeak(utterance: Speech): Double? {
             return  times[utterance.id]
            }

            // Measured already, or a measurement is in progress
            private val Speech.isMeasured get() = times.containsKey(id) || files.containsKey(id)

            fun measure(utterance: Speech) {
                // Skips phrases already measured or still being synthesized, so no duplicate temp
                // files are created for one id.
                if (isReady && !utterance.isMeasured) {
                    val file = File.createTempFile("speech", ".wav")
                    files[utterance.id] = file
                    log.info("Measuring ${utterance.string} ${utterance.id}")
                    speaker.synthesizeToFile(
                        utterance.string,
                        null,
                        file,
                        utterance.id
                    )
                }
            }
        }
    }

    companion object {}

    enum class LocaleAvailability {
        AVAILABLE, UNAVAILABLE, NOT_SUPPORTED;

        companion object {
            /**
             * Any code not listed, including future or negative ones, counts as NOT_SUPPORTED.
             */
            fun from(value: Int): LocaleAvailability {
                return when (value) {
                    TextToSpeech.LANG_AVAILABLE -> AVAILABLE
                    TextToSpeech.LANG_COUNTRY_AVAILABLE -> AVAILABLE
                    TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE -> AVAILABLE
                    TextToSpeech.LANG_MISSING_DATA -> UNAVAILABLE
                    TextToSpeech.LANG_NOT_SUPPORTED -> NOT_SUPPORTED
                    else -> NOT_SUPPORTED
                }
            }
        }
    }


    class ObservableFlagsDisplay(
        private val service: StarterServiceImpl,
        private val strict: Boolean = true
    ) : FlagDisplay,
        Logging,
        StarterService.ObservableFlagsDisplay {

        /**
         * Starts as an empty list and is only ever assigned non-null lists, which the !! reads
         * below rely on.
         */
        private val _flags = MutableLiveData<List<DisplayedFlag>>(emptyList())
        override val flags: LiveData<List<DisplayedFlag>> = _flags

        private val _mappings = MutableLiveData<FlagPoleMappings>(FlagPoleMappings.rule26)

        override val mappings: LiveData<FlagPoleMappings> = _mappings

        init {
            // On every clock tick, a flash older than 1.0 is cleared. For example, flashing
            // started at 10.0 and now 11.5 gives 1.5, so it is reset.
            service.timeDisplay.now.observeForever { now ->
                _flags.value!!.forEach { flag ->
                    flag.flashingStarted.value?.let { started ->
                        val flashing = now.timeIntervalSince(started)
                        if (flashing > 1.0) {
                            log.info("Reset flash for ${flag}")
                            flag.flashingStarted.value = null
                            flag.flashing.value = FlagFlash.none
                        }
                    }
                }

            }
        }

        private fun canRemove(flag: InteractiveFlag): Boolean {
            // X, blue and yellow can always be removed. Orange can be removed only while the
            // starter allows one of the two removal interactions.
            return flag.flag in listOf(InternationalFlag.x.flag, RaceFlag.blue.flag, RaceFlag.yellow.flag)
                || (flag.flag == RaceFlag.orange.flag
                        && (service.starter.can(Interaction.Flag.Remove(RaceFlag.orange.flag))
                    || service.starter.can(Interaction.RemoveOrange)))
        }

        private fun change(
            flags: List<InteractiveFlag>,
            inState: FlagState,
            state: FlagState? = null,
            displayedOn: ADate? = null,
            flashing: FlagFlash? = null,
            canRemove: Boolean? = null,
            tentative: TentativeState? = null,
        ) {
            // A false result means no listed flag was in the expected previous state.
            if (!_flags.value!!.changeDisplayed(
                    flags = flags.toFlags(),
                    previous = inState,
                    state = state,
                    displayedOn = displayedOn,
                    flashing = flashing,
                    canRemove = canRemove,
                    tentative = tentative
                )
            ) {
                if (!_flags.value!!.contains(flags)) {
                    // A flag group not yet shown is appended, with pending, not removable and no
                    // flash as defaults.
                    _flags.value = this.flags.value!! + DisplayedFlag(
                        flags = flags,
                        tentative = tentative ?: TentativeState.None,
                        state = state ?: FlagState.pending,
                        canRemove = canRemove ?: false,
                        flashing = flashing ?: FlagFlash.none
                    )
                } else {
                    // Only in non-strict mode is an existing group changed regardless of its
                    // current state.
                    if (!strict) {
                        _flags.value!!.changeDisplayed(
                            flags = flags.toFlags(),
                            previous = emptySet(),
                            state = state,
                            flashing = flashing,
                            canRemove = canRemove,
                            tentative = tentative
                        )
                    }
                }
            }
        }

        /**
         * Only groups currently removed go back to pending. New groups are added by change.
         */
        override fun prepare(flags: List<InteractiveFlag>, tentative: TentativeState) {
            change(
                flags = flags,
                inState = FlagState.removed,
                state = FlagState.pending,
                flashing = FlagFlash.none,
                canRemove = false,
                tentative = tentative
            )
        }

        override fun display(flags: List<InteractiveFlag>, on: ADate) {
            change(
                flags = flags,
                inState = FlagState.pending,
                state = FlagState.displayed,
                displayedOn = on,
                flashing = FlagFlash.none,
                canRemove = canRemove(flags.first()),
                tentative = null
            )
        }


        override fun remove(flags: List<Flag>) {
            _flags.value!!.changeDisplayed(
                flags = flags,
                previous = if (strict) setOf(FlagState.displayed) else emptySet(),
                state = FlagState.removed,
                flashing = FlagFlash.none
            )
        }

        override fun cancel(flags: List<Flag>) {
            _flags.value!!.changeDisplayed(
                flags = flags,
                previous = if (strict) setOf(FlagState.pending) else emptySet(),
                state = FlagState.removed
            )
        }

        override fun flash(flags: List<Flag>, flash: FlagFlash) {
            _flags.value!!.apply {
                changeDisplayed(
                    flags = flags,
                    flashing = flash,
                    started = service.timeSource.now.value!!
                )
            }
        }

        override fun toString(): String {
            return _flags.value?.joinToString() ?: ""
        }

        override fun cancelAll() {
            _flags.value!!.apply {
                // Moves every pending flag to removed. Displayed flags are left as they are.
                changeDisplayed(FlagState.pending, FlagState.removed)
            }
        }

        override fun reset() {
            _flags.value = emptyList()
        }

        fun start(flagSet:RaceFlagSet) {
            // none falls back to the same mappings as piuszb.
            _mappings.value = when (flagSet) {
                RaceFlagSet.piuszb -> {
                    FlagPoleMappings.rule26
                }
                RaceFlagSet.colors -> {
                    FlagPoleMappings.world_sailing
                }
                RaceFlagSet.match -> {
                    FlagPoleMappings.match
                }
                RaceFlagSet.none -> {
                    FlagPoleMappings.rule26
                }
            }
        }

        fun updateStates() {
            // Removability depends on the starter's current state, so it is recomputed for
            // displayed flags whenever that state changes.
            flags.value.orEmpty().forEach {
                // Re-validate whether each displayed flag can be removed.
                _flags.value!!.changeDisplayed(
                    flags = it.flags.toFlags(),
                    previous = FlagState.displayed,
                    canRemove = canRemove(it.flags.first())
                )
            }
        }
    }

    class ObservableHorn : HornController, StarterService.ObservableHorn,
        SettingsDelegate<StartHornSettings>, Logging {
        private val settings: StartHornSettings
        private val scope: CoroutineScope
        private val service: StarterServiceImpl
        private val long_: ResourceMediaPlayer
        private val pattern: PatternResourceMediaPlayer<SoundAction.Length>
        private val peripheralScope: CoroutineScope
        private val currentHorns: Map<String, RemoteHorn>
        private val _remoteHorns: MutableStateFlow<List<RemoteHorn>>
        private val remoteHorns: StateFlow<List<RemoteHorn>>
        private val virtualHornEnabled: MutableStateFlow<Boolean>
        private val hornEnabled: MutableStateFlow<Boolean>
        private val remoteHornAvailable: Flow<Boolean>
        private val state: Flow<StarterService.HornState>
        private val pairing: Set<String>
        val notifyJobs: Map<String, Job>
    }
}

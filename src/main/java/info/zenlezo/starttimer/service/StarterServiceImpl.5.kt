package info.zenlezo.starttimer.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.core.os.bundleOf
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.R
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt

class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {
    lateinit var starter: Starter

    enum class LocaleAvailability {
        AVAILABLE,
        UNAVAILABLE,
        NOT_SUPPORTED;

        companion object {
            /**
             * Language, country and variant matches all count as available. Missing data means the
             * language exists but is not installed.
             */
            fun from(value: Int) =
                when (value) {
                    TextToSpeech.LANG_AVAILABLE,
                    TextToSpeech.LANG_COUNTRY_AVAILABLE,
                    TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE,
                    -> AVAILABLE

                    TextToSpeech.LANG_MISSING_DATA -> UNAVAILABLE
                    else -> NOT_SUPPORTED
                }
        }
    }

    private class AutoSpeaker(
        context: Context,
        val service: StarterServiceImpl,
        locale: Locale,
        cacheable: Collection<String>,
    ) : AudioDeviceCallback(), info.zenlezo.starterkit.Speaker, Logging, AudioManager.OnAudioFocusChangeListener {
        inner class Speaker(
            context: Context,
            engine: String? = null,
            locale: Locale,
            val precache: Collection<Speech>,
        ) : UtteranceProgressListener(), Logging {
            /**
             * The language and progress listener can only be applied once the engine reports
             * success. Until then, speak calls are dropped and the locale list is empty.
             */
            var isReady = false
                private set(value) {
                    field = value
                    log.info("TTS is ${if (field) "ready" else "not ready"}")
                    if (field) {
                        log.info("Initialized TTS ($speaker)")
                        speaker.setLanguage(locale)
                        speaker.setOnUtteranceProgressListener(this)
                    }
                }
            private val speaker =
                TextToSpeech(
                    context,
                    { status ->
                        if (status == TextToSpeech.SUCCESS) {
                            isReady = true
                        } else {
                            println("TTS Initialization failed: $status")
                        }
                    },
                    engine,
                )

            fun getAvailableLocales(): List<Pair<Locale, LocaleAvailability>> =
                if (isReady) {
                    val locales =
                        speaker.availableLanguages.map {
                            Pair(it, LocaleAvailability.from(speaker.isLanguageAvailable(it)))
                        }
                    locales
                } else {
                    emptyList()
                }

            var locale: Locale = locale
                set(value) {
                    field = value
                    speaker.setLanguage(value)
                }

            private val utterances = mutableMapOf<String, Speech>()
            var isSpeaking = false
                private set

            override fun onStart(utteranceId: String?) {
                isSpeaking = true
                utteranceId?.let { utterances[it] }?.let { utterance ->
                    log.info("Started saying '${utterance.string}'")
                }
            }

            override fun onDone(utteranceId: String?) {
                isSpeaking = false
                utteranceId?.let { utterances.remove(utteranceId) }?.let { utterance ->
                    log.info("Finished saying '${utterance.string}'")
                }
            }

            @Deprecated("")
            override fun onError(utteranceId: String?) {
                isSpeaking = false
                utteranceId?.let { utterances.remove(utteranceId) }
            }

            fun speak(
                utterance: Speech,
                interrupt: Boolean,
                volume: Float,
            ) {
                if (isReady) {
                    log.info("Say ${utterance.string}")
                    // The utterance is stored by id before speaking. This lets onStart and onDone
                    // look up its text for logging.
                    utterances[utterance.id] = utterance
                    @Suppress("DEPRECATION")
                    speaker.speak(
                        utterance.string,
                        if (interrupt) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD,
                        bundleOf(Pair("volume", volume)),
                        utterance.id,
                    )
                }
            }

            fun stop() {
                speaker.stop()
            }
        }

        /**
         * The speech timer is rebuilt for the new locale with the previous timer's context.
         */
        var locale: Locale = locale
            set(value) {
                field = value
                speaker.locale = value
                speechTimer = service.SpeechTimer(speechTimer.context, "com.google.android.tts", value)
            }

        private val speaker: Speaker =
            Speaker(
                context,
                engine = "com.google.android.tts",
                locale = locale,
                precache = cacheable.map { speech(it) },
            )
        /**
         * This is declared after speaker. The locale setter reads speechTimer, and initializers
         * run in this order.
         */
        private var speechTimer = service.SpeechTimer(context, "com.google.android.tts", locale)
        private val shortBeep = ResourceMediaPlayer(context, R.raw.beep_short)
        private val longBeep = ResourceMediaPlayer(context, R.raw.beep_long)
        private val sharpBeep = ResourceMediaPlayer(context, R.raw.dtmf_sharp)
        private val starBeep = ResourceMediaPlayer(context, R.raw.dtmf_star)
        private val tick = ResourceMediaPlayer(context, R.raw.tick)
        private val tock = ResourceMediaPlayer(context, R.raw.tock)
        private val dtmfNumbers = hashMapOf(
            0 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_0),
            1 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_1),
            2 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_2),
            3 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_3),
            4 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_4),
            5 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_5),
            6 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_6),
            7 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_7),
            8 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_8),
            9 to ResourceMediaPlayer(context, resourceId = R.raw.dtmf_9),
        )
        private val heartbeat = ResourceMediaPlayer(context, R.raw.heartbeat)
        private val background =
            ResourceMediaPlayer(
                context,
                resourceId = R.raw.brown,
                volume = 0.1F,
            )

        private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        private var playbackDelayed = false
        private var playbackNowAuthorized = false

        private val focusLock = Any()
        private val handler = Handler(context.mainLooper)

        init {
            context.registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        when {
                            // This broadcast is sent for every stream. Only music stream changes
                            // affect the background noise level.
                            intent!!.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC -> {
                                updateBackgroundNoiseVolume()
                            }
                        }
                    }
                },
                IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            )
        }

        val availableLocales: List<Pair<Locale, LocaleAvailability>>
            get() =
                speaker.getAvailableLocales()

        override fun prepareToSay(text: String) {
            speechTimer.measure(speech(text))
        }

        override fun say(
            text: String,
            interrupt: Boolean,
            finishIn: Double?,
            warningBeep: Double?,
        ) {
            // With a deadline, speech starts when the rounded lead time is zero. The lead time is
            // the deadline minus the whole seconds needed to say the text. Example: finishIn 3.4
            // and a measured 2.3 s gives 3.4 - 3 = 0.4, which rounds to 0, so it speaks. At
            // finishIn 7.2 it gives 4.2, so nothing is said yet.
            finishIn?.let {
                val timeToSpeak = speechTimer.timeToSpeak(speech(text))
                if (timeToSpeak == null) {
                    log.info("Using default time to speak for '$text'")
                }
                // Fallback for text that has no measurement yet. It is also the threshold for
                // measuring ahead of time.
                val defaultTimeToSpeak = service.starter.phrases.getDefaultTimeToSpeak(text)
                val timeLeft =
                    it - ceil(timeToSpeak ?: defaultTimeToSpeak)

                // The warning beep fires when the lead time minus warningBeep rounds to 0. With
                // warningBeep 2, it fires about two seconds before the speech starts.
                warningBeep?.let {
                    if ((timeLeft - it).roundToInt() == 0) beep(1)
                }
                when {
                    timeLeft.roundToInt() == 0 -> say(speech(text), interrupt)
                    // An unmeasured phrase is measured while there is still more than the default
                    // duration (minus one second) left. This lets later calls use the real
                    // duration.
                    timeToSpeak == null && timeLeft + 1 > defaultTimeToSpeak -> prepareToSay(text)
                }
            } ?: say(speech(text), interrupt)
        }

        /**
         * This is false while an utterance is between onStart and onDone or onError.
         */
        val canSpeak: Boolean
            get() = speaker.isReady && !speaker.isSpeaking

        /**
         * -1 is a tick and -2 is a tock. 0 is the long beep, 1..9 are the matching digit tones and
         * 10 is the short beep. 11..30 use the sharp tone, and anything above 30 uses the star
         * tone.
         */
        override fun beep(count: Int) {
            log.info("${service.timeDisplay.timeLeft.value} Beep $count")
            when {
                count == -1 -> tick.start()
                count == -2 -> tock.start()
                count == 0 -> longBeep.start()
                count < 10 -> dtmfNumbers[count]!!.start()
                count == 10 -> shortBeep.start()
                count <= 30 -> sharpBeep.start()
                else -> starBeep.start()
            }
        }

        override fun heartbeat() {
            heartbeat.start()
        }

        override fun wakeup() {
            // The wakeup is only logged when TTS is ready and idle.
            if (canSpeak) {
                log.info("${service.timeDisplay.timeLeft.value} Wakeup")
            }
        }

        /**
         * The virtual horn volume applies only when the virtual horn is on and the physical horn
         * is off. It also requires race management notifications in Fleet or Match mode, or Radio
         * or Team mode. All other cases play at full volume.
         */
        val volume: Float
            get() =
                when {
                    service.settings.horn.virtualHornEnabled &&
                        !service.settings.horn.enabled &&
                        (
                            (
                                service.settings.mode == RaceMode.Fleet &&
                                    service.settings.fleetSettings.notificationMode == NotificationMode.race_management
                            ) ||
                                (
                                    service.settings.mode == RaceMode.Match &&
                                        service.settings.fleetSettings.notificationMode == NotificationMode.race_management
                                ) ||
                                (service.settings.mode == RaceMode.Radio) ||
                                (service.settings.mode == RaceMode.Team)
                        ) -> service.settings.horn.virtualHornVolume

                    else -> 1.0F
                }

        private fun say(utterance: Speech, interrupt: Boolean) {
            speaker.speak(utterance, interrupt, volume)
        }

        private fun speech(text: String) = Speech(text, "")

        fun stop() {
            speaker.stop()
        }

        fun updateBackgroundNoiseVolume() {
            val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // 0 is muted and 1 is the stream maximum.
            val normalised = (current / max)
            // Maps the normalised music stream volume to the background noise volume
            val polynomial = 1.3767F * normalised + 0.9967F - 20.8058F * normalised*normalised + 47.0121F * normalised*normalised*normalised - 42.1477F * normalised*normalised*normalised*normalised + 13.5909F * normalised*normalised*normalised*normalised*normalised

            log.info("Volume 3 ${audioManager.getStreamVolume(3)} of ${audioManager.getStreamMaxVolume(3)} $normalised -> $polynomial")

            background.setVolume(polynomial)
        }

        fun startBackground() {
            log.info("Start Background")

            val outputDevices =
                audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).joinToString {
                    "${it.type} ${it.productName} ${it.id}"
                }

            log.info("Output devices: $outputDevices")

            val focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder().run {
                            setUsage(AudioAttributes.USAGE_GAME)
                            setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            build()
                        },
                    )
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this, handler)
                    .build()

            // The device callback runs on the main looper via handler. The same applies to the
            // focus listener set on the request above.
            audioManager.registerAudioDeviceCallback(this, handler)

            val audioFocusResults = audioManager.requestAudioFocus(focusRequest)
            // focusLock guards the playback authorization state set from the focus result.
            synchronized(focusLock) {
                playbackNowAuthorized =
                    when (audioFocusResults) {
                        AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
                        // Focus is granted at once, so the Bluetooth background can start now.
                        AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                            ensureBackgroundNoiseForBluetoothIsPlaying()
                            true
                        }
                        // With delayed focus gain accepted, the grant arrives later through
                        // onAudioFocusChange. Playback stays unauthorized until then.
                        AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                            playbackDelayed = true
                            false
                        }
                        else -> false
                    }
            }
        }

        fun stopBackground() {
            log.info("Stop Background")
            background.stop()
        }

        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            super.onAudioDevicesAdded(addedDevices)
            log.info("Devices added: ${addedDevices?.joinToString { "${it.type} ${it.productName} ${it.id}" }}")
            ensureBackgroundNoiseForBluetoothIsPlaying()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            super.onAudioDevicesRemoved(removedDevices)
            log.info("Devices removed: ${removedDevices?.joinToString { "${it.type} ${it.productName} ${it.id}" }}")
            ensureBackgroundNoiseForBluetoothIsPlaying()
        }

        /**
         * The background noise plays only while a BLE speaker or A2DP output is connected. It is
         * stopped as soon as none is present. The volume is set before starting so the first sound
         * uses the current level.
         */
        private fun ensureBackgroundNoiseForBluetoothIsPlaying() {
            val device =
                audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.firstOrNull {
                    it.type == AudioDeviceInfo.TYPE_BLE_SPEAKER || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                }
            if (device != null) {
                updateBackgroundNoiseVolume()
                if (!background.isPlaying) {
                    // A player that is already playing is left running. This keeps repeated device
                    // events from restarting it.
                    background.start(withSetupDelay = 0)
                }
            } else {
                background.stop()
            }
        }

        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    log.info("Focus Gain")
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    log.info("Focus Loss Transient")
                }

                AudioManager.AUDIOFOCUS_LOSS -> {
                    log.info("Focus Loss")
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    log.info("Focus Loss transient can duck")
                }
            }
        }
    }

}

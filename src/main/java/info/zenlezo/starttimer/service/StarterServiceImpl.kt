/*
 * Runs the start timer as an Android service. It builds a Starter from StartSettings, restoring it
 * from the saved state file when that file parses. It wires the starter to observable helpers for
 * state, flags, time, horn, speech and race casting, and ticks it from a live time source. Bound
 * clients call execute and can, which wrap starter.execute with crash report keys and clock
 * smoothing. The starter reports back through ObservableStarterState, which mirrors events and the
 * can* flags into LiveData, saves the state on each change, and goes foreground or back as a start
 * begins or stops. LiveData is updated through setOrPostValue so any thread may set it.
 */
package info.zenlezo.starttimer.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.juul.kable.AndroidAdvertisement
import com.juul.kable.ConnectionRejectedException
import com.juul.kable.PeripheralBuilder
import com.juul.kable.peripheral
import info.zenlezo.starterkit.HornController
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.Speaker
import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.StarterDelegate
import info.zenlezo.starterkit.TimeDisplay
import info.zenlezo.starterkit.UserInteraction
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.CancelAllAction
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.NoAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.common.RaceFlagSet
import info.zenlezo.starterkit.common.toFlags
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartsConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.events.BoundStartEvent
import info.zenlezo.starterkit.events.RunningStartEvents
import info.zenlezo.starterkit.events.SingleStartEvents
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartEventCollection
import info.zenlezo.starterkit.events.StartEventsDelegate
import info.zenlezo.starterkit.flag.FlagDisplay
import info.zenlezo.starterkit.flag.FlagFlash
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.MergeConflictResolution
import info.zenlezo.starterkit.general.writeFile
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.glue.fileExists
import info.zenlezo.starterkit.glue.iso8601
import info.zenlezo.starterkit.glue.next10SecondsStart
import info.zenlezo.starterkit.glue.nextMinuteStart
import info.zenlezo.starterkit.glue.readFile
import info.zenlezo.starterkit.glue.timerString
import info.zenlezo.starterkit.glue.toDate
import info.zenlezo.starterkit.horn.RemoteHorn
import info.zenlezo.starterkit.log.LogsCollection
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.RaceCastSettings
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.SharedSettings.MergeConflictResolver
import info.zenlezo.starterkit.settings.SharedSettings.MergeConflictResolver.Conflict
import info.zenlezo.starterkit.settings.StartHornSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.settings.nextName
import info.zenlezo.starterkit.synchronization.BoatClass
import info.zenlezo.starterkit.synchronization.CoordinatesBoundingBox
import info.zenlezo.starterkit.synchronization.Location
import info.zenlezo.starterkit.synchronization.NewRacer
import info.zenlezo.starterkit.synchronization.Race
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient
import info.zenlezo.starterkit.time.LiveTimeSource
import info.zenlezo.starterkit.time.SynchronizedTimeSource
import info.zenlezo.starterkit.time.TimeSource
import info.zenlezo.starterkit.ui.FlagPoleMappings
import info.zenlezo.starttimer.MainActivity
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.backgroundResourceId
import info.zenlezo.starttimer.ui.components.DisplayedFlag
import info.zenlezo.starttimer.ui.components.change as changeDisplayed
import info.zenlezo.starttimer.ui.components.contains
import info.zenlezo.starttimer.ui.foregroundResourceId
import info.zenlezo.starttimer.ui.value
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

/**
 * Name of the saved starter state file. onCreate, clearState and starterHasChanged spell the same
 * name out as a literal, so a rename has to change all of them.
 */
internal const val STATE_PATH = "state.starter"

/**
 * Process-wide scope for horn peripheral work. It is built from a bare Job with no dispatcher, so
 * its coroutines run on Dispatchers.Default and are not tied to any one service instance's
 * lifetime.
 */
private val globalPeripheralScope = CoroutineScope(Job())

/**
 * Equality is checked against the value held right now. A value still pending from an earlier
 * postValue is not seen, so the new value is posted again even when it is equal.
 */
internal fun <T> MutableLiveData<T>.setOrPostNewValue(value: T) {
    if (this.value != value)
        setOrPostValue(value)
}

internal fun <T> MutableLiveData<T>.setOrPostValue(value: T) {
    // setValue is only allowed on the main thread and notifies observers at once. Other threads go
    // through postValue, which hands the value to the main thread later and keeps only the latest
    // of several pending posts.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/**
 * Gives code elsewhere in the package access to the shared peripheral scope, which is private to
 * this file.
 */
internal fun getGlobalPeripheralScope() = globalPeripheralScope

// Convert "lv_LV" etc to Locale.
//
fun localeFromString(localeString: String): Locale {
    // Fields are language, country and optional variant, separated by '_'.
    val localeFields = localeString.trim { it <= ' ' }

    // After trimming, "default" in any casing returns the device's current default locale instead
    // of being parsed.
    if (localeFields.lowercase(Locale.getDefault()) == "default") return Locale.getDefault()

    val languageEnd = localeFields.indexOf('_')
    // Without an underscore the whole string is the language, so "lv" gives language lv and no
    // country.
    if (languageEnd == -1) return Locale(localeFields, "")
    val language = localeFields.substring(0, languageEnd)

    val countryStart = languageEnd + 1
    val countryEnd = localeFields.indexOf('_', countryStart)
    // One underscore splits language from country, so "lv_LV" gives lv and LV.
    if (countryEnd == -1) return Locale(language, localeFields.substring(countryStart))

    // Everything after the second underscore becomes the variant, so "ja_JP_JP" gives ja, JP and
    // variant JP; any further underscores stay inside the variant.
    return Locale(language, localeFields.substring(countryStart, countryEnd), localeFields.substring(countryEnd + 1))
}

/**
 * Id of the channel created in startForeground. getForegroundNotification passes the same text as
 * a literal to Notification.Builder, so the two must match for notifications to land in this
 * channel.
 */
private const val NOTIFICATION_CHANNEL_ID = "StarterService"

/**
 * The service owns a Starter and the observable helpers around it. It also listens to
 * StartSettings, so edits refresh the idle preview and the crash report keys.
 */
class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {
    companion object {
        /**
         * A single notification id is used both to go foreground and to repost updates, so each
         * update replaces the shown notification instead of adding another.
         */
        private const val ONGOING_NOTIFICATION_ID = 123
        private const val CHANNEL_DEFAULT_IMPORTANCE = "StarterService"
    }

    /**
     * These helpers are assigned once in onCreate. Reading any of them before then throws
     * UninitializedPropertyAccessException, which is why onChanged checks state.isInitialized.
     */
    override lateinit var horn: ObservableHorn
        private set
    override lateinit var raceCaster: ObservableRaceCaster
        private set
    override lateinit var state: ObservableStarterState
        private set
    override lateinit var flagDisplay: ObservableFlagsDisplay
        private set
    override lateinit var timeDisplay: ObservableTimeDisplay
        private set
    override lateinit var merger: ObservableMerger
        private set
    /**
     * Reads the current AutoSpeaker on each access, because onConfigurationChanged may swap it for
     * a new one.
     */
    override val speaker: info.zenlezo.starterkit.Speaker get() = _speaker

    /**
     * Built from the TTS engine's locales, so it stays empty until the engine has initialized.
     * Locales whose language StarterPhrases does not support are dropped, and the rest are ordered
     * by string form, e.g. de_DE before en_GB before en_US.
     */
    override val availableLocales: List<StarterService.SupportedLocale> get() =
        _speaker.availableLocales.mapNotNull { (locale, availability) ->
            StarterPhrases.supports(locale.language)?.let {
                StarterService.SupportedLocale(locale, it, availability)
            }
        }.sortedBy { it.locale.toString() }

    /**
     * A null locale means follow the device. Phrases are picked first, and the speaker's locale is
     * then taken from the phrases' language code. The spoken locale therefore follows what the
     * phrases support rather than what was requested, and the resolved and selected locales are
     * derived from it.
     */
    override fun selectLocale(locale: Locale?) {
        val targetLocale = locale ?: resolveDefaultLocale()

        log.info("Changing locale to $locale")
        starter.phrases = StarterPhrases.localizedOrEnglish(targetLocale.toString())

        _speaker.locale = localeFromString(starter.phrases.language.code)
        log.info("Changed locale to ${_speaker.locale}")
        // The resolved locale keeps only the language and country of the speaker locale and drops
        // any variant.
        _resolvedLocale.setOrPostNewValue(_speaker.locale.let { Locale(it.language, it.country) })

        // What is published and stored is the resolved locale, not the argument, so clients see
        // what is actually spoken. It stays null while the service follows the device.
        _selectedLocale.setOrPostNewValue(locale?.let { _resolvedLocale.value })

        // An empty string in settings means no explicit choice. onCreate and
        // onConfigurationChanged test for it to decide whether to follow the device language.
        settings.locale = if (locale == null) "" else _selectedLocale.value!!.toString()
    }

    /**
     * A binder handing out this service to bound clients.
     */
    inner class StarterBinder : Binder() {
        /**
         * Returns the enclosing service object itself, so bound clients call it directly with no
         * marshalling. This works only for clients in the same process.
         */
        val service: StarterService get() = this@StarterServiceImpl
    }

    /**
     * Recreated by onConfigurationChanged when the device language changes while no locale is
     * chosen. The starter gets the new instance in the same step, so both always refer to the same
     * speaker.
     */
    private lateinit var _speaker: AutoSpeaker

    private lateinit var formatter: TimeFormatter

    /**
     * True only between startForeground and stopForeground. updateNotification posts nothing while
     * it is false, so no notification shows when no start runs.
     */
    private var isForeground = false

    /**
     * May be replaced in onCreate by a starter restored from the state file. ObservableRaceCaster
     * keeps the reference it is given, so the replacement must happen before the helpers are
     * built; onCreate's order ensures this.
     */
    internal lateinit var starter: Starter

    private val factory = StartEvent.factory

    /**
     * Wraps TimeSource.default. Its now LiveData is the heartbeat that ticks the starter and
     * stamps flag flashes, and it is stopped in onDestroy.
     */
    private lateinit var timeSource: LiveTimeSource<*>

    /**
     * The user's explicit locale choice, or null while following the device.
     */
    private val _selectedLocale = MutableLiveData<Locale?>()
    override val selectedLocale: LiveData<Locale?> = _selectedLocale

    /**
     * The language and country the speaker actually uses.
     */
    private val _resolvedLocale = MutableLiveData<Locale>()
    override val resolvedLocale: LiveData<Locale> = _resolvedLocale

    /**
     * The locale the device settings would resolve to. onConfigurationChanged keeps it current.
     */
    private val _defaultLocale = MutableLiveData<Locale>()
    override val defaultLocale: LiveData<Locale> = _defaultLocale

    private val binder = StarterBinder()

    /**
     * The TTS availability of a locale, as reported to clients in SupportedLocale.
     */
    enum class LocaleAvailability {
        AVAILABLE,
        UNAVAILABLE,
        NOT_SUPPORTED;

        companion object {
            // Maps a TextToSpeech language status to an availability value.
            fun from(value: Int): LocaleAvailability = when (value) {
                TextToSpeech.LANG_MISSING_DATA -> UNAVAILABLE
                TextToSpeech.LANG_NOT_SUPPORTED -> NOT_SUPPORTED
                // All three available statuses count as AVAILABLE, whether they match the language
                // only or also the country and variant. Status codes not listed fall to
                // NOT_SUPPORTED.
                TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE,
                TextToSpeech.LANG_COUNTRY_AVAILABLE,
                TextToSpeech.LANG_AVAILABLE,
                -> AVAILABLE

                else -> NOT_SUPPORTED
            }
        }
    }

    // Converts a wall-clock date into the matching SystemClock.elapsedRealtime() value.
    private fun ADate.toElapsedRealtime() : Long {
        // Moves the date onto the elapsed-realtime clock by its distance from the race clock's
        // now. With elapsedRealtime 5 000 ms, now 1 000 000 ms and the date at 1 060 000 ms, the
        // result is 65 000, one minute ahead. Notification chronometers count on that clock.
        val realtime = SystemClock.elapsedRealtime()
        val time = TimeSource.default.now().toDate().time
        return toDate().time - time + realtime
    }

    /**
     * Recomputed from the current configuration on every read and never cached.
     */
    private val deviceDefaultLocale: Locale
        get() = resolveDefaultLocale()

    /**
     * Takes the first of the device's preferred locales that matches one StarterPhrases supports.
     * Falls back to English when none match.
     */
    private fun resolveDefaultLocale(): Locale =
        applicationContext.resources.configuration.locales.getFirstMatch(
            StarterPhrases.supportedLocales.toTypedArray()
        ) ?: Locale.ENGLISH

    /**
     * Reacts to a language change only when no explicit locale is saved. It compares the would-be
     * speaker locale with the current one, so a change that maps to the same phrases language does
     * nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newLanguages = newConfig.locales.getFirstMatch(StarterPhrases.supportedLocales.toTypedArray()) ?: Locale.ENGLISH
        if (settings.locale.isEmpty()) {
            if (_speaker.locale != localeFromString(StarterPhrases.localizedOrEnglish(newLanguages.toString()).language.code)) {
                log.info("Locale changed to $newLanguages")
                val phrases = StarterPhrases.localizedOrEnglish(newLanguages.toString())
                val newLocale = localeFromString(phrases.language.code)
                starter.phrases = phrases
                // Builds a fresh AutoSpeaker with the new language's cacheable phrase texts
                // instead of changing the old one's locale. The starter gets it in the same step.
                _speaker = AutoSpeaker(
                    applicationContext,
                    this,
                    newLocale,
                    phrases.cacheable.map { phrases[it].value }
                ).also { starter.speaker = it }
                _resolvedLocale.setOrPostNewValue(_speaker.locale.let { Locale(it.language, it.country) })
                // The selection stays null because the locale still follows the device.
                _selectedLocale.setOrPostNewValue(null)
            }
        }
        // Updated on every configuration change, whether or not the user has chosen a locale, so
        // the reported device default is always current.
        _defaultLocale.setOrPostNewValue(localeFromString(StarterPhrases.localizedOrEnglish(newLanguages.toString()).language.code).let { Locale(it.language, it.country) })
    }

    /**
     * Builds everything in a fixed order: settings delegate, phrases, time display, the starter
     * (possibly restored), the observable helpers that read it, then the speaker. The starter is
     * wired to all of them and launched before the clock starts ticking it.
     */
    override fun onCreate() {
        super.onCreate()

        log.info("Service Created")

        // Registered first, so settings changes during the rest of onCreate reach onChanged, which
        // skips the refresh until state exists.
        settings.delegates.add(this)

        // With no saved locale the device default is used; otherwise the saved string is parsed.
        val locale = if (settings.locale.isEmpty()) deviceDefaultLocale else localeFromString(settings.locale)

        this.formatter = TimeFormatter(applicationContext)

        var phrases = StarterPhrases.localizedOrEnglish(locale = locale.toString())
        val speakerLocale = localeFromString(phrases.language.code)

        this.timeDisplay = ObservableTimeDisplay(applicationContext, formatter)

        // A new starter is built first so that one exists even when the state file is missing or
        // unusable.
        this.starter = Starter(settings = settings, phrases = phrases, factory = factory)

        // Restore a start that was running before the service was recreated
        if (fileExists("state.starter")) {
            try {
                val state = readFile("state.starter")
                // A null result means the stored state yields no start. The saved clock offset is
                // then zeroed and the file deleted, so it is not tried again.
                val started = Starter.parse(
                    state,
                    settings,
                    phrases,
                    factory
                )

                if (started != null) {
                    // The clock offset saved beside the state is applied before the restored
                    // starter is used, so its event times line up with the clock they were planned
                    // on.
                    TimeSource.default.offset = settings.timeOffset
                    this.starter = started
                } else {
                    settings.timeOffset = 0.0
                    clearState()
                }
            } catch (e: IOException) {
                log.error(e, "Could not open stored state")
                settings.timeOffset = 0.0
                clearState()
            }
        }

        // ObservableStarterState's init reads the starter, factory and timeDisplay, and
        // ObservableFlagsDisplay observes timeDisplay. These lines must therefore follow the
        // creation of the starter and the time display.
        flagDisplay = ObservableFlagsDisplay(this)
        state = ObservableStarterState(service = this)
        merger = ObservableMerger(settings)

        // Race casting runs on the main dispatcher, while the horn's own work uses the IO
        // dispatcher.
        raceCaster =
            ObservableRaceCaster(CoroutineScope(Dispatchers.Main), starter, settings, state)
        horn =
            ObservableHorn(context = applicationContext, settings = settings.horn, CoroutineScope(
                Dispatchers.IO), this)
        // The phrases' cacheable texts are handed to the speaker as its precache list.
        _speaker = AutoSpeaker(
            context = applicationContext, this, speakerLocale,
            phrases.cacheable.map { phrases[it].value }
        )
        // Resolved, selected and default locales are set here before any client can bind, using
        // the same rules as selectLocale and onConfigurationChanged.
        _resolvedLocale.setOrPostNewValue(Locale(_speaker.locale.language, _speaker.locale.country))
        _selectedLocale.setOrPostNewValue(if (settings.locale.isEmpty()) null else _resolvedLocale.value)
        val defaultLocale = localeFromString(
            StarterPhrases.localizedOrEnglish(locale = deviceDefaultLocale.toString()).language.code
        )
        _defaultLocale.setOrPostNewValue(Locale(defaultLocale.language, defaultLocale.country))

        // All delegates are attached before the Launch interaction, so any callbacks Launch
        // triggers reach state, speech, clock, flags and horn.
        starter.delegate = state
        starter.speaker = _speaker
        starter.clock = timeDisplay
        starter.flags = flagDisplay
        starter.horn = horn
        // Created after wiring. Its now value feeds Launch and every tick below.
        timeSource = LiveTimeSource(TimeSource.default)

        try {
            // If Launch throws, the state file is deleted before the exception is rethrown, so the
            // next creation of the service does not meet the same stored state again.
            starter.execute(Interaction.Launch, timeSource.now.value!!, true)
        } catch (e: java.lang.Exception) {
            clearState()

            throw e
        }

        // Race casting restores a saved shared area or racer only after the starter has launched.
        raceCaster.onCreate()

        // Observed for the whole service lifetime on the main thread. Each value first copies the
        // clock offset into settings, writing only when it differs, and then ticks the starter.
        timeSource.now.observeForever {
            // The race clock's offset is stored beside the running state, and read back with it
            if (settings.timeOffset != TimeSource.default.offset) settings.timeOffset = TimeSource.default.offset
            starter.tick(it!!)
        }

        // Puts the current configurations into crash report keys once at creation; onChanged
        // rewrites them after later edits.
        recordCurrentSettings()
    }

    /**
     * Deletes the saved starter state. It is called when the stored state is unusable, when Launch
     * fails, and when a start stops.
     */
    internal fun clearState() {
        info.zenlezo.starterkit.glue.deleteFile("state.starter")
    }

    /**
     * Always reads StartSettings.default, so every use sees the shared settings object.
     */
    private val settings: StartSettings
        get() = StartSettings.default

    /**
     * Stops the time source so no more ticks reach the starter.
     */
    override fun onDestroy() {
        timeSource.stop()
        super.onDestroy()
    }

    /**
     * Every bind gets the same binder.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Acts only when the id differs. The idle preview is regenerated only if fleet is the active
     * mode, because refresh rebuilds events from the active mode's sequence and does nothing while
     * a start runs.
     */
    override fun changeActiveSequence(id: UUID) {
        if (settings.fleetSettings.activeSequenceId != id) {
            settings.fleetSettings.activeSequenceId = id

            if (settings.mode == RaceMode.Fleet) {
                state.refresh()
            }
        }
    }

    /**
     * Same rule for match flights, which are stored in matchSettings.
     */
    override fun changeActiveFlight(id: UUID) {
        if (settings.matchSettings.activeSequenceId != id) {
            settings.matchSettings.activeSequenceId = id

            if (settings.mode == RaceMode.Match) {
                state.refresh()
            }
        }
    }

    /**
     * Same rule for radio sequences.
     */
    override fun changeActiveRadio(id: UUID) {
        if (settings.radioSettings.activeSequenceId != id) {
            settings.radioSettings.activeSequenceId = id

            if (settings.mode == RaceMode.Radio) {
                state.refresh()
            }
        }
    }

    /**
     * Same rule for team sequences.
     */
    override fun changeActiveTeamSequence(id: UUID) {
        if (settings.teamSettings.activeSequenceId != id) {
            settings.teamSettings.activeSequenceId = id

            if (settings.mode == RaceMode.Team) {
                state.refresh()
            }
        }
    }

    /**
     * Falls back to ADate(0.0) when the time source has produced no value yet.
     */
    private fun rnow(): ADate {
        return timeSource.now.value ?: ADate(0.0)
    }

    /**
     * Records the interaction and its time in crash keys before it runs, so a crash inside the
     * starter shows what triggered it. A Start clears the flag display and turns on smoothing of
     * the synchronized clock; a Stop silences speech at once. It returns true in every case, so
     * execute always reaches the starter.
     */
    private fun preExecute(interaction: Interaction, now: ADate): Boolean {
        Firebase.crashlytics.setCustomKeys {
            key("last_interaction_on", now.iso8601())
            key("last_interaction", interaction.stringify())
        }

        if (interaction is Interaction.Start) {
            flagDisplay.reset()

            SynchronizedTimeSource.synchronized?.smooth = true
        } else if (interaction is Interaction.Interruption.Stop) {
            _speaker.stop()
        }

        return true
    }

    /**
     * Reads the clock once, so every step sees the same instant. On success postExecute runs. On
     * refusal, postExecuteCleanup turns clock smoothing back off, undoing what preExecute set for
     * a Start, and recomputes the can* flags.
     */
    override fun execute(interaction: Interaction, withSounds: Boolean): Boolean {
        val now = rnow()
        var result = preExecute(interaction, now)

        if (result) {
            result = starter.execute(interaction, now, withSounds)

            if (result) {
                postExecute(interaction, now)
            } else {
                postExecuteCleanup(interaction, now)
            }
        }

        return result
    }

    /**
     * Only asks the starter; nothing changes.
     */
    override fun can(interaction: Interaction): Boolean {
        return starter.can(interaction)
    }

    private fun postExecuteCleanup(interaction: Interaction, now: ADate) {
        SynchronizedTimeSource.synchronized?.smooth = false

        state.updateCans(starter)
    }

    override fun flagName(flag: Flag): String {
        return starter.phrases.simpleFlagName(flag)
    }

    /**
     * Conflicts found while merging are routed to merger. Once merging completes, settings are
     * reloaded and onFinish runs.
     */
    override fun import(sharedSettings: SharedSettings, onFinish: () -> Unit) {
        sharedSettings.mergeInto(
            settings,
            merger,
            {
                settings.reload()
                onFinish()
            }
        )
    }

    /**
     * Each mode has its own rule. Fleet racing starts now. Fleet race management and match use
     * nextMinuteStart with their minimum delay, and team uses next10SecondsStart with its start
     * delay. Radio adds its start delay to now, so a delay of 30 gives now plus 30 through
     * addingTimeInterval.
     */
    override val nextPossibleStartTime: ADate
        get() {
            when (settings.mode) {
                RaceMode.Fleet -> when (settings.fleetSettings.notificationMode) {
                    NotificationMode.racing -> return rnow()
                    NotificationMode.race_management -> return rnow().nextMinuteStart(
                        settings.fleetSettings.minimumDelay
                    )
                }

                RaceMode.Match -> {
                    return rnow().nextMinuteStart(settings.matchSettings.minimumDelay)
                }

                RaceMode.Team -> {
                    return rnow().next10SecondsStart(settings.teamSettings.startDelay)
                }

                RaceMode.Radio -> {
                    return rnow().addingTimeInterval(settings.radioSettings.startDelay)
                }
            }
        }

    /**
     * Delegates to settings, so it follows whichever mode is active.
     */
    override val activeSequence: PersistentStartsConfiguration
        get() = settings.activeSequence

    private fun startForeground() {
        val manager = getSystemService(NotificationManager::class.java)!!
        // Creating a channel with an existing id is harmless, so repeat calls are fine;
        // IMPORTANCE_LOW keeps the notification silent.
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID,
            "Starter Service",
            NotificationManager.IMPORTANCE_LOW)
        manager.createNotificationChannel(channel)
        val notification = getForegroundNotification()

        // From Android Q the foreground service type is passed with the call, here media playback.
        // Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(ONGOING_NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(ONGOING_NOTIFICATION_ID, notification)
        }

        // Set after the call, so updateNotification starts reposting only once the service is
        // actually in the foreground.
        isForeground = true
    }


    /**
     * Builds one flag's view from its optional parts: a base color, a second color drawn through
     * an overlay drawable chosen by the split, an image background, text in the foreground color,
     * and a tinted foreground image. Any part that is null is left out.
     */
    private fun flagRemoteView(flag: Flag): RemoteViews {
        val view = RemoteViews(packageName, R.layout.flag)
        flag.background?.also { background ->
            view.setInt(R.id.flag, "setBackgroundColor", background.color.value)

            // Single uses the empty drawable, so only the base color shows. The other splits pick
            // their overlay drawable and tint it with color2.
            val background1DrawableID = when (background.combination) {
                Flag.Background.Combination.Single -> R.drawable.empty
                Flag.Background.Combination.LeftRight -> R.drawable.right
                Flag.Background.Combination.TopBottom -> R.drawable.bottom
                Flag.Background.Combination.TopLeftBottomRight -> R.drawable.bottom_right
                Flag.Background.Combination.BottomLeftTopRight -> R.drawable.top_right
            }

            view.setImageViewResource(R.id.flag_background, background1DrawableID)
            view.setInt(R.id.flag_background, "setColorFilter", background.color2.value)
        }
        flag.backgroundResourceId()?.also { backgroundResourceID ->
            view.setImageViewResource(R.id.background, backgroundResourceID)
        }
        flag.text?.also { text ->
            view.setTextViewText(R.id.text, text)
            flag.foregroundColor?.also { color ->
                view.setTextColor(R.id.text, color.value)
            }
        }
        flag.foregroundResourceId()?.also { foregroundResourceID ->
            view.setImageViewResource(R.id.foreground, foregroundResourceID)
            flag.foregroundColor?.also { color ->
                view.setInt(R.id.foreground, "setColorFilter", color.value)
            }
        }
        return view
    }

    /**
     * Builds the notification from the starter's current state. If no start runs, it shows plain
     * text. A paused start shows a message for the interruption with its flag; otherwise the
     * current sequence shows a countdown and its actions. In both cases, one row follows per class
     * of each started race whose last boat has not yet finished.
     */
    private fun getForegroundNotification(): Notification {
        // From API 31 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT makes
        // repeated calls update the existing intent instead of creating a new one.
        val pendingIntentFlags =
            if (android.os.Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

        val startAppIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            pendingIntentFlags
        )

        var remoteView: RemoteViews? = null
        var text: String? = null

        // remoteView stays null only when no start runs, and text is set in that branch instead.
        if (starter.isStarted) {
            remoteView = RemoteViews(packageName, R.layout.starts_notification)
            if (starter.events.isPaused) {
                val messageRemoteView = RemoteViews(packageName, R.layout.interrupted)
                // General recall, postponement and abandonment each show their text with the
                // matching international flag. Any other paused state shows the idle text without
                // a flag.
                when (starter.events.state) {
                    StartState.general_recall -> {
                        messageRemoteView.setTextViewText(
                            R.id.details,
                            getString(R.string.StartStateGeneralRecall)
                        )
                        val view1 = flagRemoteView(InternationalFlag.substitute1.flag)
                        messageRemoteView.addView(R.id.flags, view1)
                    }

                    StartState.postponed -> {
                        messageRemoteView.setTextViewText(
                            R.id.details,
                            getString(R.string.StartStatePostponed)
                        )
                        val view1 = flagRemoteView(InternationalFlag.ap.flag)
                        messageRemoteView.addView(R.id.flags, view1)
                    }

                    StartState.abandoned -> {
                        messageRemoteView.setTextViewText(
                            R.id.details,
                            getString(R.string.StartStateAbandoned)
                        )
                        val view1 = flagRemoteView(InternationalFlag.n.flag)
                        messageRemoteView.addView(R.id.flags, view1)
                    }

                    else -> {
                        messageRemoteView.setTextViewText(
                            R.id.details,
                            getString(R.string.StartStateIdle)
                        )
                    }
                }
                remoteView.addView(R.id.starts, messageRemoteView)
            } else {

                // When no sequence is current, no countdown or actions are added.
                starter.events.current?.also { sequence ->
                    val actions = RemoteViews(packageName, R.layout.actions_notification)
                    // Counts down toward the sequence time, which toElapsedRealtime maps onto the
                    // elapsed-realtime clock.
                    actions.setChronometerCountDown(R.id.countdown, true)
                    val sequenceTime = sequence.on
                    actions.setChronometer(
                        R.id.countdown, sequenceTime.toElapsedRealtime(), "%HH:%mm:%ss", true
                    )

                    // Actions are listed in their sorted order. Cancel-all and no-op actions add
                    // nothing to the notification.
                    for (action in sequence.actions.sorted()) {
                        when (action) {
                            is CancelAllAction -> {}
                            is FlagsAction -> {
                                // A flags action adds an up arrow for display or a down arrow for
                                // removal, followed by one view per flag.
                                RemoteViews(packageName, R.layout.action).also { actionRemoteView ->
                                    val text1 = when (action) {
                                        is FlagsAction.Display -> "↑"
                                        is FlagsAction.Remove -> "↓"
                                    }
                                    actionRemoteView.setTextViewText(R.id.text, text1)
                                    actions.addView(R.id.actions, actionRemoteView)

                                    action.flags.forEach { flag ->
                                        actions.addView(R.id.actions, flagRemoteView(flag))
                                    }
                                }
                            }

                            is SoundAction -> {
                                // A sound action shows its pattern as symbols; a repeating one
                                // shows only its first five lengths.
                                RemoteViews(packageName, R.layout.action).also { actionRemoteView ->
                                    val pattern1: List<SoundAction.Length> =
                                        if (action.repeating) action.pattern.subList(0, 5) else action.pattern
                                    actionRemoteView.setTextViewText(
                                        R.id.text,
                                        pattern1.joinToString {
                                            when (it) {
                                                SoundAction.Length.long -> "⸻"
                                                SoundAction.Length.short -> "●"
                                            }
                                        })
                                    actions.addView(R.id.actions, actionRemoteView)
                                }
                            }

                            is NoAction -> {}
                        }
                    }
                    remoteView.addView(R.id.starts, actions)
                }
            }

            // Keeps races whose start has passed and whose classes have not all had their last
            // boat finish.
            val runningStarts = starter.events.starts.filter { startEvents ->
                startEvents.isRaceStarted && !startEvents.allClassesLastFinished
            }
            if (runningStarts.isNotEmpty()) {
                runningStarts.forEach { startEvents ->
                    startEvents.classes.forEach { flag ->
                        val lastBoatFinishedOn = startEvents.getLastBoatFinishedOn(flag)
                        if (lastBoatFinishedOn == null) {
                            RemoteViews(packageName, R.layout.start).also {
                                val raceNumber = startEvents.getRaceNumber(flag)
                                it.setTextViewText(R.id.race_number, "$raceNumber")
                                it.addView(R.id.classes, flagRemoteView(flag.flag))
                                // Races in runningStarts have started, so startsOn is expected to
                                // be set.
                                it.setTextViewText(
                                    R.id.start_time,
                                    formatter.timeString(startEvents.startsOn!!)
                                )
                                // Counts up from the start time on the elapsed-realtime clock.
                                it.setChronometer(
                                    R.id.since_start,
                                    startEvents.startsOn!!.toElapsedRealtime(),
                                    "%HH:%mm:%ss",
                                    true
                                )

                                var firstBoatFinishOn =
                                    startEvents.getFirstBoatFinishedOn(flag)
                                // The since-first-finish chronometer stays hidden until a boat
                                // finishes. After that it counts up from that finish with a Δ
                                // prefix.
                                if (firstBoatFinishOn == null) {
                                    it.setViewVisibility(
                                        R.id.since_first_finish,
                                        View.INVISIBLE
                                    )
                                } else {
                                    it.setChronometer(
                                        R.id.since_first_finish,
                                        firstBoatFinishOn.toElapsedRealtime(),
                                        "Δ%HH:%mm:%ss",
                                        true
                                    )
                                }
                                remoteView.addView(R.id.starts, it)
                            }
                        }
                    }
                }
            }
        } else {
            text = "Stopped"
        }

        // The channel literal matches NOTIFICATION_CHANNEL_ID.
        val b = Notification.Builder(this, "StarterService")
        if (remoteView == null) {
            b.setContentText(text!!)
        } else {
            // The decorated style keeps the system header around the custom view.
            b.setStyle(Notification.DecoratedCustomViewStyle())
            b.setCustomContentView(remoteView)
        }

        return b
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(startAppIntent)
            .build()
    }

    /**
     * Reposts under the same id, replacing the shown notification, and does nothing while not in
     * the foreground. updateCans and flag condition requests call it, so it runs on most starter
     * changes.
     */
    private fun updateNotification() {
        if (isForeground) {
            getSystemService(Context.NOTIFICATION_SERVICE).also {
                (it as NotificationManager).notify(
                    ONGOING_NOTIFICATION_ID, getForegroundNotification()
                )
            }
        }
    }

    /**
     * Clears the flag first, so no later update reposts the notification after it has been
     * removed.
     */
    private fun stopForeground() {
        isForeground = false
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * While idle, state.refresh regenerates the previewed events from the new settings. The crash
     * keys are rewritten on every change.
     */
    override fun onChanged(settings: StartSettings) {
        // Skips the refresh while state is not yet set.
        if (this::state.isInitialized) {
            state.refresh()
        }
        recordCurrentSettings()
    }

    // Attaches the current sequence settings to crash reports.
    private fun recordCurrentSettings() {
        val crashlytics = Firebase.crashlytics
        crashlytics.setCustomKeys {
            // Each of the ten keys holds one configuration list as a JSON array string, named by
            // mode and kind with slashes.
            val jsonSerialiser = JSONHelper().jsonSerializer()
            key(
                "settings/flights/sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentFlightStartConfiguration.serializer()),
                    settings.matchSettings.flights
                )
            )
            key(
                "settings/flights/start_sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                    settings.matchSettings.startConfigurations
                )
            )
            key(
                "settings/fleet/sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentFleetStartConfiguration.serializer()),
                    settings.fleetSettings.fleetSequences
                )
            )
            key(
                "settings/fleet/start_sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                    settings.fleetSettings.startConfigurations
                )
            )
            key(
                "settings/fleet/class_flags",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentClassFlag.serializer()),
                    settings.fleetSettings.classFlags
                )
            )
            key(
                "settings/radio/sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentRadioStartConfiguration.serializer()),
                    settings.radioSettings.radioSequences
                )
            )
            key(
                "settings/radio/start_sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                    settings.radioSettings.startConfigurations
                )
            )
            key(
                "settings/team/sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentTeamStartConfiguration.serializer()),
                    settings.teamSettings.teamSequences
                )
            )
            key(
                "settings/team/start_sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                    settings.teamSettings.startConfigurations
                )
            )
            key(
                "settings/team/class_flags",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentClassFlag.serializer()),
                    settings.teamSettings.classFlags
                )
            )
        }
    }

    private fun postExecute(interaction: Interaction, now: ADate) {
    }


    /**
     * Speaks and beeps for the starter. The TTS engine in Speaker does the talking. A second
     * engine in SpeechTimer renders texts to temporary files only to measure how long they take,
     * so say can begin a text early enough for it to end on time. During a start it also holds
     * audio focus and plays a low background noise while a Bluetooth speaker output is connected.
     */
    private class AutoSpeaker(
        context: Context,
        val service: StarterServiceImpl,
        locale: Locale,
        cacheable: Collection<String>,
    ) : AudioDeviceCallback(), info.zenlezo.starterkit.Speaker, Logging, AudioManager.OnAudioFocusChangeListener {
        /**
         * Wraps one TextToSpeech engine. Requests that arrive before initialization succeeds are
         * dropped, and a failed initialization leaves it silent for good.
         */
        inner class Speaker(
            context: Context,
            engine: String? = null,
            locale: Locale,
            val precache: Collection<Speech>,
        ) : UtteranceProgressListener(), Logging {
            var isReady = false
                /**
                 * Becoming ready applies the locale and registers this listener; neither works on
                 * an engine that has not yet initialized.
                 */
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

            /**
             * Pairs each engine language with its availability. The list is empty before the
             * engine is ready.
             */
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

            /**
             * Setting this passes the locale straight to the engine.
             */
            var locale: Locale = locale
                set(value) {
                    field = value
                    speaker.setLanguage(value)
                }

            /**
             * Maps utterance ids to their speech, kept only to log the text when speaking starts
             * and ends. Entries are removed on done or error.
             */
            private val utterances = mutableMapOf<String, Speech>()
            /**
             * A single flag, not a count: it turns false when any utterance ends, even if more are
             * still queued.
             */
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

            /**
             * Flushing drops whatever is queued or being spoken; otherwise the text is appended.
             * The bundle key "volume" is the one named by TextToSpeech.Engine.KEY_PARAM_VOLUME,
             * which takes values from 0 to 1.
             */
            fun speak(
                utterance: Speech,
                interrupt: Boolean,
                volume: Float,
            ) {
                if (isReady) {
                    log.info("Say ${utterance.string}")
                    // The same text always maps to the same id, so repeated sayings share one
                    // entry.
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
         * A text to speak plus the voice it is for; as a data class, equal pairs compare equal.
         */
        data class Speech(
            val string: String,
            val voice: String
        ) {
            /**
             * Built from the voice and the text's hash, so the same text gets the same id in
             * Speaker and SpeechTimer. This is how a measured duration is found again.
             */
            val id = voice + "___" + string.hashCode()
        }

        /**
         * Measures speaking time by synthesizing texts to temporary WAV files on its own engine,
         * then reading each file's duration once synthesis is done.
         */
        inner class SpeechTimer(
            val context: Context,
            engine: String? = null,
            val locale: Locale
        ) : UtteranceProgressListener(), Logging {
            /**
             * Becoming ready sets the locale and registers this listener on the measuring engine.
             */
            private var isReady = false
                set(value) {
                    field = value
                    if (value) {
                        this.speaker.setLanguage(locale)
                        this.speaker.setOnUtteranceProgressListener(this)
                    }
                }
            private val speaker = TextToSpeech(context, TextToSpeech.OnInitListener {
                if (it == TextToSpeech.SUCCESS) {
                    isReady = true
                }
            }, engine)

            /**
             * times holds finished measurements and files holds those still being synthesized,
             * both keyed by utterance id. An id found in either map counts as measured.
             */
            private val times = mutableMapOf<String, Double>()
            private val files = mutableMapOf<String, File>()

            override fun onStart(utteranceId: String?) {
            }

            /**
             * Takes the pending file out, reads its duration through FileMediaPlayer, stores it,
             * and deletes the file. An id with no pending file is ignored.
             */
            override fun onDone(utteranceId: String?) {
                if (utteranceId != null) {
                    files.remove(utteranceId)?.let { file ->
                        val player = FileMediaPlayer(context, file)
                        val time = player.duration
                        times[utteranceId] = time
                        log.info("Measured time of ${utteranceId} = ${time}")
                        file.delete()
                    }
                }
            }

            override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                super.onRangeStart(utteranceId, start, end, frame)
            }

            /**
             * Deletes the pending file without storing a time. The text then counts as unmeasured
             * again, so a later measure retries it.
             */
            @Deprecated("")
            override fun onError(utteranceId: String?) {
                if (utteranceId != null) {
                    files.remove(utteranceId)?.let { file ->
                        file.delete()
                    }
                }
            }

            /**
             * Null while the text is unmeasured or still being synthesized; say then falls back to
             * the phrases' default time.
             */
            fun timeToSpeak(utterance: Speech): Double? {
             return  times[utterance.id]
            }

            fun shutdown() {
                speaker.shutdown()
            }

            // Measured already, or a measurement is in progress
            private val Speech.isMeasured get() = times.containsKey(id) || files.containsKey(id)

            /**
             * Starts at most one measurement per text, and only once the engine is ready. The file
             * is registered before synthesis begins so that onDone can find it.
             */
            fun measure(utterance: Speech) {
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

        /**
         * Changing the locale updates the speaking engine and replaces the SpeechTimer with a new
         * one for that locale. Every measured duration is dropped and texts are measured again.
         */
        var locale: Locale = locale
            set(value) {
                field = value
                speaker.locale = value
                speechTimer.shutdown()
                speechTimer = SpeechTimer(speechTimer.context, "com.google.android.tts", value)
            }

        /**
         * Uses the named TTS engine package and receives the cacheable texts as Speech values.
         */
        private val speaker: Speaker =
            Speaker(
                context,
                engine = "com.google.android.tts",
                locale = locale,
                precache = cacheable.map { speech(it) },
            )
        /**
         * Measures with the same engine package and locale as the speaker.
         */
        private var speechTimer = SpeechTimer(context, "com.google.android.tts", locale)
        private val shortBeep = ResourceMediaPlayer(context, R.raw.beep_short)
        private val longBeep = ResourceMediaPlayer(context, R.raw.beep_long)
        private val sharpBeep = ResourceMediaPlayer(context, R.raw.dtmf_sharp)
        private val starBeep = ResourceMediaPlayer(context, R.raw.dtmf_star)
        private val tick = ResourceMediaPlayer(context, R.raw.tick)
        private val tock = ResourceMediaPlayer(context, R.raw.tock)
        /**
         * Digits 1 to 9 are the sounds beep picks for counts below 10.
         */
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
        /**
         * Noise player started by ensureBackgroundNoiseForBluetoothIsPlaying;
         * updateBackgroundNoiseVolume resets its volume from the music stream level.
         */
        private val background =
            ResourceMediaPlayer(
                context,
                resourceId = R.raw.brown,
                volume = 0.1F,
            )

        private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        /**
         * Results of the last focus request: delayed when the system will grant focus later,
         * authorized when it was granted at once.
         */
        private var playbackDelayed = false
        private var playbackNowAuthorized = false

        /**
         * Guards the update of playbackNowAuthorized in startBackground.
         */
        private val focusLock = Any()
        /**
         * Main-thread handler on which focus changes and device callbacks arrive.
         */
        private val handler = Handler(context.mainLooper)
        private var activeFocusRequest: AudioFocusRequest? = null

        /**
         * Listens for volume change broadcasts and updates the noise volume only for the music
         * stream. A broadcast without the stream extra reads as -1 and is ignored.
         */
        init {
            context.registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        when {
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

        /**
         * Only measures; nothing is spoken.
         */
        override fun prepareToSay(text: String) {
            speechTimer.measure(speech(text))
        }

        /**
         * With finishIn set, the text is spoken only on the call where the time left, after
         * subtracting the rounded-up speaking time, rounds to 0. Example: a measured 3.4 rounds up
         * to 4; finishIn 12 leaves 8 and nothing is said, while finishIn 4.3 leaves 0.3 and the
         * text is spoken. A warningBeep of 2 beeps once while timeLeft is from 1.5 up to 2.5.
         * Without finishIn the text is spoken at once.
         */
        override fun say(
            text: String,
            interrupt: Boolean,
            finishIn: Double?,
            warningBeep: Double?,
        ) {
            finishIn?.let {
                val timeToSpeak = speechTimer.timeToSpeak(speech(text))
                if (timeToSpeak == null) {
                    log.info("Using default time to speak for '$text'")
                }
                // Used when no measurement exists yet. It decides both the timing and whether
                // there is still room to measure.
                val defaultTimeToSpeak = service.starter.phrases.getDefaultTimeToSpeak(text)
                val timeLeft =
                    it - ceil(timeToSpeak ?: defaultTimeToSpeak)

                warningBeep?.let {
                    if ((timeLeft - it).roundToInt() == 0) beep(1)
                }
                when {
                    timeLeft.roundToInt() == 0 -> say(speech(text), interrupt)
                    // If the text is unmeasured and the time left plus one exceeds the default
                    // time, a measurement starts so later calls can use the real duration. For
                    // example, a default of 3 with 2.5 left still starts one.
                    timeToSpeak == null && timeLeft + 1 > defaultTimeToSpeak -> prepareToSay(text)
                }
            } ?: say(speech(text), interrupt)
        }

        /**
         * True when the engine is ready and not in the middle of an utterance.
         */
        val canSpeak: Boolean
            get() = speaker.isReady && !speaker.isSpeaking

        /**
         * Picks a sound by count: -1 tick, -2 tock, 0 the long beep, 1 to 9 the matching DTMF
         * digit, 10 the short beep, 11 to 30 the sharp tone, and above 30 the star tone. For
         * example, 25 plays the sharp tone.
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

        /**
         * Only logs, and only when the speaker could speak; it plays nothing.
         */
        override fun wakeup() {
            if (canSpeak) {
                log.info("${service.timeDisplay.timeLeft.value} Wakeup")
            }
        }

        /**
         * Speech uses the virtual horn's volume when the virtual horn is on, the real horn is off,
         * and the mode is one of: fleet or match with race_management (both read from
         * fleetSettings), radio, or team. In every other case it plays at full volume 1.0.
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

        /**
         * Uses the volume computed at the moment of speaking.
         */
        private fun say(utterance: Speech, interrupt: Boolean) {
            speaker.speak(utterance, interrupt, volume)
        }

        private fun speech(text: String) = Speech(text, "")

        /**
         * Stops current and queued speech on the speaking engine only; measurements continue.
         */
        fun stop() {
            speaker.stop()
        }

        /**
         * Maps the music stream level, normalised to 0..1, through a fifth-degree polynomial.
         * Level 0 gives about 1.0, half volume about 0.15 and full volume about 0.02, so the noise
         * gets quieter as the stream gets louder.
         */
        fun updateBackgroundNoiseVolume() {
            val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val normalised = (current / max)
            // Maps the normalised music stream volume to the background noise volume
            val polynomial = 1.3767F * normalised + 0.9967F - 20.8058F * normalised*normalised + 47.0121F * normalised*normalised*normalised - 42.1477F * normalised*normalised*normalised*normalised + 13.5909F * normalised*normalised*normalised*normalised*normalised

            log.info("Volume 3 ${audioManager.getStreamVolume(3)} of ${audioManager.getStreamMaxVolume(3)} $normalised -> $polynomial")

            background.volume = polynomial
        }

        /**
         * Called when a start begins. It logs the outputs and asks for lasting audio focus with
         * delayed gain allowed. It watches output device changes on the main handler and, if focus
         * is granted at once, runs the Bluetooth noise check immediately; a delayed grant is only
         * recorded.
         */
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

            // Device callbacks are registered before focus is requested, so device changes are
            // tracked whatever the focus result.
            audioManager.registerAudioDeviceCallback(this, handler)

            val audioFocusResults = audioManager.requestAudioFocus(focusRequest)
            activeFocusRequest = focusRequest
            synchronized(focusLock) {
                playbackNowAuthorized =
                    when (audioFocusResults) {
                        AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
                        AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                            ensureBackgroundNoiseForBluetoothIsPlaying()
                            true
                        }
                        AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                            playbackDelayed = true
                            false
                        }
                        else -> false
                    }
            }
        }

        /**
         * Undoes startBackground: stops watching devices, gives up focus if a request is held, and
         * stops the noise.
         */
        fun stopBackground() {
            log.info("Stop Background")
            audioManager.unregisterAudioDeviceCallback(this)
            activeFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            activeFocusRequest = null
            background.stop()
        }

        /**
         * Any change in output devices re-checks whether the noise should play.
         */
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
         * Looks for the first BLE speaker or A2DP output. If one exists, the volume is refreshed
         * and the noise started unless it is already playing, so repeated device events do not
         * restart it. With no such output, the noise stops.
         */
        private fun ensureBackgroundNoiseForBluetoothIsPlaying() {
            val device =
                audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.firstOrNull {
                    it.type == AudioDeviceInfo.TYPE_BLE_SPEAKER || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                }
            if (device != null) {
                updateBackgroundNoiseVolume()
                if (!background.isPlaying) {
                    background.start(0)
                }
            } else {
                background.stop()
            }
        }

        /**
         * Focus changes are only logged; playback is neither paused nor ducked.
         */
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


    /**
     * Keeps the flags shown on the display as LiveData and moves each flag group through pending,
     * displayed and removed as the starter asks. In strict mode each move needs the expected
     * previous state; non-strict mode ignores it. A flash is stamped with the time and cleared by
     * the clock observer once more than 1.0 has passed.
     */
    class ObservableFlagsDisplay(
        private val service: StarterServiceImpl,
        private val strict: Boolean = true
    ) : FlagDisplay,
        Logging,
        StarterService.ObservableFlagsDisplay {

        /**
         * Starts empty and never holds null, which the !! uses rely on. Only adding a group or
         * reset replaces the list; other changes go through changeDisplayed on its entries.
         */
        private val _flags = MutableLiveData<List<DisplayedFlag>>(emptyList())
        override val flags: LiveData<List<DisplayedFlag>> = _flags

        /**
         * Defaults to rule26 until start picks a mapping for the flag set.
         */
        private val _mappings = MutableLiveData<FlagPoleMappings>(FlagPoleMappings.rule26)

        override val mappings: LiveData<FlagPoleMappings> = _mappings

        init {
            // On every clock value, a flag that has flashed for more than 1.0 by timeIntervalSince
            // is reset; a flash started at t is cleared once now reaches t plus 1.5, for example.
            // It runs on the main thread, which the direct value sets require.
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

        /**
         * X, blue and yellow are always removable by the user. Orange is removable only while the
         * starter accepts either an orange flag removal or RemoveOrange. No other flag is
         * removable.
         */
        private fun canRemove(flag: InteractiveFlag): Boolean {
            return flag.flag in listOf(InternationalFlag.x.flag, RaceFlag.blue.flag, RaceFlag.yellow.flag)
                || (flag.flag == RaceFlag.orange.flag
                        && (service.starter.can(Interaction.Flag.Remove(RaceFlag.orange.flag))
                    || service.starter.can(Interaction.RemoveOrange)))
        }

        /**
         * First tries to move matching entries from inState to the new values. If none moved, a
         * group not yet listed is appended, with defaults for anything missing: pending, not
         * tentative, not removable, not flashing. A group already listed but in another state is
         * changed anyway only when not strict.
         */
        private fun change(
            flags: List<InteractiveFlag>,
            inState: FlagState,
            state: FlagState? = null,
            displayedOn: ADate? = null,
            flashing: FlagFlash? = null,
            canRemove: Boolean? = null,
            tentative: TentativeState? = null,
        ) {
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
                    _flags.value = this.flags.value!! + DisplayedFlag(
                        flags = flags,
                        tentative = tentative ?: TentativeState.None,
                        state = state ?: FlagState.pending,
                        canRemove = canRemove ?: false,
                        flashing = flashing ?: FlagFlash.none
                    )
                } else {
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
         * Marks flags as about to be shown. A removed group becomes pending again, and a new group
         * is appended as pending.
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

        /**
         * Moves a pending group to displayed, stamps its time, and takes removability from the
         * group's first flag.
         */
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


        /**
         * Strict mode only takes down displayed flags; non-strict mode removes them from any
         * state.
         */
        override fun remove(flags: List<Flag>) {
            _flags.value!!.changeDisplayed(
                flags = flags,
                previous = if (strict) setOf(FlagState.displayed) else emptySet(),
                state = FlagState.removed,
                flashing = FlagFlash.none
            )
        }

        /**
         * Strict mode only cancels flags still pending, so a flag already displayed stays up.
         */
        override fun cancel(flags: List<Flag>) {
            _flags.value!!.changeDisplayed(
                flags = flags,
                previous = if (strict) setOf(FlagState.pending) else emptySet(),
                state = FlagState.removed
            )
        }

        /**
         * Stamps the flash with the time source's now, which the clock observer uses to end it.
         * The time source must already have a value.
         */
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

        /**
         * Every pending flag becomes removed; displayed flags stay.
         */
        override fun cancelAll() {
            _flags.value!!.apply {
                changeDisplayed(FlagState.pending, FlagState.removed)
            }
        }

        /**
         * Drops all entries. Used when a start begins and when it stops.
         */
        override fun reset() {
            _flags.value = emptyList()
        }

        /**
         * Chooses the pole mapping for the start's flag set; none falls back to rule26, the same
         * as piuszb.
         */
        fun start(flagSet:RaceFlagSet) {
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

        /**
         * Called from starterHasChanged because orange's removability follows what the starter
         * accepts at that moment. Groups that are not displayed are untouched.
         */
        fun updateStates() {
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

    // Plays the horn sounds on the local player or on the ready remote horns
    // and reports the combined horn state.
    class ObservableHorn(
        context: Context,
        val settings: StartHornSettings,
        val scope: CoroutineScope,
        val service: StarterServiceImpl
    ) : HornController, StarterService.ObservableHorn, SettingsDelegate<StartHornSettings>, Logging {

        /**
         * Long horn sound that on and off use for the virtual horn.
         */
        private val long = ResourceMediaPlayer(context, R.raw.horn_long_gap)

        /**
         * Plays a sound pattern on the phone, with one resource per length.
         */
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

        /**
         * Connected horns keyed by address. It is concurrent because peripheral coroutines run off
         * the main thread; remoteHorns publishes a copy of its values.
         */
        private val currentHorns: MutableMap<String, RemoteHorn> = ConcurrentHashMap()

        private val _remoteHorns = MutableStateFlow<List<RemoteHorn>>(emptyList())

        override val remoteHorns: StateFlow<List<RemoteHorn>> = _remoteHorns.asStateFlow()

        /**
         * Mirrors of the settings flags, updated in onChanged so that state can recombine them.
         */
        private val virtualHornEnabled = MutableStateFlow(settings.virtualHornEnabled)

        private val hornEnabled = MutableStateFlow(settings.enabled)

        /**
         * True when any remote horn reports ready. flatMapLatest drops the old horns' flows
         * whenever the list changes, and an empty list is simply false.
         */
        private val remoteHornAvailable: Flow<Boolean> = remoteHorns.flatMapLatest { horns ->
            if (horns.isEmpty()) {
                flowOf(false)
            } else {
                combine(horns.map { it.isReady }) { ready -> ready.any { it } }
            }
        }

        /**
         * The real horn wins when enabled. Each length becomes its duration followed by the gap,
         * so long, short with long 2, short 0.5 and gap 0.3 gives 2, 0.3, 0.5, 0.3, sent to every
         * ready horn. The phone plays the pattern only when the real horn is off and the virtual
         * one is on.
         */
        override fun sound(sound: SoundAction) {
            if (settings.enabled) {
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

        /**
         * combine waits until all three sources have emitted, so onStart emits a first state right
         * away, assuming no remote horn is ready.
         */
        override val state: Flow<StarterService.HornState> =
            combine(
                remoteHornAvailable,
                hornEnabled,
                virtualHornEnabled
            ) { rha, he, vhe ->
                this.hornState(rha, he, vhe)
            }.onStart {
                emit(hornState(false, hornEnabled.value, virtualHornEnabled.value))
            }

        /**
         * Registers for horn settings changes, which then reach onChanged.
         */
        init {
            settings.delegates.add(this)
        }

        /**
         * Addresses with a connect or pairing in progress. A second request for the same address
         * is ignored until the first ends.
         */
        private val pairing: MutableSet<String> = ConcurrentHashMap.newKeySet()

        internal val notifyJobs = mutableMapOf<String, Job>()

        /**
         * An enabled real horn decides alone, connected or disconnected by rha. Otherwise the
         * virtual horn flag gives Virtual or Disabled; for example, he false and vhe true gives
         * Virtual whatever rha is.
         */
        private fun hornState(rha: Boolean, he: Boolean, vhe: Boolean): StarterService.HornState {
            log.info("HE: $he, RHA: $rha, VHE: $vhe")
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

        /**
         * Plays one short horn on the phone, whatever the settings.
         */
        override fun testVirtualHorn() {
            pattern.start(listOf(SoundAction.Length.short))
        }

        // Runs the action in the scope for every remote horn that reports ready.
        private fun forEachReady(action: suspend (RemoteHorn) -> Unit) {
            // Readiness is sampled once per call with first(). The action then runs for each ready
            // horn, one after another, in a single coroutine on scope.
            scope.launch {
                remoteHorns.value.filter { it.isReady.first() }.forEach { action(it) }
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

        /**
         * Short, gap, short lets the user hear the gap length between two sounds.
         */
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

        /**
         * Real horns turn on when enabled; otherwise the virtual horn plays the long sound.
         */
        override fun on() {
            if (settings.enabled) {
                forEachReady { it.on() }
            } else if (settings.virtualHornEnabled) {
                long.start(1)
            }
        }

        /**
         * Stops the phone sound and every ready remote horn regardless of settings, so whatever on
         * started is stopped even after a settings change.
         */
        override fun off() {
            long.stop()
            forEachReady { it.off() }
        }

        override fun onChanged(settings: StartHornSettings) {
            virtualHornEnabled.value = settings.virtualHornEnabled
            hornEnabled.value = settings.enabled
        }

        /**
         * Builds the peripheral from the advertisement when a new horn has to be created.
         */
        override fun pair(device: AndroidAdvertisement, force: Boolean) {
            pair(device.address, device.name, force) { action ->
                peripheral(device, action)
            }
        }

        /**
         * Drops the request while another for the same address is running. A known horn is
         * reconnected unless it is marked disconnected, which force overrides. An unknown address
         * is handed to pairHorn together with the builder.
         */
        private fun pair(address: String, name: String?, force: Boolean,
                         peripheral: CoroutineScope.(PeripheralBuilder.() -> Unit) -> com.juul.kable.Peripheral){
            if (pairing.contains(address))
                return
            pairing.add(address)
            val horn = currentHorns.get(address)
            if (horn != null) {
                peripheralScope.launch {
                    log.info("Reconnect existing horn ${horn.address}")
                    if (!horn.disconnected || force)
                        horn.connect(name ?: "A Horn")
                    // Released once the reconnect attempt finishes.
                    pairing.remove(address)
                }
            }
            else {
                peripheralScope.launch {
                    // Unknown addresses go through pairHorn, which gets the builder lambda so
                    // it can create the peripheral inside this scope.
                    pairHorn(address, name, peripheral)(this)
                }
            }
        }

        /**
         * Turns on auto reconnect, then connects. A horn not yet known is stored, published and
         * watched. If the address is already known, this new instance is disconnected and the
         * stored one kept. The address is released from pairing in every case.
         */
        internal suspend fun addHorn(horn: RemoteHorn) {
            horn.enableAutoReconnect(peripheralScope)
            try {
                horn.connect()
                if (currentHorns.get(horn.address) == null) {
                    log.info("Add horn ${horn.address}")
                    currentHorns.put(horn.address, horn)
                    pairing.remove(horn.address)
                    _remoteHorns.value = currentHorns.values.toList()
                    // Refresh the published horn list whenever this horn's status changes
                    horn.horn.status.value.conflate()
                        .onEach { _remoteHorns.value = currentHorns.values.toList() }
                        .launchIn(peripheralScope)
                    // A horn fault that lasts is spoken
                    horn.horn.status.value.filterNotNull().onEach(statusHandler(horn)).launchIn(peripheralScope)
                } else
                    horn.disconnect()
            } catch (e: ConnectionRejectedException) {
                // A rejected connection is logged, and the horn is not added to currentHorns.
                log.error(e, "Failed to reconnect ${horn.address} ${horn.name}")
            } finally {
                pairing.remove(horn.address)
            }
        }

        /**
         * Same as the advertisement version, but the peripheral is built from a BluetoothDevice.
         */
        override fun pair(device: BluetoothDevice, force: Boolean) {
            val address = device.address
            pair(address, device.name, force) { action ->
                peripheral(device, action)
            }
        }

        /**
         * Removes and republishes at once while the disconnect runs in the background. An unknown
         * address does nothing.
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
     * Turns merge conflicts into client state or automatic choices. Class flag and start sequence
     * conflicts are published for the user to settle. Fleet, flight, team and radio configuration
     * conflicts are settled at once by renaming the new item with nextName against the existing
     * names.
     */
    class ObservableMerger(val settings: StartSettings) : StarterService.ObservableMerger,
        MergeConflictResolver {

        private val _classFlag = MutableLiveData<Conflict<PersistentClassFlag>?>(null)
        private val _startSequenceConfiguration = MutableLiveData<Conflict<PersistentStartSequenceConfiguration>?>(null)
        private val _fleetStartConfiguration = MutableLiveData<Conflict<PersistentFleetStartConfiguration>?>(null)
        override val classFlag: LiveData<Conflict<PersistentClassFlag>?> = _classFlag
        override val startSequenceConfiguration: LiveData<Conflict<PersistentStartSequenceConfiguration>?> = _startSequenceConfiguration
        override val fleetStartConfiguration: LiveData<Conflict<PersistentFleetStartConfiguration>?> = _fleetStartConfiguration

        /**
         * Publishes a copy whose resolver first clears the LiveData and then resolves the
         * original, so the pending conflict disappears as soon as a choice is made. postValue
         * allows merging to run on any thread.
         */
        override fun onClassFlagConflict(conflict: Conflict<PersistentClassFlag>) {
            _classFlag.postValue(
                Conflict(conflict.existing, conflict.new) {
                    _classFlag.postValue(null)
                    conflict.resolve(it)
                })
        }

        /**
         * Same handling for start sequence configurations.
         */
        override fun onSequenceConfigurationConflict(conflict: Conflict<PersistentStartSequenceConfiguration>) {
            _startSequenceConfiguration.postValue(
                Conflict(conflict.existing, conflict.new) {
                    _startSequenceConfiguration.postValue(null)
                    conflict.resolve(it)
                })
        }

        /**
         * Resolved without asking: the new item is renamed to the name nextName derives from its
         * own name and the existing fleet sequence names.
         */
        override fun onFleetStartConfigurationConflict(conflict: Conflict<PersistentFleetStartConfiguration>) {
            conflict.resolve(
                MergeConflictResolution.rename_new(
                    nextName(
                        conflict.new.name,
                        settings.fleetSettings.allSequences.available.map { it.name }
                    )))
        }

        /**
         * Same rule against the match flight names.
         */
        override fun onFlightStartConfigurationConflict(conflict: Conflict<PersistentFlightStartConfiguration>){
            conflict.resolve(
                MergeConflictResolution.rename_new(
                    nextName(
                        conflict.new.name,
                        settings.matchSettings.allSequences.available.map { it.name }
                    )))
        }

        /**
         * Same rule against the team sequence names.
         */
        override fun onTeamStartConfigurationConflict(conflict: Conflict<PersistentTeamStartConfiguration>) {
            conflict.resolve(
                MergeConflictResolution.rename_new(
                    nextName(
                        conflict.new.name,
                        settings.teamSettings.allSequences.available.map { it.name }
                    )))
        }

        /**
         * Same rule against the radio sequence names.
         */
        override fun onRadioStartConfigurationConflict(conflict: Conflict<PersistentRadioStartConfiguration>) {
            conflict.resolve(
                MergeConflictResolution.rename_new(
                    nextName(
                        conflict.new.name,
                        settings.radioSettings.allSequences.available.map { it.name }
                    )))
        }
    }
    // Shares a race area through the sync service, finds races and subscribes to a shared race.
    class ObservableRaceCaster(
        private val scope: CoroutineScope,
        internal val starter: Starter,
        internal val settings: StartSettings,
        private val state: ObservableStarterState,
    ) : StarterService.ObservableRaceCaster, Logging {

        /**
         * Token sent with reads and updates of the area: the owner token when sharing, or the
         * given or racer token when joining. Cleared when leaving, stopping, or when the area is
         * gone.
         */
        private var areaToken: String? = null

        /**
         * While set, interactions from the area's state are synced into the starter.
         */
        internal var follower: Starter.Follower? = null

        private var syncClient: SyncClient? = null
        /**
         * Creates the dev-environment client on first use and keeps it for later calls.
         */
        private suspend fun withSyncClient(operation: suspend (SyncClient) -> Unit) {
            val client = syncClient
                ?: SyncClient.autoconfigured(SyncClient.Environment.dev)
            if (syncClient == null) syncClient = client
            operation(syncClient!!)
        }

        internal val _sharedRaceArea = MutableLiveData<RaceArea?>(null)
        override val sharedRaceArea: LiveData<RaceArea?> = _sharedRaceArea

        internal val _joinedRacer = MutableLiveData<NewRacer?>(null)
        override val joinedRacer: LiveData<NewRacer?> = _joinedRacer

        private val _deletedRaceArea = MutableLiveData<RaceArea?>(null)
        override val deletedRaceArea: LiveData<RaceArea?> = _deletedRaceArea

        internal val _raceAreas = MutableLiveData<StarterService.RaceAreas?>(null)
        override val raceAreas: LiveData<StarterService.RaceAreas?> = _raceAreas

        internal val _offlineSince = MutableLiveData<ADate?>(null)
        override val offlineSince: LiveData<ADate?> = _offlineSince

        /**
         * True while an area is shared or a racer has joined.
         */
        override val isActive = CombinedLiveData2(sharedRaceArea, joinedRacer) { raceArea, racer ->
            raceArea != null || racer != null
        }

        override suspend fun findRaces(boundingBox: CoordinatesBoundingBox) = withSyncClient(FindRacesAction(boundingBox, this))

        override fun resetDeletedRaceArea() = _deletedRaceArea.setOrPostNewValue(null)

        /**
         * Announces a new shared area. Its classes are those of the running starts plus the given
         * ones, deduplicated through a set, and its race state is closed if nothing has started.
         * The area also lists the races known to the logs and the starter. The owner token from
         * the response is kept and the area subscribed to, with SharingRaceAreaUpdater handling
         * the result.
         */
        override suspend fun startSharingRace(
            club: String,
            name: String,
            flag: Flag,
            location: Location,
            classes: List<ClassFlag>,
            buoyZoneCode: String?,
            requireCompetitorToken: Boolean,
            requireSpectatorToken: Boolean
        ) {
            isActive.value!!

            // Otherwise a deletion notice from an earlier area would still show.
            resetDeletedRaceArea()

            withSyncClient { client ->

                val mode = if (starter.isStarted) starter.events.mode else starter.settings.mode
                val time = TimeZone.current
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
                val boatClasses = (started + otherClasses).toList()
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

                // Following starts before subscribing, so the first area state is synced into the
                // starter.
                follower = Starter.Follower(starter)

                // The server is expected to return tokens for a newly created area.
                areaToken = raceArea.tokens!!.owner

                client.subscribeToRaceArea(
                    raceArea.id,
                    SharingRaceAreaUpdater(this@ObservableRaceCaster)
                )
            }
        }

        /**
         * Subscribes first, then reads the area once. A read error is logged and ends the call,
         * while cancellation passes through. A missing area is treated as gone. A found area sets
         * the mode and area id, syncs its interactions, calls success and clears the offline
         * marker.
         */
        internal suspend fun SyncClient.subscribeToRaceArea(
            areaId: String,
            failure: suspend () -> Unit,
            success: suspend (RaceArea) -> Unit
        ) {
            log.info("Subscribing to Area $areaId...")
            // Each subscription failure launches a SubscribeRetry on scope with the attempt number
            // and both callbacks.
            subscribeToRaceArea(areaId, this@ObservableRaceCaster::onRaceAreaUpdated, RaceAreaDeletedReference(this@ObservableRaceCaster)) { _: Throwable, attempt: Int ->
                // resubscribe on connection loss, after a back-off
                scope.launch(block = SubscribeRetry(this@ObservableRaceCaster, attempt, this@subscribeToRaceArea, this@subscribeToRaceArea, areaId, failure, success))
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
            // Token and focus classes are cleared and the subscription dropped before failure
            // runs; follower is cleared last.
            if (area == null) {
                areaToken = null
                log.info("Area $areaId not found")
                starter.focusClasses = emptyList()
                unsubscribeFromRaceArea(areaId)
                failure()
                follower = null
            } else {
                log.info("Subscribed to Area $areaId")
                settings.mode = area.mode
                starter.areaId = area.id
                area.state?.let {
                    follower?.sync(it.interactions)
                }
                success(area)
                _offlineSince.setOrPostNewValue(null)
            }
        }

        /**
         * Default failure for the owner or token path: clears the shared area and the follower.
         */
        suspend fun SyncClient.subscribeToRaceArea(areaId: String, success: suspend (RaceArea) -> Unit) {
            subscribeToRaceArea(areaId, {
                _sharedRaceArea.setOrPostNewValue(null)
                follower = null
            }, success)
        }

        /**
         * The racer path. On success the racer is registered through the given function, published
         * and saved, the mode follows the area, and the starter focuses on the racer's boat class.
         * On failure both the shared area and the racer are cleared.
         */
        suspend fun SyncClient.subscribeToRaceAreaAsRacer(
            areaId: String,
            racer: suspend (RaceArea) -> NewRacer
        ) {
            subscribeToRaceArea(areaId, {
                _sharedRaceArea.setOrPostNewValue(null)
                _joinedRacer.setOrPostNewValue(null)
            }, { it: RaceArea ->
                _sharedRaceArea.setOrPostNewValue(it)
                val registeredRacer = racer(it)
                _joinedRacer.setOrPostNewValue(registeredRacer)
                settings.mode = it.mode
                starter.focusClasses =
                    listOf(registeredRacer.boat.boatClass)

                settings.raceCastSettings.joinedRacer = registeredRacer

                it.state?.let { state ->
                    follower?.sync(state.interactions)
                }
                _joinedRacer.setOrPostNewValue(registeredRacer)
            })
        }

        /**
         * The deletion is always published, but settings and subscription are cleared only when it
         * is the shared area. The token is dropped in both cases.
         */
        internal suspend fun onRaceAreaDeleted(deletedArea: RaceArea) {
            _deletedRaceArea.setOrPostNewValue(deletedArea)
            if (sharedRaceArea.value?.id == deletedArea.id)
                withSyncClient { syncClient ->
                    settings.raceCastSettings.sharedRaceArea = null
                    settings.raceCastSettings.joinedRacer = null
                    _sharedRaceArea.setOrPostNewValue(null)
                    _joinedRacer.setOrPostNewValue(null)
                    syncClient.unsubscribeFromRaceArea(deletedArea.id)
                }
            areaToken = null
        }

        /**
         * Logs the interactions and syncs them into the starter when following.
         */
        internal fun onRaceAreaUpdated(updatedArea: RaceArea) {
            log.info("Area updated: ${updatedArea.state?.interactions?.joinToString(separator = "\n") { "${it.on} ${it.interaction}" }}")
            updatedArea.state?.let {
                follower?.sync(it.interactions)
            }
        }

        /**
         * Maps one running start into the sync Race shape.
         */
        private fun toRace(runningEvents: RunningStartEvents): Race {
            return Race(
                id = runningEvents.key,
                classes = runningEvents.classes.map { it.name }.toSet(),
                status = runningEvents.status,
                warning = runningEvents.startsOn,
                start = runningEvents.raceStartOn,
                firstFinish = runningEvents.firstFinish,
                lastFinish = runningEvents.lastFinish,
            )
        }

        /**
         * Races already logged for the area, followed by those of the running starter.
         */
        private fun getRaces(areaId: String): List<Race> {
            val currentRaces = LogsCollection.current.findForArea(areaId).flatMap { logFile -> logFile.log.events.starts.map { toRace(it) } }
            val startedRaces = if (starter.isStarted)
                starter.events.starts.map { toRace(it) }
            else listOf()
            return currentRaces + startedRaces
        }

        /**
         * Upcoming events of the current and future sub-events; empty when nothing has started.
         */
        private fun getEvents(): List<StartEvent> {
            return if (starter.isStarted) {
                starter.events.currentAndFutureSubEvents.flatMap { it.upcomingEvents }
            } else listOf()
        }

        /**
         * Sends the status from startState, the minimal starter state, and the classes of running
         * starts merged with the area's without duplicates. Races and events are recomputed on
         * each call.
         */
        @Throws(SyncClient.AppsyncErrors::class)
        internal suspend fun updateRaceArea(
            client: SyncClient,
            area: RaceArea,
            starter: Starter,
            token: String,
        ): RaceArea {
            return client.updateRaceArea(
                id = area.id,
                status = "${state.startState.value}",
                state = starter.state.minimal(),
                classes = when {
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
         * Pushes starter changes only when an area is shared, its role may update it, and a token
         * is held. The update runs on scope.
         */
        internal fun notifyOfStarterChanges() {
            sharedRaceArea.value
                ?.takeIf { it.role.canUpdate }
                ?.let { area ->
                    areaToken?.let { token ->
                        scope.launch {
                            withSyncClient(NotifyStarterChangesAction(this@ObservableRaceCaster, area, token))
                        }
                    }
                }
        }

        /**
         * Stops through SharingRaceStopper for the shared area, then clears the offline marker and
         * the token even when nothing was shared.
         */
        override suspend fun stopSharingRace() {
            sharedRaceArea.value?.let { area ->
                withSyncClient(SharingRaceStopper(area, this))
            }
            _offlineSince.setOrPostNewValue(null)
            areaToken = null
        }


        /**
         * Rejoining the area already shared with the same token does nothing; a different token or
         * area subscribes again.
         */
        override suspend fun joinRaceAreaWithToken(areaId: String, token: String) {
            log.info("Joining $areaId with token")
            resetDeletedRaceArea()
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
                // The token is held before subscribing, so that the area is read with its role
                areaToken = token
                client.subscribeToRaceArea(areaId, JoinRaceAreaWithTokenAction(this, token))
            }
        }

        /**
         * Joins as a racer. Following starts first, then the racer path registers the boat through
         * JoinRaceAreaAction.
         */
        override suspend fun joinRaceArea(areaId: String, boatClass: String, sailNumber: String) {
            starter.isStarted
            val active = isActive.value!!
            resetDeletedRaceArea()
            withSyncClient { client ->
                follower = Starter.Follower(starter)
                client.subscribeToRaceAreaAsRacer(areaId, JoinRaceAreaAction(client, boatClass, sailNumber))
            }
        }

        /**
         * With a token held, the shared area subscription is dropped and its saved and published
         * values cleared. A joined racer leaves through LeaveRaceAreaAction. The offline marker is
         * cleared either way.
         */
        override suspend fun leaveRaceArea() {
            areaToken?.let {
                withSyncClient { client ->
                    _sharedRaceArea.value?.let {
                        client.unsubscribeFromRaceArea(it.id)
                    }
                    settings.raceCastSettings.sharedRaceArea = null
                    _sharedRaceArea.setOrPostNewValue(null)
                    areaToken = null
                }
            }

            joinedRacer.value?.let { joinedRacer ->
                withSyncClient(LeaveRaceAreaAction(this, joinedRacer))
            }

            _offlineSince.setOrPostNewValue(null)
        }

        fun onCreate() {
            // Restores the saved area and racer in the scope, so observers see the restored state
            // once it arrives.
            scope.launch {
                // A saved shared area is resubscribed with its token, and starter changes are
                // pushed. A saved racer then subscribes with its own token, replacing the area's.
                // Any failure other than cancellation is logged and left there.
                try {
                    val sharedRaceArea: RaceCastSettings.JoinedArea? = settings.raceCastSettings.sharedRaceArea
                    if (sharedRaceArea != null) {
                        areaToken = sharedRaceArea.token
                        follower = Starter.Follower(starter)

                        withSyncClient(JoinedAreaSubscriber(this@ObservableRaceCaster, sharedRaceArea))
                        notifyOfStarterChanges()
                    }

                    val racer: NewRacer? = settings.raceCastSettings.joinedRacer
                    racer?.let {
                        areaToken = it.token
                        withSyncClient(RacerSubscriber(this@ObservableRaceCaster, it))
                    }
                } catch (x: CancellationException) {
                    throw x
                } catch (x: Throwable) {
                    log.error(x, "Could not restore race casting")
                }
            }
        }
    }

    /**
     * Provides observable state for [StarterService] consumption.
     */
    class ObservableStarterState(
        /**
         * The service whose starter is observed.
         */
        private var service: StarterServiceImpl
    ) : StarterService.ObservableStarterState, StarterDelegate, StartEventsDelegate, Logging {
        /**
         * The private backing field for [state].
         */
        private val _state = MutableLiveData<StarterService.State>(StarterService.State.Idle)

        /**
         * The observable state of the service.
         */
        override val state: LiveData<StarterService.State> = _state

        /**
         * The private backing field for [startState].
         */
        private val _startState: MutableLiveData<StartState> = MutableLiveData(StartState.closed)

        /**
         * The observable state of the underlying starter.
         */
        override val startState: LiveData<StartState> = _startState

        /**
         * The private backing field for [interruptActions].
         */
        private val _interruptActions: MutableLiveData<List<Interaction.Interruption>> = MutableLiveData(listOf())

        /**
         * The observable state of available interrupt actions.
         */
        override val interruptActions: LiveData<List<Interaction.Interruption>> = _interruptActions

        /**
         * The private backing field for [flagConditionRequest].
         */
        private val _flagConditionRequest: MutableLiveData<StarterService.FlagConditionRequest?> = MutableLiveData(null)

        /**
         * The observable flag condition request data.
         */
        override val flagConditionRequest: LiveData<StarterService.FlagConditionRequest?> = _flagConditionRequest

        /**
         * The private backing field for [events].
         */
        private val _events: MutableLiveData<StartEvents>

        /**
         * The observable state of the current start events.
         */
        override val events: LiveData<StartEvents>

        /**
         * The private backing field for [canStart].
         */
        private val _canStart: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * The observable state of whether the service can be started.
         */
        override val canStart: LiveData<Boolean> = _canStart

        /**
         * The private backing field for [canResume].
         */
        private val _canResume: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * The observable state of whether the service can be resumed.
         */
        override val canResume: LiveData<Boolean> = _canResume

        /**
         * The private backing field for [canResumeSingle].
         */
        private val _canResumeSingle: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * The observable state of whether the service can be resumed single.
         */
        override val canResumeSingle: LiveData<Boolean> = _canResumeSingle

        /**
         * The private backing field for [canStop].
         */
        private val _canStop: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * The observable state of whether the service can be stopped.
         */
        override val canStop: LiveData<Boolean> = _canStop

        /**
         * The private backing field for [canRepeat].
         */
        private val _canRepeat: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * The observable state of whether the service can be repeated.
         */
        override val canRepeat: LiveData<Boolean> = _canRepeat

        /**
         * The private backing field for [someStartsLeft].
         */
        private val _someStartsLeft: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * Whether any single starts are left among the current and future events.
         */
        override val someStartsLeft: LiveData<Boolean> = _someStartsLeft

        /**
         * The private backing field for [startDelay].
         */
        private val _startDelay: MutableLiveData<Double>

        /**
         * The observable delay before the next start.
         */
        override val startDelay: LiveData<Double>


        /**
         * Starts with a preview of the active sequence generated at time zero, and sets the can*
         * flags from the starter.
         */
        init {
            _events = MutableLiveData(
                service.settings.activeSequence.generateEvents(service.factory, ADate(0.0), true, mapOf())
            )
            events = _events

            _startDelay = MutableLiveData(service.settings.activeSequence.firstStartDelay)
            startDelay = _startDelay

            updateCans(service.starter)

            // On each clock value the delay is the configured first start delay, unless resuming
            // is possible. In that case it is the events' delay to the next start at that moment.
            service.timeDisplay.now.observeForever { now ->
                _startDelay.setOrPostNewValue(
                    if (canResume.value != true) service.settings.activeSequence.firstStartDelay
                    else _events.value!!.getNextStartDelay(now)!!
                )
            }
        }

        /**
         * Each executed interaction is pushed to race casting. While started, the compressed
         * minimal state is split into chunks; 2 500 characters, for example, give state_0 and
         * state_1 of 1024 and state_2 of 452.
         */
        override fun starter(executed: UserInteraction) {
            log.info("Starter executed ${executed.interaction} @ ${executed.on}")
            service.raceCaster.notifyOfStarterChanges()

            if (service.starter.isStarted) {
                // The starter state goes to the crash reports split into keys of 1024 characters.
                val chunks = service.starter.state.minimal().compressedStringify().chunked(1024)
                Firebase.crashlytics.setCustomKeys {
                    chunks.forEachIndexed { i, c ->
                        key("state_$i", c)
                    }
                }
            } else {
                Firebase.crashlytics.setCustomKeys {  }
            }
        }

        /**
         * Records starter warnings as non-fatal crash reports.
         */
        override fun starter(warning: Exception) {
            Firebase.crashlytics.recordException(warning)
        }

        /**
         * Publishes the new events and subscribes to them, so their callbacks keep the can* flags
         * current.
         */
        override fun starterEvents(starter: Starter, replaced: StartEvents) {
            log.info("Events updated:\n${replaced.debugDescription}")
            _events.setOrPostNewValue(replaced)
            replaced.delegate.add(this)
            updateCans(starter)
        }
        /**
         * Refreshes the state, resetting it to a default if the service is currently idle.
         */
        internal fun refresh(): Boolean {
            // Acts only while idle. It uses setValue directly, so it must be called on the main
            // thread, and it returns whether it refreshed.
            if (state.value == StarterService.State.Idle) {
                _events.value = this.service.settings.activeSequence.generateEvents(this.service.factory, ADate(0.0), true, mapOf())
                _startDelay.value = this.service.settings.activeSequence.firstStartDelay

                return true
            }

            return false
        }

        /**
         * Updates the `can*` flags according to the [starter].
         */
        internal fun updateCans(starter: Starter) {
            // While started: stop is always allowed, and repeat when the events are finished or
            // the mode is not radio. Resume is allowed only while paused, and resume single only
            // when paused with more than one future start, so two future starts enable both resume
            // flags. When not started, only start is allowed. The notification is rebuilt every
            // time.
            if (starter.isStarted) {
                if (starter.events.isFinished || starter.settings.mode != RaceMode.Radio) {
                    this._canRepeat.setOrPostNewValue(true)
                } else {
                    this._canRepeat.setOrPostNewValue(false)
                }
                this._canStop.setOrPostNewValue(true)
                if (starter.events.isPaused) {
                    if (starter.events.futureStarts.count() > 1) {
                        this._canResumeSingle.setOrPostNewValue(true)
                    } else {
                        this._canResumeSingle.setOrPostNewValue(false)
                    }
                    this._canResume.setOrPostNewValue(true)
                    this._canStart.setOrPostNewValue(false)
                } else {
                    this._canResume.setOrPostNewValue(false)
                    this._canResumeSingle.setOrPostNewValue(false)
                    this._canStart.setOrPostNewValue(false)
                }

                // True when any single-start sub-event is current or still to come.
                this._someStartsLeft.setOrPostNewValue(starter.events.currentAndFutureSubEvents.count { it is SingleStartEvents } > 0)
            } else {
                this._canStop.setOrPostNewValue(false)
                this._canRepeat.setOrPostNewValue(false)
                this._canStart.setOrPostNewValue(true)
                this._canResume.setOrPostNewValue(false)
                this._canResumeSingle.setOrPostNewValue(false)
                this._someStartsLeft.setOrPostNewValue(false)
            }

            this.service.updateNotification()
        }

        /**
         * Passes the next start's classes and time to the time display; a null date shows TBD.
         */
        override fun starter(starter: Starter, start: List<ClassFlag>, date: ADate?) {
            this.service.timeDisplay.starter(start, date)
        }

        override fun starter(starter: Starter, stateChanged: StartState) {
            this._startState.setOrPostNewValue(stateChanged)
            this.updateCans(starter)
        }

        override fun starter(starter: Starter, availableInterruptActionsChanges: List<Interaction.Interruption>) {
            this._interruptActions.setOrPostNewValue(availableInterruptActionsChanges)

            this.log.info("New Interrupt actions: $availableInterruptActionsChanges")
        }

        /**
         * The flag mapping and the foreground notification come first, so the updateCans at the
         * end reposts a notification that already exists. Background audio starts with the start.
         */
        override fun starter(starter: Starter, startedWithEvents: StartEvents) {
            this.service.flagDisplay.start(startedWithEvents.flagSet)

            this.service.startForeground()
            this.service._speaker.startBackground()

            this._events.setOrPostNewValue(startedWithEvents)
            startedWithEvents.delegate.add(this)

            this._state.setOrPostNewValue(StarterService.State.Running)

            this.updateCans(starter)
        }

        /**
         * Resets to an idle preview, then stores a log only if the first sub-event has finished
         * events, with the shared area attached but its state emptied. A FileNotFoundException
         * shows its message as a toast and is rethrown. Afterwards next-start info and flags are
         * cleared, audio and foreground are stopped, the state file is deleted and smoothing is
         * turned off.
         */
        override fun starter(starter: Starter, stopped: StartsLog) {
            this._events.setOrPostNewValue(this.service.settings.activeSequence.generateEvents(this.service.factory, ADate(0.0), true, mapOf()))

            this._state.setOrPostNewValue(StarterService.State.Idle)

            this.updateCans(starter)

            this._startDelay.setOrPostNewValue(this.service.settings.activeSequence.firstStartDelay)

            if (stopped.events.subEvents.first().finishedEvents.isNotEmpty()) {
                try {
                    LogsCollection.current.add(stopped.copy(raceArea = this.service.raceCaster.sharedRaceArea.value?.copy(state = Starter.State.empty)))
                } catch (exception: FileNotFoundException) {
                    Toast.makeText(this.service.applicationContext,
                        exception.message,
                        Toast.LENGTH_LONG)
                        .show()
                    throw exception
                }
            }

            this.starter(starter, start = listOf(), date = null)
            this.service.flagDisplay.reset()

            this.service._speaker.stopBackground()

            this.service.stopForeground()
            this.service.clearState()

            SynchronizedTimeSource.synchronized?.let {
                it.smooth = false
            }
        }

        /**
         * Publishes the question together with the start it concerns, then refreshes the
         * notification.
         */
        override fun starter(starter: Starter, asksAbout: Set<ActionCondition>, `in`: RunningStartEvents) {
            this._flagConditionRequest.setOrPostNewValue(
                StarterService.FlagConditionRequest(
                    `in`,
                    asksAbout
                )
            )

            this.service.updateNotification()
        }

        /**
         * The start delay becomes the starter's delay to its next start at the displayed time.
         */
        override fun starterPaused(starter: Starter) {
            this._state.setOrPostNewValue(StarterService.State.Paused)
            this._startDelay.setOrPostNewValue(this.service.starter.getNextStartDelay(this.service.timeDisplay.now.value!!)!!)
            this.updateCans(starter)
        }

        override fun starterResumed(starter: Starter) {
            this._state.setOrPostNewValue(StarterService.State.Running)

            this.updateCans(starter)
        }

        override fun starterFinished(starter: Starter) {
            this._state.setOrPostNewValue(StarterService.State.Finished)

            this.updateCans(starter)
        }

        /**
         * Flag removability is refreshed before the starter is saved.
         */
        override fun starterHasChanged(starter: Starter) {
            // The starter is written to "state.starter" on every change.
            this.service.flagDisplay.updateStates()
            starter.writeFile("state.starter")
        }

        /**
         * This and every other events callback below only recompute the can* flags for the
         * service's starter.
         */
        override fun onStartEvents(collection: StartEvents, eventsChanged: StartEventCollection) {
            this.updateCans(this.service.starter)
        }

        override fun onStartEvents(collection: StartEvents, eventChanged: Pair<BoundStartEvent, BoundStartEvent>) {
            this.updateCans(this.service.starter)
        }

        override fun onStartEvents(collection: StartEvents, event: BoundStartEvent?, changedTo: BoundStartEvent?) {
            this.updateCans(this.service.starter)
        }

        override fun onStartEvents(collection: StartEvents, start: RunningStartEvents?, changedTo: RunningStartEvents?) {
            this.updateCans(this.service.starter)
        }

        override fun onStartEvents(collection: StartEvents, deleted: RunningStartEvents, wasCurrent: Boolean) {
            this.updateCans(this.service.starter)
        }

        override fun onStartEventsChanged(collection: StartEvents) {
            this.updateCans(this.service.starter)
        }

        override fun onStartEventsFirstFinish(collection: StartEvents, start: BoundStartEvent, withSounds: Boolean) {
            this.updateCans(this.service.starter)
        }
    }

    /**
     * A [TimeDisplay] that exposes the displayed time as `LiveData`.
     */
    class ObservableTimeDisplay(private val applicationContext: Context, private val formatter: TimeFormatter) : TimeDisplay, StarterService.ObservableTimeDisplay {
        /**
         * The private backing field for [time].
         */
        private val _time = MutableLiveData(formatter.timeString(ADate(0.0)))

        /**
         * The current time.
         */
        override val time: LiveData<String> = this._time

        /**
         * The private backing field for [now].
         */
        private val _now = MutableLiveData(ADate(0.0))

        /**
         * The current raw time.
         */
        override val now: LiveData<ADate> = this._now

        /**
         * The private backing field for [timeLeft].
         */
        private val _timeLeft = MutableLiveData("--:--")

        /**
         * The time left to the next start.
         */
        override val timeLeft: LiveData<String> = this._timeLeft

        /**
         * The private backing field for [nextStartTime].
         */
        private val _nextStartTime = MutableLiveData(applicationContext.getString(R.string.TBD))

        /**
         * The formatted time of the next start, if known, "TBD" otherwise.
         */
        override val nextStartTime: LiveData<String> = this._nextStartTime

        /**
         * The private backing field for [nextStartClasses].
         */
        private val _nextStartClasses = MutableLiveData<List<ClassFlag>?>(null)

        /**
         * The classes of the next start.
         */
        override val nextStartClasses: LiveData<List<ClassFlag>?> = this._nextStartClasses

        /**
         * Keeps the raw time and its formatted text in step; other helpers observe now.
         */
        override fun showTime(time: ADate) {
            this._now.setOrPostNewValue(time)
            this._time.setOrPostNewValue(this.formatter.timeString(time))
        }

        /**
         * When no time is left, "--:--" is shown.
         */
        override fun showTimeLeft(timeLeft: Double?) {
            this._timeLeft.setOrPostNewValue(timeLeft?.let { this.formatter.timerString(it) } ?: "--:--")
        }

        /**
         * No date means no next start, so classes are null and the TBD text is shown.
         */
        internal fun starter(start: List<ClassFlag>, date: ADate?) {
            if (date == null) {
                this._nextStartClasses.setOrPostNewValue(null)
                this._nextStartTime.setOrPostNewValue(this.applicationContext.getString(R.string.TBD))
            } else {
                this._nextStartClasses.setOrPostNewValue(start)
                this._nextStartTime.setOrPostNewValue(this.formatter.shortTimeString(date))
            }
        }
    }
}

package info.zenlezo.starttimer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.persistent.PersistentStartsConfiguration
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.fileExists
import info.zenlezo.starterkit.glue.iso8601
import info.zenlezo.starterkit.glue.next10SecondsStart
import info.zenlezo.starterkit.glue.nextMinuteStart
import info.zenlezo.starterkit.glue.readFile
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.time.LiveTimeSource
import info.zenlezo.starterkit.time.SynchronizedTimeSource
import info.zenlezo.starterkit.time.TimeSource
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

private const val NOTIFICATION_CHANNEL_ID = "StarterService"

class StarterServiceImpl : Service(),
    StarterService,
    Logging,
    SettingsDelegate<StartSettings> {

    companion object

    private lateinit var _speaker: AutoSpeaker
    override lateinit var flagDisplay: ObservableFlagsDisplay
        private set
    private lateinit var formatter: TimeFormatter
    override lateinit var horn: ObservableHorn
        private set
    private var isForeground: Boolean = false
    override lateinit var merger: ObservableMerger
        private set
    override lateinit var raceCaster: ObservableRaceCaster
        private set
    lateinit var starter: Starter
    override lateinit var state: ObservableStarterState
        private set
    override lateinit var timeDisplay: ObservableTimeDisplay
        private set
    private lateinit var timeSource: LiveTimeSource<*>

    private val factory: StartEvent.Factory = StartEvent.factory
    private val _selectedLocale = MutableLiveData<Locale?>()
    private val _resolvedLocale = MutableLiveData<Locale>()
    private val _defaultLocale = MutableLiveData<Locale>()
    private val binder = StarterBinder()

    override fun onCreate() {
        super.onCreate()

        log.info("Service Created")

        settings.delegates.add(this)

        // An empty locale setting means following the device default.
        val locale = if (settings.locale.isEmpty()) deviceDefaultLocale else localeFromString(settings.locale)

        this.formatter = TimeFormatter(applicationContext)

        // Phrases fall back to English when the locale has none, and the speaker takes its locale
        // from the phrases, so the voice matches the spoken text.
        var phrases = StarterPhrases.localizedOrEnglish(locale = locale.toString())
        val speakerLocale = localeFromString(phrases.language.code)

        this.timeDisplay = ObservableTimeDisplay(applicationContext, formatter)

        this.starter = Starter(settings = settings, phrases = phrases, factory = factory)

        // Restore a start that was running before the service was recreated
        if (fileExists("state.starter")) {
            // A file that cannot be read, or that Starter.parse rejects with null, resets the time
            // offset to 0 and deletes the file, so the next creation starts fresh.
            try {
                val state = readFile("state.starter")
                val started = Starter.parse(
                    state,
                    settings,
                    phrases,
                    factory
                )

                if (started != null) {
                    // The stored clock offset is applied only when a saved start is resumed, so
                    // its times are read on the same shifted clock.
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

        flagDisplay = ObservableFlagsDisplay(this)
        state = ObservableStarterState(context = this)
        merger = ObservableMerger(settings)

        raceCaster =
            ObservableRaceCaster(CoroutineScope(Dispatchers.Main), starter, settings, state)
        horn =
            ObservableHorn(context = applicationContext, horn = settings.horn, CoroutineScope(
                Dispatchers.IO), this)
        _speaker = AutoSpeaker(
            context = applicationContext, this, speakerLocale,
            phrases.cacheable.map { phrases[it].value }
        )
        // Only language and country are kept, dropping any variant or script.
        _resolvedLocale.setOrPostNewValue(Locale(_speaker.locale.language, _speaker.locale.country))
        // Null marks "follow the device"; otherwise this shows the locale the speaker resolved,
        // not the raw setting.
        _selectedLocale.setOrPostNewValue(if (settings.locale.isEmpty()) null else _resolvedLocale.value)
        val defaultLocale = localeFromString(
            StarterPhrases.localizedOrEnglish(locale = deviceDefaultLocale.toString()).language.code
        )
        _defaultLocale.setOrPostNewValue(Locale(defaultLocale.language, defaultLocale.country))

        // These outputs are attached before the Launch call below, so Launch runs with them in
        // place.
        starter.delegate = state
        starter.speaker = _speaker
        starter.clock = timeDisplay
        starter.flags = flagDisplay
        starter.horn = horn
        timeSource = LiveTimeSource(TimeSource.default)

        // If Launch throws, the saved state file is deleted before rethrowing, so a state that
        // breaks Launch is not restored again on the next creation.
        try {
            starter.execute(Interaction.Launch, timeSource.now.value!!, true)
        } catch (e: java.lang.Exception) {
            clearState()

            throw e
        }

        raceCaster.onCreate()

        // Every new time value drives a tick; this observer lives until the time source is stopped
        // in onDestroy.
        timeSource.now.observeForever {
            starter.tick(it!!)
        }

        recordCurrentSettings()
    }

    internal fun clearState() {
        info.zenlezo.starterkit.glue.deleteFile("state.starter")
    }

    private val settings: StartSettings
        get() = StartSettings.default

    override fun onDestroy() {
        timeSource.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Nothing happens when the id is unchanged. The view refreshes only if the changed mode is the
     * active one; the other three methods follow the same rule.
     */
    override fun changeActiveSequence(id: UUID) {
        if (settings.fleetSettings.activeSequenceId != id) {
            settings.fleetSettings.activeSequenceId = id

            if (settings.mode == RaceMode.Fleet) {
                state.refresh()
            }
        }
    }

    override fun changeActiveFlight(id: UUID) {
        if (settings.matchSettings.activeSequenceId != id) {
            settings.matchSettings.activeSequenceId = id

            if (settings.mode == RaceMode.Match) {
                state.refresh()
            }
        }
    }

    override fun changeActiveRadio(id: UUID) {
        if (settings.radioSettings.activeSequenceId != id) {
            settings.radioSettings.activeSequenceId = id

            if (settings.mode == RaceMode.Radio) {
                state.refresh()
            }
        }
    }

    override fun changeActiveTeamSequence(id: UUID) {
        if (settings.teamSettings.activeSequenceId != id) {
            settings.teamSettings.activeSequenceId = id

            if (settings.mode == RaceMode.Team) {
                state.refresh()
            }
        }
    }

    /**
     * Before the time source has produced a value, this falls back to ADate(0.0).
     */
    private fun rnow(): ADate {
        return timeSource.now.value ?: ADate(0.0)
    }

    /**
     * This always returns true. Before a Start, flags are cleared and time sync smoothing is
     * turned on. A Stop silences the speaker first.
     */
    private fun preExecute(interaction: Interaction, now: ADate): Boolean {
        Firebase.crashlytics.setCustomKeys {
            key("last_interaction_on", iso8601(now))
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
     * postExecute runs only when the starter accepts the interaction; otherwise cleanup undoes the
     * smoothing and refreshes the allowed interactions.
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

    override fun can(interaction: Interaction): Boolean {
        return starter.can(interaction)
    }

    /**
     * This turns off the smoothing that preExecute may have enabled for a Start.
     */
    private fun postExecuteCleanup(interaction: Interaction, now: ADate) {
        SynchronizedTimeSource.synchronized?.smooth = false

        state.updateCans(starter)
    }

    override fun flagName(flag: Flag): String {
        return starter.phrases.simpleFlagName(flag)
    }

    override fun import(sharedSettings: SharedSettings, onFinish: () -> Unit) {
        sharedSettings.mergeInto(
            settings,
            merger,
            {
                // Settings are reloaded after the merge and before onFinish, so the callback sees
                // the merged values.
                settings.reload()
                onFinish()
            }
        )
    }

    /**
     * In racing mode a Fleet start may begin now. Race management and Match round up to a whole
     * minute with their minimum delay. Team rounds to a 10-second step, and Radio adds its delay
     * to now.
     */
    override val nextPossibleStartTime: ADate
        get() {
            when (settings.mode) {
                RaceMode.Fleet -> when (settings.fleetSettings.notificationMode) {
                    NotificationMode.racing -> return rnow()
                    NotificationMode.race_management -> return nextMinuteStart(
                        rnow(),
                        settings.fleetSettings.minimumDelay
                    )
                }

                RaceMode.Match -> {
                    return nextMinuteStart(rnow(), settings.matchSettings.minimumDelay)
                }

                RaceMode.Team -> {
                    return next10SecondsStart(rnow(), settings.teamSettings.startDelay)
                }

                RaceMode.Radio -> {
                    return rnow().addingTimeInterval(settings.radioSettings.startDelay)
                }
            }
        }

    override val activeSequence: PersistentStartsConfiguration?
        get() = settings.activeSequence

    private fun startForeground() {
        val manager = getSystemService(NotificationManager::class.java)
        // Creating a channel with an existing id is harmless, so repeat calls are fine;
        // IMPORTANCE_NONE keeps the notification silent.
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID,
            "Starter Service",
            NotificationManager.IMPORTANCE_NONE)
        manager.createNotificationChannel(channel)
        val notification = foregroundNotification

        // The overload that takes a foreground service type exists only from Android Q; media
        // playback is declared here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(123,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(123, notification)
        }

        isForeground = true
    }

}

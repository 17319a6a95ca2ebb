package info.zenlezo.starttimer.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceCallback
import android.media.AudioManager
import android.os.Handler
import android.view.View
import android.widget.RemoteViews
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.actions.CancelAllAction
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.NoAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.MainActivity
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.backgroundResourceId
import info.zenlezo.starttimer.ui.foregroundResourceId
import info.zenlezo.starttimer.ui.value
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer

class StarterServiceImpl : Service(), StarterService, Logging,
    SettingsDelegate<StartSettings> {

    companion object

    /**
     * Must be assigned before a notification for a running start is built, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var formatter: TimeFormatter

    /**
     * Gates updateNotification, so notifications are posted only while this is true.
     */
    private var isForeground = false

    /**
     * Read at the start of every notification build. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var starter: Starter

    private var state: ObservableStarterState? = null

    /**
     * Builds one flag as layered views: a base colour, an optional second colour from a tinted
     * overlay drawable, an optional background image, then text or a foreground image.
     */
    private fun flagRemoteView(flag: Flag): RemoteViews {
        val view = RemoteViews(packageName, R.layout.flag)
        flag.background?.also { background ->
            view.setInt(R.id.flag, "setBackgroundColor", background.color.value)

            val background1DrawableID = when (background.combination) {
                // Single uses an empty overlay, so only the base colour shows.
                Flag.Background.Combination.Single -> R.drawable.empty
                Flag.Background.Combination.LeftRight -> R.drawable.right
                Flag.Background.Combination.TopBottom -> R.drawable.bottom
                Flag.Background.Combination.TopLeftBottomRight -> R.drawable.bottom_right
                Flag.Background.Combination.BottomLeftTopRight -> R.drawable.top_right
            }

            view.setImageViewResource(R.id.flag_background, background1DrawableID)
            // The overlay drawable is tinted with the second colour. Example: LeftRight paints the
            // right side in color2 over the base colour.
            view.setInt(R.id.flag_background, "setColorFilter", background.color2.value)
        }
        flag.backgroundResourceId()?.also { backgroundResourceID ->
            view.setImageViewResource(R.id.background, backgroundResourceID)
        }
        flag.text?.also { text ->
            view.setTextViewText(R.id.text, text)
            // The foreground colour is applied to the text only when the flag has text.
            flag.foregroundColor?.also { color ->
                view.setTextColor(R.id.text, color.value)
            }
        }
        flag.foregroundResourceId()?.also { foregroundResourceID ->
            view.setImageViewResource(R.id.foreground, foregroundResourceID)
            // The same foreground colour also tints the foreground image.
            flag.foregroundColor?.also { color ->
                view.setInt(R.id.foreground, "setColorFilter", color.value)
            }
        }
        return view
    }

    private fun getForegroundNotification(): Notification {
        // From API 31 every PendingIntent must declare its mutability, or creation throws.
        // FLAG_UPDATE_CURRENT keeps one intent for request code 0 and refreshes its extras instead
        // of adding another.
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

        // A running starter gets a custom view. A stopped one gets plain "Stopped" text.
        if (starter.isStarted) {
            remoteView = RemoteViews(packageName, R.layout.starts_notification)
            // A paused start shows its reason and one signal flag for recall, postponement or
            // abandonment. Any other paused state shows only the idle text.
            if (starter.events.isPaused) {
                val messageRemoteView = RemoteViews(packageName, R.layout.interrupted)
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

                // If there is no current sequence while running and not paused, no countdown row
                // is added.
                starter.events.current?.also { sequence ->
                    val actions = RemoteViews(packageName, R.layout.actions_notification)
                    actions.setChronometerCountDown(R.id.countdown, true)
                    val sequenceTime = sequence.on
                    // Counts down to the sequence's on time. The base is converted to the
                    // elapsed-realtime clock that Chronometer uses.
                    actions.setChronometer(
                        R.id.countdown, toElapsedRealtime(
                            sequenceTime
                        ), "%HH:%mm:%ss", true
                    )

                    // Actions are shown in their natural sort order, not in the order they were
                    // stored.
                    for (action in sequence.actions.sorted()) {
                        when (action) {
                            is CancelAllAction -> {}
                            is FlagsAction -> {
                                RemoteViews(packageName, R.layout.action).also { actionRemoteView ->
                                    val text1 = when (action) {
                                        is FlagsAction.Display -> "↑"
                                        is FlagsAction.Remove -> "↓"
                                    }
                                    actionRemoteView.setTextViewText(R.id.text, text1)
                                    actions.addView(R.id.actions, actionRemoteView)

                                    // Flags go into the same actions row, right after the arrow
                                    // for display or removal.
                                    action.flags.forEach { flag ->
                                        actions.addView(R.id.actions, flagRemoteView(flag))
                                    }
                                }
                            }

                            is SoundAction -> {
                                RemoteViews(packageName, R.layout.action).also { actionRemoteView ->
                                    val pattern1: List<SoundAction.Length> =
                                        if (action.repeating) action.pattern.subList(0, 5) else action.pattern
                                    actionRemoteView.setTextViewText(
                                        R.id.text,
                                        pattern1.joinToString {
                                            when (it) {
                                                SoundAction.Length.long_ -> "⸻"
                                                SoundAction.Length.short_ -> "●"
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

            // Only races that have started and still have a class racing get rows. Within them, a
            // class gets a row only until its last boat finishes.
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
                                it.setTextViewText(
                                    R.id.start_time,
                                    formatter.timeString(startEvents.startsOn!!)
                                )
                                it.setChronometer(
                                    R.id.since_start,
                                    toElapsedRealtime(startEvents.startsOn!!),
                                    "%HH:%mm:%ss",
                                    true
                                )

                                var firstBoatFinishOn =
                                    startEvents.getFirstBoatFinishedOn(flag)
                                if (firstBoatFinishOn == null) {
                                    // INVISIBLE, not GONE, keeps the space for the missing
                                    // chronometer so rows still line up.
                                    it.setViewVisibility(
                                        R.id.since_first_finish,
                                        View.INVISIBLE
                                    )
                                } else {
                                    it.setChronometer(
                                        R.id.since_first_finish,
                                        toElapsedRealtime(firstBoatFinishOn),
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

        // On Android 8 and later a notification is posted only if this channel id matches a
        // registered channel.
        val b = Notification.Builder(this, "StarterService")
        // remoteView stays null only on the stopped path, which is the one path that sets text, so
        // text!! holds there.
        if (remoteView == null) {
            b.setContentText(text!!)
        } else {
            // The decorated style keeps the system header and small icon around the custom
            // content.
            b.setStyle(Notification.DecoratedCustomViewStyle())
            b.setCustomContentView(remoteView)
        }

        return b
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(startAppIntent)
            .build()
    }

    private fun updateNotification() {
        // Updates are posted only while the service is in the foreground, so a notification
        // removed by stopForeground is not brought back.
        if (isForeground) {
            getSystemService(Context.NOTIFICATION_SERVICE).also {
                (it as NotificationManager).notify(
                    123, getForegroundNotification()
                )
            }
        }
    }

    private fun stopForeground() {
        // The flag is cleared before removal, so any later updateNotification does nothing.
        isForeground = false
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onChanged(settings: StartSettings) {
        // Skips the refresh while state is still null.
        if (state != null) {
            getState().refresh()
        }
        // Crash keys are rewritten on every settings change, so reports carry the latest
        // sequences.
        recordCurrentSettings()
    }

    // Attaches the current sequence settings to crash reports.
    private fun recordCurrentSettings() {
        val crashlytics = Firebase.crashlytics
        crashlytics.setCustomKeys {
            // One serializer instance is reused for all keys in this block.
            val jsonSerialiser = JSONHelper().jsonSerializer()
            // Each key holds one settings list encoded as JSON. An empty list is recorded as "[]".
            key(
                "settings/flights/sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentFlightStartConfiguration.serializer()),
                    getSettings().matchSettings.flights
                )
            )
            key(
                "settings/flights/start_sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                    getSettings().matchSettings.startConfigurations
                )
            )
            key(
                "settings/fleet/sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentFleetStartConfiguration.serializer()),
                    getSettings().fleetSettings.fleetSequences
                )
            )
            key(
                "settings/fleet/start_sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                    getSettings().fleetSettings.startConfigurations
                )
            )
            key(
                "settings/fleet/class_flags",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentClassFlag.serializer()),
                    getSettings().fleetSettings.classFlags
                )
            )
            key(
                "settings/radio/sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentRadioStartConfiguration.serializer()),
                    getSettings().radioSettings.radioSequences
                )
            )
            key(
                "settings/radio/start_sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                    getSettings().radioSettings.startConfigurations
                )
            )
            key(
                "settings/team/sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentTeamStartConfiguration.serializer()),
                    getSettings().teamSettings.teamSequences
                )
            )
            key(
                "settings/team/start_sequences",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentStartSequenceConfiguration.serializer()),
                    getSettings().teamSettings.startConfigurations
                )
            )
            key(
                "settings/team/class_flags",
                jsonSerialiser.encodeToString(
                    ListSerializer(PersistentClassFlag.serializer()),
                    getSettings().teamSettings.classFlags
                )
            )
        }
    }

    private fun postExecute(interaction: Interaction, now: ADate) {
    }

    private class AutoSpeaker(private val service: StarterServiceImpl) : AudioDeviceCallback(),
        info.zenlezo.starterkit.Speaker, Logging,
        AudioManager.OnAudioFocusChangeListener {

        private var locale = Locale.getDefault()
        private val longBeep: ResourceMediaPlayer
        private val shortBeep: ResourceMediaPlayer
        private val sharpBeep: ResourceMediaPlayer
        private val starBeep: ResourceMediaPlayer
        private val tick: ResourceMediaPlayer
        private val tock: ResourceMediaPlayer
        private val dtmfNumbers: HashMap<Int, ResourceMediaPlayer>
        private val heartbeat: ResourceMediaPlayer

        private val background: ResourceMediaPlayer
        private var speechTimer: SpeechTimer
        private val speaker: Speaker

        private val audioManager: AudioManager
        private val focusLock = Object()
        private var playbackDelayed = false
        private var playbackNowAuthorized = false

        private val handler = Handler()

        init {
            longBeep = ResourceMediaPlayer.longBeep
            shortBeep = ResourceMediaPlayer.shortBeep
            sharpBeep = ResourceMediaPlayer.sharpBeep
            starBeep = ResourceMediaPlayer.starBeep
            tick = ResourceMediaPlayer.tick
            tock = ResourceMediaPlayer.tock
            heartbeat = ResourceMediaPlayer.heartbeat
            background = ResourceMediaPlayer.background
            // Maps each single digit 0 to 9 to its own tone player.
            dtmfNumbers = hashMapOf(
                1 to ResourceMediaPlayer.dtmfNumber1,
                2 to ResourceMediaPlayer.dtmfNumber2,
                3 to ResourceMediaPlayer.dtmfNumber3,
                4 to ResourceMediaPlayer.dtmfNumber4,
                5 to ResourceMediaPlayer.dtmfNumber5,
                6 to ResourceMediaPlayer.dtmfNumber6,
                7 to ResourceMediaPlayer.dtmfNumber7,
                8 to ResourceMediaPlayer.dtmfNumber8,
                9 to ResourceMediaPlayer.dtmfNumber9,
                0 to ResourceMediaPlayer.dtmfNumber0,
            )
            speechTimer = service.SpeechTimer()
            speaker = service.Speaker()
            // The cast assumes AUDIO_SERVICE returns an AudioManager, which the platform
            // guarantees.
            audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }
}

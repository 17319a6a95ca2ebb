/*
 * Drives the starter service under Robolectric, bound the way MainActivity binds it, and checks
 * what a start sounds, speaks, notifies and keeps across a restart. Two shadows record each
 * MediaPlayer started and each TextToSpeech built in companion lists, which setUp clears. ticks()
 * compares the sizes of those lists before and after each starter.tick to tell what happened in
 * each second. The race clock is pinned at t0, so only explicit ticks move the sequence. Each
 * bound controller is kept for tearDown, which destroys it and puts back the shared settings and
 * clock state the tests changed.
 */
package info.zenlezo.starttimer.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.EventNotification
import info.zenlezo.starterkit.settings.RaceCastSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.synchronization.RaceRole
import info.zenlezo.starterkit.time.SynchronizedTimeSource
import info.zenlezo.starterkit.time.TimeSource
import info.zenlezo.starttimer.R
import java.net.ServerSocket
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import info.zenlezo.stubs.horn.HornStandIn
import info.zenlezo.stubs.host.AndroidHost
import info.zenlezo.stubs.sync.CONFIG_PROPERTY

/**
 * The two shadow classes replace Robolectric's defaults for MediaPlayer and TextToSpeech in every
 * test here, so the recording lists see every player and engine the service makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StarterServiceTest.Player::class, StarterServiceTest.Voice::class])
class StarterServiceTest {
    /** Robolectric's MediaPlayer, keeping every player started, in order. */
    @Implements(MediaPlayer::class)
    class Player : ShadowMediaPlayer() {
        /**
         * The player is recorded only after the shadow's own start returns, so a start that throws
         * is not listed; list order is start order.
         */
        @Implementation
        override fun start() {
            super.start()
            started += this
        }

        companion object {
            /**
             * Shared across instances and tests, hence cleared in setUp; ticks() and sound() read
             * it by position.
             */
            val started = mutableListOf<Player>()
        }
    }

    /** Robolectric's TextToSpeech, keeping every engine made (the speaker's first), to fire their onInit. */
    @Implements(TextToSpeech::class)
    class Voice : ShadowTextToSpeech() {
        /**
         * Robolectric calls __constructor__ in place of the TextToSpeech constructor; keeping the
         * shadow here lets bind() reach each engine's stored onInitListener.
         */
        @Implementation
        override fun __constructor__(context: Context, listener: TextToSpeech.OnInitListener, engine: String?, packageName: String?, useFallback: Boolean) {
            super.__constructor__(context, listener, engine, packageName, useFallback)
            created += this
        }

        companion object {
            /**
             * Emptied in setUp, so sizes and first() refer only to engines built during the
             * current test.
             */
            val created = mutableListOf<Voice>()
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val settings get() = StartSettings.default
    /**
     * A fixed race-clock instant; setUp pins TimeSource.default to it and ticks() counts seconds
     * from it.
     */
    private val t0 = ADate(1_800_000_000.0)
    /**
     * Every controller bind() makes, destroyed in tearDown; a test that destroys one early removes
     * it first so it is not destroyed twice.
     */
    private val controllers = mutableListOf<ServiceController<StarterServiceImpl>>()

    @Before
    fun setUp() {
        AndroidHost.prepare(context)
        Player.started.clear()
        Voice.created.clear()
        // With the virtual horn, horn signals play through MediaPlayer and show up in
        // Player.started; beep countdowns give the beep_short and dtmf sounds asserted below.
        settings.horn.virtualHornEnabled = true
        settings.notifications.flagCountdown = EventNotification.beep
        // The clock stands still at t0; the tests tick the starter themselves
        TimeSource.default.t = t0
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
        // StartSettings.default outlives a test, so every value changed by setUp or a test is put
        // back to what the other tests assume.
        settings.horn.virtualHornEnabled = false
        settings.horn.enabled = false
        settings.notifications.flagCountdown = EventNotification.voice_short
        settings.locale = ""
        settings.raceCastSettings.sharedRaceArea = null
        TimeSource.default.reset()
        settings.timeOffset = 0.0
    }

    /** Created, started and bound as MainActivity does it; the TTS engines report ready. */
    private fun bind(): StarterServiceImpl {
        val intent = Intent(context, StarterServiceImpl::class.java)
        val controller = Robolectric.buildService(StarterServiceImpl::class.java, intent).create().startCommand(0, 1).bind()
        controllers += controller
        // Only engines existing at this point are told SUCCESS; an engine built later in a test
        // gets no onInit from here.
        Voice.created.forEach { it.onInitListener.onInit(TextToSpeech.SUCCESS) }
        // onBind is called again to get the binder, whose service is cast to the implementation so
        // tests reach starter, horn and execute.
        return (controller.get().onBind(intent) as StarterServiceImpl.StarterBinder).service as StarterServiceImpl
    }

    /**
     * Starts the active sequence at the earliest time the service allows, failing the test if
     * execute refuses the interaction.
     */
    private fun StarterServiceImpl.start() =
        assertTrue(execute(Interaction.Start(nextPossibleStartTime, activeSequence.simple())))

    /**
     * Turns a player's resource id into its entry name, so assertions compare names such as
     * horn_short_gap.
     */
    private fun sound(player: Player) = context.resources.getResourceEntryName(player.sourceResId)
    private fun spoken() = Voice.created.flatMap { it.spokenTextList }

    /** Ticks the starter second by second from t0; what sounded and what was said, by second. */
    private fun StarterServiceImpl.ticks(seconds: IntRange): Map<Int, List<String>> =
        seconds.associateWith { second ->
            val sounds = Player.started.size
            // Counts taken before the tick keep each entry to what that tick added: with 3 players
            // started before second 60 and 5 after, entry 60 gets players 4 and 5, then any new
            // spoken lines.
            val said = spoken().size
            // Each tick gets its own instant, t0 plus the second, while TimeSource stays at t0.
            starter.tick(t0.addingTimeInterval(second.toDouble()))
            // Silent seconds are filtered out afterwards, so getValue on one of them throws.
            Player.started.drop(sounds).map { sound(it) } + spoken().drop(said)
        }.filterValues { it.isNotEmpty() }

    @Test
    fun fleetStartSoundsSpeaksAndShowsItsCountdown() {
        val service = bind()
        service.start()
        assertEquals(StarterService.State.Running, service.state.state.value)
        // The range is inclusive, so the signal at second 60 is heard.
        val heard = service.ticks(0..60)
        // The orange flag goes up a minute after t0: announced, counted down in beeps, sounded with the horn
        assertTrue(heard.getValue(30).single().startsWith("thirty seconds"))
        // Seconds 50 to 59 each give one sound: beep_short at 50, then dtmf_9 at 51 down to dtmf_1
        // at 59.
        assertEquals(listOf("beep_short") + (9 downTo 1).map { "dtmf_$it" }, (50..59).map { heard.getValue(it).single() })
        assertEquals(listOf("horn_short_gap", "now"), heard[60])
        // The foreground notification, kept up to date, counts down to the next signal
        assertEquals(123, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(123)
        assertEquals(R.layout.starts_notification, notification.contentView.layoutId)
        // Inflating the RemoteViews into a throwaway FrameLayout lets the test look up the
        // countdown view by id.
        val shown = notification.contentView.apply(context, FrameLayout(context))
        assertTrue(shown.findViewById<View>(R.id.countdown) is Chronometer)

        assertTrue(service.execute(Interaction.Interruption.Stop))
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).notificationShouldRemoved)
        assertEquals(StarterService.State.Idle, service.state.state.value)
    }

    @Test
    fun startNotifiesOnAChannelThatIsNotBlocked() {
        val service = bind()
        service.start()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // The channel is taken from the posted notification's own channelId, so whichever channel
        // the service chose is the one checked.
        val channel = manager.getNotificationChannel(shadowOf(manager).getNotification(123).channelId)
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, channel.importance)
    }

    @Test
    fun savedRaceAreaWithTheSyncServerUnreachableLeavesTheServiceUsable() {
        // Binding and then closing an ephemeral socket leaves a local port with no listener.
        val closedPort = ServerSocket(0).use { it.localPort }
        // setProperty returns the previous value, used in the finally block to restore the
        // property or to clear it when there was none.
        val configUrl = System.setProperty(CONFIG_PROPERTY, "http://127.0.0.1:$closedPort/config")
        settings.raceCastSettings.sharedRaceArea = RaceCastSettings.JoinedArea("area", "token", RaceRole.Owner)
        try {
            // The test only needs bind and start to return without throwing; start() still asserts
            // that execute accepted the interaction.
            bind().start()
        } finally {
            configUrl?.let { System.setProperty(CONFIG_PROPERTY, it) } ?: System.clearProperty(CONFIG_PROPERTY)
        }
    }

    @Test
    fun runningStartSurvivesTheServiceBeingRecreatedOnTheSameRaceClock() {
        bind().apply {
            start()
            ticks(0..10)
        }
        // The race clock is put a second on (Time sync) while the start runs; the next second of the clock stores it
        TimeSource.default.offset = 1.0
        // Sleeping past a full second lets the clock's next second arrive; idling the main looper
        // then delivers what it posted.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idle()
        // Removed from the list before destroying, so tearDown skips it; the next bind() builds a
        // fresh service instance.
        controllers.removeAt(0).destroy()
        // A new process begins on the unshifted clock
        TimeSource.default.offset = 0.0
        val service = bind()
        // The new service puts the stored offset of 1.0 back on the clock that was reset to 0.
        assertEquals(1.0, TimeSource.default.offset, 0.0)
        assertTrue(service.starter.isStarted)
        assertEquals(StarterService.State.Running, service.state.state.value)
        // Ticking resumes at 11 and the signal still falls at second 60 of the same t0, so the
        // sequence was not shifted.
        assertEquals(listOf("horn_short_gap", "now"), service.ticks(11..60)[60])
    }

    @Test
    fun manualHornSoundsTheVirtualHorn() {
        val service = bind()
        // first() reads the flow's current value, expected Virtual with the virtual horn enabled
        // and nothing paired.
        assertEquals(StarterService.HornState.Virtual, runBlocking { service.horn.state.first() })
        service.horn.on()
        // single() fails if pressing the horn started more or fewer than one player.
        val horn = Player.started.single()
        assertEquals("horn_long_gap", sound(horn))
        service.horn.off()
        // off() is expected to stop the player back to PREPARED, not release it.
        assertEquals(ShadowMediaPlayer.State.PREPARED, horn.state)
    }

    @Test
    fun pairedHornReceivesThePatternAndItsFaultIsSpoken() {
        // The remote-horn setting is on alongside the virtual horn from setUp; tearDown turns it
        // off.
        settings.horn.enabled = true
        val standIn = HornStandIn.install(context, name = "Committee")
        val service = bind()
        service.horn.pair(standIn.device)
        runBlocking {
            // Pairing completes asynchronously, so the start waits up to ten seconds for
            // RemoteConnected.
            withTimeout(10_000) { service.horn.state.first { it == StarterService.HornState.RemoteConnected } }
        }
        service.start()
        service.ticks(0..60)
        runBlocking {
            withTimeout(10_000) { while (standIn.value(0xC123).isEmpty()) delay(10) }
        }
        // one short sound of 0.7 s and its gap of 0.5 s, in tenths
        assertArrayEquals(byteArrayOf(7, 5), standIn.value(0xC123))
        // With a remote horn connected, the signal must not also play the virtual horn sound.
        assertFalse("horn_short_gap" in Player.started.map { sound(it) })
        // A fault that lasts five seconds is spoken ("Committee unplugged")
        standIn.set(0xC124, 3)
        // The wait runs in real time, not ticks, as the five seconds of the fault need, and ends
        // once any spoken line names the horn.
        runBlocking {
            withTimeout(10_000) { while (spoken().none { "Committee" in it }) delay(50) }
        }
    }

    @Test
    fun selectedLocaleChangesTheSpokenLanguage() {
        val service = bind()
        service.selectLocale(Locale.FRENCH)
        assertEquals(Locale.FRENCH, service.selectedLocale.value)
        // The first engine, the speaker made at bind, is the one checked for French.
        assertEquals("fr", Voice.created.first().currentLanguage.language)
        service.start()
        // "… dans trente secondes"
        assertTrue("secondes" in service.ticks(0..30).getValue(30).single())
    }

    @Test
    @Config(qualifiers = "en-rFR")
    fun configurationChangeInTheSystemLanguageKeepsTheSpeaker() {
        val service = bind()
        // Engine count before the change; the same count afterwards means no new TextToSpeech was
        // built.
        val voices = Voice.created.size
        // The system's en_FR is spoken in plain "en"
        service.onConfigurationChanged(context.resources.configuration)
        assertEquals(voices, Voice.created.size)
    }

    @Test
    fun clockSyncsWithTheNtpServerOfThisMachine() {
        // The !! fails the test when no synchronized time source exists.
        val clock = SynchronizedTimeSource.synchronized!!
        // Kronos syncs again once its last attempt (kept from an earlier test, maybe) is older than a minute by
        // Robolectric's clock, which starts again at each test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1))
        runBlocking {
            // Polls every 50 ms for up to ten seconds until a last-sync time exists.
            withTimeout(10_000) { while (clock.timeSinceLastSyncMs == null) delay(50) }
        }
    }
}

package info.zenlezo.starttimer

import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.os.ParcelUuid
import android.view.WindowManager
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.configuration.Rule42Override
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.synchronization.BoatClass
import info.zenlezo.starterkit.synchronization.Location
import info.zenlezo.starterkit.synchronization.SyncClient
import info.zenlezo.starterkit.time.TimeSource
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.Starter
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.service.StarterServiceImpl
import com.juul.kable.Bluetooth
import info.zenlezo.starttimer.ui.screens.permissionsNeeded
import info.zenlezo.stubs.host.AndroidHost
import info.zenlezo.stubs.sync.SyncServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import info.zenlezo.stubs.horn.HornStandIn
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

// The app as MainActivity joins it: the start screens, the drawer and the links, over the real service
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<StarterApplication>()
    private lateinit var host: ServiceController<StarterServiceImpl>
    private val service get() = host.get()
    private lateinit var activity: ActivityScenario<MainActivity>
    private val settings get() = StartSettings.default

    // The settings outlive a test: what the tests change is put back
    private lateinit var sequence: PersistentFleetStartConfiguration
    private lateinit var notificationMode: NotificationMode

    @Before
    fun host() {
        host = AndroidHost.install(app)
        sequence = settings.fleetSettings.allSequences.available.first()
        notificationMode = settings.fleetSettings.notificationMode
        settings.mode = RaceMode.Fleet
        // The sequence runs from the press of Start: its first signal (orange flag) then, the start 10 minutes later
        settings.fleetSettings.notificationMode = NotificationMode.racing
    }

    @After
    fun restore() {
        activity.close()
        host.destroy()
        TimeSource.default.offset = 0.0
        settings.timeOffset = 0.0
        settings.mode = RaceMode.Fleet
        settings.fleetSettings.notificationMode = notificationMode
        settings.fleetSettings.allSequences.update(sequence)
        settings.raceCastSettings.sharedRaceArea = null
    }

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) {
        activity = ActivityScenario.launch(intent)
        waitFor { text(R.string.Start) }
    }

    private fun waitFor(matcher: () -> SemanticsMatcher) =
        waitUntil { compose.onAllNodes(matcher()).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the app's state; the main looper runs meanwhile, where LiveData and the service's coroutines deliver. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun text(id: Int) = hasText(app.getString(id))

    // The first Start is the screen's button (the drawer's comes after it); the action as the button's click
    private fun start() = compose.onAllNodesWithText(app.getString(R.string.Start)).onFirst().performSemanticsAction(SemanticsActions.OnClick)

    private val events: StartEvents get() = service.state.events.value!!

    /** The nodes showing [matcher] above the "start at" line, where the flag poles are. */
    private fun onThePoles(matcher: SemanticsMatcher): Boolean {
        val line = compose.onAllNodes(hasText("start at", substring = true, ignoreCase = true)).onFirst().getBoundsInRoot().top
        return compose.onAllNodes(matcher).fetchSemanticsNodes().any { it.boundsInRoot.bottom <= line.value * density }
    }

    private val density get() = app.resources.displayMetrics.density

    /** Moves the race clock to [seconds] after the first signal (the start comes 10 minutes after it). */
    private fun at(seconds: Double) {
        TimeSource.default.offset = seconds
    }

    @Test
    fun fleetStartCountsDownAndShowsTheFlagsOfTheSequence() {
        launch()
        waitFor { hasText("--:--") }
        start()
        // Counting down to the start, ten minutes after the first signal (the orange flag)
        waitFor { hasText(service.timeDisplay.timeLeft.value!!) and hasText("-", substring = true) }
        // Between the preparatory signal and one minute: orange, class and P flags fly
        at(7 * 60.0)
        waitUntil { onThePoles(hasContentDescription("p")) && onThePoles(hasText("Class")) }
    }

    @Test
    fun timePickedForTheFirstFlagStartsTheSequence() {
        launch()
        // The arrow beside Start opens the time picker (compose-material-dialogs), set to the next possible minute
        compose.onAllNodes(hasClickAction() and hasAnySibling(text(R.string.Start))).onLast().performClick()
        waitFor { text(R.string.FirstFlag) }
        compose.onNodeWithText(app.getString(R.string.OK), ignoreCase = true).performClick()
        waitUntil { service.state.state.value == StarterService.State.Running }
    }

    @Test
    fun timePickedForTheResumeOfAPostponedStartResumesIt() {
        launch()
        start()
        // Postponed 20 seconds before the start, it waits to be resumed; the arrow beside Resume opens the time picker
        at(10 * 60.0 - 20)
        waitFor { text(R.string.SlideToInterruptActionPostpone) }
        compose.onNodeWithText(app.getString(R.string.SlideToInterruptActionPostpone)).onParent().performTouchInput { swipeRight() }
        waitFor { text(R.string.Resume) }
        compose.onAllNodes(hasClickAction() and hasAnySibling(text(R.string.Resume))).onLast().performClick()
        waitFor { text(R.string.FirstFlag) }
        compose.onNodeWithText(app.getString(R.string.OK), ignoreCase = true).assertIsEnabled().performClick()
        waitUntil { service.state.canResume.value == false }
    }

    @Test
    fun recallSlideAndFlagAcceptReachTheStarter() {
        // The start may fly the O flag (rule 42): it comes up with the warning, for the officer to accept
        settings.fleetSettings.allSequences.update(sequence.copy(starts = sequence.starts.map {
            it.copy(options = PersistentStartOptions.Optional(rule42Override = Rule42Override(true)))
        }))
        launch()
        start()
        at(4 * 60.0 + 40)
        waitFor { hasContentDescription(app.getString(R.string.Accept)) }
        compose.onNodeWithContentDescription(app.getString(R.string.Accept)).performClick()
        waitUntil { events.currentStart?.enabledConditions?.get(ActionCondition.rule42_override) == true }

        // Past the start the general recall slider comes up; sliding it recalls the start
        at(10 * 60.0 + 3)
        waitFor { text(R.string.SlideToInterruptActionGeneralRecall) }
        compose.onNodeWithText(app.getString(R.string.SlideToInterruptActionGeneralRecall)).onParent().performTouchInput { swipeRight() }
        waitUntil {
            service.flagDisplay.flags.value!!.any { f -> f.flags.any { it.flag == InternationalFlag.substitute1.flag } }
        }
    }

    @Test
    fun drawerSwitchesTheRaceModeAndTheStartScreenFollows() {
        launch()
        compose.onNodeWithContentDescription(app.getString(R.string.Menu)).performClick()
        compose.onNodeWithText(app.getString(R.string.FleetRacing)).performClick()
        compose.onNodeWithText(app.getString(R.string.MatchRacing)).performClick()
        assertEquals(RaceMode.Match, settings.mode)
        // Shown now: the match start screen, which asks for the number of flights before it starts
        start()
        waitFor { text(R.string.NumberOfFlightsToAdd) }
    }

    @Test
    fun teamStartBeginsWithTheTwoTeamsPickedByName() {
        settings.mode = RaceMode.Team
        launch()
        start()
        // The dialog's two grids list the teams by name; Black on the first side, White on the second
        waitFor { text(R.string.StartingTeams) }
        compose.onAllNodesWithText("Black")[0].performClick()
        compose.onAllNodesWithText("White")[1].performClick()
        compose.onAllNodes(text(R.string.Start) and hasClickAction()).onLast().performClick()
        waitUntil { service.state.state.value == StarterService.State.Running }
        assertEquals(listOf("Black", "White"), events.starts.single().classes.map { it.name })
    }

    @Test
    fun screenStaysOnForARunningStartAfterTheActivityIsRecreated() {
        // The battery's sticky state, as the system keeps it: not charging
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0))
        launch()
        start()
        val keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        fun screenKeptOn(): Boolean { var on = false; activity.onActivity { on = it.window.attributes.flags and keepOn != 0 }; return on }
        waitUntil { screenKeptOn() }
        activity.recreate()
        waitUntil { screenKeptOn() }
    }

    @Test
    fun batteryIsWatchedOnceWhileAStartRuns() {
        launch()
        start()
        waitUntil { service.state.state.value == StarterService.State.Running }
        // Each state change (Idle, then Running) reads the battery; one receiver keeps watching it
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED) })
    }

    @Test
    fun joinLinkWaitsForTheServiceAndReachesTheCaster() = SyncServer().start().use {
        val area = runBlocking {
            SyncClient.autoconfigured(SyncClient.Environment.dev).createRaceArea(
                StartState.closed, TimeZone("Europe/Paris"), Starter.State(events = null, focusClasses = listOf()),
                listOf<BoatClass>(), "Club", "Bay", Flag("Club", Flag.Background(Color("#FF0000")), isCustom = true),
                RaceMode.Match, Location(48.0, -4.0, ADate(1_700_000_000.0)), listOf(), "B",
                requireSpectatorToken = false, requireCompetitorToken = false
            )
        }
        val link = Uri.parse("https://race.example/app/join?area=${area.id}&token=${area.tokens!!.mark}")
        // onCreate sees the link before the service is bound: it waits, and goes to the caster on connection,
        // which follows the area and takes its race mode
        launch(Intent(Intent.ACTION_VIEW, link, app, MainActivity::class.java))
        waitUntil { service.raceCaster.sharedRaceArea.value?.id == area.id }
        assertEquals(RaceMode.Match, settings.mode)
    }

    @Test
    fun bondedHornIsPairedWhenTheServiceConnects() {
        // A horn this phone is bonded with, which lists the horn service; the Bluetooth permissions are granted
        val horn = HornStandIn.install(app)
        shadowOf(horn.device).setUuids(arrayOf(ParcelUuid(HornStandIn.HORN)))
        horn.bond()
        shadowOf(app).grantPermissions(*Bluetooth.permissionsNeeded.toTypedArray())
        launch()
        waitUntil { service.horn.remoteHorns.value.any { it.address == horn.address } }
    }
}

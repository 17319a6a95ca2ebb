/*
 * Exercises race casting end to end against a local SyncServer: sharing the running start, finding
 * areas near the device, joining one as a racer and following one. Each test instance builds a
 * fresh server and a SyncClient for the dev environment. It binds the starter service and opens
 * the RaceCast screen through the drawer. Areas shared "elsewhere" are created directly with the
 * client, and await polls until the caster, the screen or the server shows the result. stop clears
 * the shared area and the joined racer from the settings, drops the client's subscriptions and
 * closes the server.
 */
package info.zenlezo.starttimer.ui.screens

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.UserInteraction
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.synchronization.Boat
import info.zenlezo.starterkit.synchronization.BoatClass
import info.zenlezo.starterkit.synchronization.Location
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.SyncClient
import info.zenlezo.starttimer.MainActivity
import info.zenlezo.starttimer.bindStarterService
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.stubs.sync.SyncServer
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The RaceCast screen, opened from the drawer, against the sync server stand-in on this machine. The
 * device has no location fix here, so "near me" is around (0, 0).
 */
@RunWith(RobolectricTestRunner::class)
class RaceCastScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started while the instance is built. JUnit builds one instance per test, so each test has
     * its own server.
     */
    private val server = SyncServer().start()
    private val client = runBlocking { SyncClient.autoconfigured(SyncClient.Environment.dev) }
    private lateinit var service: StarterService
    /**
     * Six random characters keep this run's area names distinct, so lookups by name match only
     * what the test created.
     */
    private val suffix = UUID.randomUUID().toString().take(6)

    @Before
    fun openRaceCast() {
        service = bindStarterService()
        // Set before the activity is launched, so it starts with race casting enabled.
        StartSettings.default.raceCastSettings.enabled = true
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Race cast").performClick()
        compose.waitForIdle()
    }

    @After
    fun stop() {
        StartSettings.default.raceCastSettings.run {
            sharedRaceArea = null
            joinedRacer = null
        }
        client.unsubscribeFromAllRaceAreas()
        server.close()
    }

    /** Runs the main looper, where the caster and the screen take the server's answers, until [value] has come. */
    private fun <T> await(value: () -> T?): T {
        // 500 rounds with a 20 ms sleep give the roughly 10 s of the error message. A null from
        // value means "not yet", while an exception it throws ends the wait at once.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("Nothing came in 10 s")
    }

    /**
     * Only the latitude varies, with the longitude fixed at 0.2: 0.1 falls inside the box round
     * (0, 0) and 10.0 does not. By default the state carries no events.
     */
    private fun shareElsewhere(name: String, latitude: Double, state: Starter.State = Starter.State(events = null)) = runBlocking {
        val flag = InternationalFlag.i.flag
        client.createRaceArea(
            StartState.closed, TimeZone("Europe/Paris"), state, listOf(BoatClass("Laser", flag)), "Bay Club", name, flag,
            RaceMode.Fleet, Location(latitude, 0.2, ADate()), emptyList(), null, requireSpectatorToken = false, requireCompetitorToken = false
        )
    }

    private fun findAndOpen(area: RaceArea) {
        compose.onNodeWithText("Find races near me").performClick()
        // The found areas are listed below the map
        await { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(area.name)) }.getOrNull() }
        compose.onNodeWithText(area.name).performClick()
        compose.waitForIdle()
    }

    @Test
    fun sharingTheRunningStartCreatesTheAreaAndAStarterChangeReachesIt() {
        // A start 120 s after the earliest possible one, so there is a running start to share.
        service.execute(Interaction.Start(service.nextPossibleStartTime!!.addingTimeInterval(120.0), service.activeSequence.simple()))
        compose.onNodeWithText("Start race cast").performClick()
        // The fields are found by their current texts, "Club" and "Name", and their contents are
        // replaced.
        compose.onNode(hasSetTextAction() and hasText("Club")).performTextReplacement("Bay Club")
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextReplacement("North $suffix")
        // The dialog's button, below its fields
        compose.onAllNodes(hasScrollToIndexAction()).run { get(fetchSemanticsNodes().size - 1) }.performScrollToNode(hasText("Start race cast"))
        // The screen's own "Start race cast" button matches too. The dialog's button, like its
        // scroll container above, is taken as the last match in the tree.
        compose.onAllNodes(hasText("Start race cast") and hasClickAction()).run { get(fetchSemanticsNodes().size - 1) }.performClick()

        // The server answers asynchronously, so its list is polled until the named area appears.
        val shared = await { runBlocking { client.listAllRaceAreas() }.firstOrNull { it.name == "North $suffix" } }
        assertEquals("Bay Club", shared.club)
        assertTrue(shared.state!!.interactions.any { it.interaction is Interaction.Start })
        // The caster holds the area only once the server has answered.
        await { service.raceCaster.sharedRaceArea.value }

        // The area's first sync replays the start, and the starter offers its interruptions again from its next tick
        await { service.execute(Interaction.Interruption.Postpone(true)).takeIf { it } }
        // The server's copy of the area is polled until it records the postponement.
        await { runBlocking { client.getRaceArea(shared.id, null) }!!.state!!.interactions.takeIf { it.any { it.interaction is Interaction.Interruption.Postpone } } }
        // Sharing ends while the server still answers, so that no update of the area is left to reach it closed
        runBlocking { service.raceCaster.stopSharingRace() }
    }

    @Test
    fun findRacesListsTheAreaInsideTheBoxAroundTheDevice() {
        val inside = shareElsewhere("Inside $suffix", 0.1)
        shareElsewhere("Outside $suffix", 10.0)

        findAndOpen(inside)

        // Only the area inside the box is listed. The other's absence is checked after the inside
        // one has been found and opened.
        compose.onNodeWithText("Outside $suffix").assertDoesNotExist()
    }

    @Test
    fun joiningWithClassAndSailNumberRegistersTheRacer() {
        val area = shareElsewhere("Join $suffix", 0.1)
        findAndOpen(area)

        // The sail number goes into the field found by its text. The area offers only the Laser
        // class.
        compose.onNode(hasSetTextAction() and hasText("Sail number")).performTextReplacement("FRA 7")
        compose.onNodeWithText("Join").performClick()

        val racer = await { service.raceCaster.joinedRacer.value }
        // The racer must be registered for this area with that class and sail number, and hold a
        // non-blank token.
        assertEquals(area.id to Boat("Laser", "FRA 7"), racer.areaId to racer.boat)
        assertTrue(racer.token.isNotBlank())
    }

    @Test
    fun followingTheAreaTakesUpTheSharedStart() {
        // The start is wrapped as a user interaction and placed in the area's state, so following
        // the area takes it up.
        val start = UserInteraction(ADate(), Interaction.Start(service.nextPossibleStartTime!!.addingTimeInterval(120.0), service.activeSequence.simple()))
        val area = shareElsewhere("Follow $suffix", 0.1, Starter.State(interactions = listOf(start), events = null))
        findAndOpen(area)

        compose.onNodeWithText("Follow").performClick()

        // Following has worked once the service's state reaches Running.
        await { service.state.state.value.takeIf { it == StarterService.State.Running } }
    }
}

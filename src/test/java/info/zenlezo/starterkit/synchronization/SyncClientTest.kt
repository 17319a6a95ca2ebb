/*
 * Runs SyncClient against a SyncServer started on this machine for each test, through the client
 * configured for the dev environment. share creates a race area with a fixed club, flag, boat
 * class, state and race, varying only its name and position. Tests then read it back under
 * different tokens, subscribe to its changes, list areas by position, and join and leave its race.
 * Subscription callbacks arrive on the main looper, which await drives by hand.
 */
package info.zenlezo.starterkit.synchronization

import android.app.Application
import android.os.Looper
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.StartStatus
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.stubs.sync.SyncServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SyncClient against the sync server stand-in (stubs/sync) on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncClientTest {
    /**
     * Each test instance gets a fresh server, which stop closes.
     */
    private val server = SyncServer().start()
    /**
     * autoconfigured suspends, so it runs blocking while the test instance is built.
     */
    private val client = runBlocking { SyncClient.autoconfigured(SyncClient.Environment.dev) }

    private val flag = Flag("Club", Flag.Background(Color("#FF0000")), isCustom = true)
    private val state = Starter.State(events = null, focusClasses = listOf("Laser"))
    private val race = Race(
        AStartKey("r1"), setOf("Laser"), StartStatus.FirstFinished,
        warning = ADate(1_700_000_000.0), start = ADate(1_700_000_300.0), firstFinish = ADate(1_700_003_000.5),
        finishes = listOf(BoatTime("FRA 42", ADate(1_700_003_000.5), ADate(1_700_003_001.0))),
    )

    @After
    fun stop() {
        // Drops the subscriptions before the server goes away.
        client.unsubscribeFromAllRaceAreas()
        server.close()
    }

    private suspend fun share(name: String, latitude: Double, longitude: Double) = client.createRaceArea(
        StartState.closed, TimeZone("Europe/Paris"), state, listOf(BoatClass("Laser", flag, listOf(Boat("Laser", "FRA 1")))),
        "Club", name, flag, RaceMode.Fleet, Location(latitude, longitude, ADate(1_700_000_000.25)), listOf(race),
        "B", requireSpectatorToken = false, requireCompetitorToken = false
    )

    /** The subscriptions call back on the main looper: runs it until the value has come. */
    private fun <T> await(value: () -> T?): T {
        // 500 rounds with 20 ms sleeps give the 10 s named below, plus the time spent idling.
        repeat(500) {
            // Runs queued main-looper work, where the subscription callbacks are delivered.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("Nothing came in 10 s")
    }

    @Test
    fun sharedAreaComesBackByIdWithItsOwnersRoleAndTokens() = runBlocking {
        val shared = share("Bay", 48.0, -4.0)
        // The owner token reads the area back with the owner's role and all its tokens.
        val area = client.getRaceArea(shared.id, shared.tokens!!.owner)!!
        assertEquals(RaceRole.Owner, area.role)
        assertEquals(shared.tokens, area.tokens)
        assertEquals(listOf("Bay", "Club"), listOf(area.name, area.club))
        assertEquals(flag, area.flag)
        assertEquals(Location(48.0, -4.0, ADate(1_700_000_000.25)), area.location)
        assertEquals(listOf(race), area.races)
        assertEquals(state, area.state)
        // boatClass looks a class up by name; the boats sent with it come back unchanged.
        assertEquals(listOf(Boat("Laser", "FRA 1")), area.boatClass("Laser")!!.boats)
        // Without a token: a spectator, who sees no tokens.
        val seen = client.getRaceArea(shared.id, null)!!
        assertEquals(RaceRole.Spectator, seen.role)
        assertNull(seen.tokens)
        // The copilot token gives the Copilot role.
        assertEquals(RaceRole.Copilot, client.getRaceArea(shared.id, shared.tokens!!.copilot)!!.role)
    }

    @Test
    fun subscriberReceivesUpdatesAndTheDelete() = runBlocking {
        val area = share("Bay", 48.0, -4.0)
        val updated = CompletableDeferred<RaceArea>()
        val deleted = CompletableDeferred<RaceArea>()
        // The error callback rethrows, so a subscription failure fails the test.
        client.subscribeToRaceArea(area.id, { updated.complete(it) }, { deleted.complete(it) }) { e, _ -> throw e }
        // Waits until the server holds two subscriptions, one for updates and one for deletes, so
        // neither event is sent before it is listened for.
        await { server.subscriptionCount.takeIf { it == 2 } }
        client.updateRaceArea(area.id, status = "started", name = "Renamed", token = area.tokens!!.copilot)
        // The update is made with the copilot token and arrives through the update subscription.
        assertEquals("Renamed", await { updated.takeIf { it.isCompleted }?.getCompleted() }.name)
        // Only the owner and the copilot may update; the server's refusal comes back as AppsyncErrors.
        assertThrows(SyncClient.AppsyncErrors::class.java) {
            runBlocking { client.updateRaceArea(area.id, name = "Mark's", token = area.tokens!!.mark) }
        }
        // deleteRaceArea answers with the deleted area.
        assertEquals(area.id, client.deleteRaceArea(area)!!.id)
        // The delete subscription fires as well.
        assertEquals(area.id, await { deleted.takeIf { it.isCompleted }?.getCompleted() }.id)
        // A deleted area cannot be fetched even with the owner token.
        assertNull(client.getRaceArea(area.id, area.tokens!!.owner))
    }

    @Test
    fun listsTheAreasInABoundingBox() = runBlocking {
        share("Brest", 48.39, -4.49)
        share("Marseille", 43.30, 5.37)
        // The box spans latitudes 47 to 49 and longitudes -5 to -3: Brest at 48.39, -4.49 lies
        // inside, Marseille at 43.30 lies south of it.
        val box = CoordinatesBoundingBox(ne = Coordinates(49.0, -3.0), sw = Coordinates(47.0, -5.0))
        assertEquals(listOf("Brest"), client.listAllRaceAreas(location = CoordinatesFilter(box)).map { it.name })
    }

    @Test
    fun racerJoinsAndLeaves() = runBlocking {
        val area = share("Bay", 48.0, -4.0)
        // Joining a class with a sail number gives a racer with its own token.
        val racer = client.joinRace(area.id, "Laser", "FRA 42")
        assertEquals(area.id, racer.areaId)
        assertEquals(Boat("Laser", "FRA 42"), racer.boat)
        // The racer's token opens the area in the Sailor role.
        assertEquals(RaceRole.Sailor, client.getRaceArea(area.id, racer.token)!!.role)
        // The first leave succeeds.
        assertTrue(client.leaveRace(area.id, racer.token))
        // Gone already: the server echoes no area.
        assertFalse(client.leaveRace(area.id, racer.token))
    }
}

/*
 * Drives RemoteHorn over Kable against HornStandIn, a peripheral installed into the Robolectric
 * application before each test. Tests either run inside connected, which connects within 10 s and
 * asserts success, or connect themselves. Each then writes through RemoteHorn and checks the bytes
 * HornStandIn holds for a characteristic, or changes HornStandIn and watches the flows RemoteHorn
 * exposes. All coroutines launched here run in scope, which is cancelled after each test.
 */
package info.zenlezo.starterkit.horn

import android.app.Application
import com.juul.kable.State
import com.juul.kable.peripheral
import info.zenlezo.starterkit.horn.ble.backoff
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import info.zenlezo.stubs.horn.HornStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteHornTest {
    /**
     * Owns the peripheral and the collectors launched below; its Job lets unpair cancel them all
     * at once.
     */
    private val scope = CoroutineScope(Job())
    private lateinit var standIn: HornStandIn
    private lateinit var remote: RemoteHorn

    @Before
    fun pair() {
        standIn = HornStandIn.install(RuntimeEnvironment.getApplication())
        // The peripheral is created in scope, so it ends with scope when unpair cancels it.
        remote = RemoteHorn(standIn.address, standIn.name, scope.peripheral(standIn.device))
    }

    @After
    fun unpair() = scope.cancel()

    private fun connected(block: suspend () -> Unit) = runBlocking {
        // Fails the test after 10 s instead of hanging on a connection or a flow that never emits.
        withTimeout(10_000) {
            assertTrue(remote.connect())
            block()
        }
    }

    @Test
    fun connectsAndBecomesReady() = connected {
        assertEquals(State.Connected, remote.state.value)
        assertTrue(remote.isReady.first())
    }

    @Test
    fun readinessWatchedBeforeConnectingTurnsTrueOnceConnected() = runBlocking {
        withTimeout(10_000) {
            // Unlimited, so the collector never suspends on send and every readiness value is kept
            // in order.
            val ready = Channel<Boolean>(Channel.UNLIMITED)
            val job = scope.launch { remote.isReady.collect { ready.send(it) } }
            // Before connect the first value seen is false.
            assertFalse(ready.receive())
            assertTrue(remote.connect())
            // Skips any further false values until true arrives.
            while (!ready.receive()) continue
            job.cancel()
        }
    }

    @Test
    fun readsFirmwareVersionAndRenames() = connected {
        assertEquals(Version(1, 2, 3, null), remote.deviceInformation.firmwareVersion.value.first())
        remote.rename("Committee boat")
        assertEquals("Committee boat", standIn.name)
    }

    @Test
    fun soundWritesThePatternInTenths() = connected {
        // long sound 1.5 s, gap 0.5 s
        remote.horn.set(doubleArrayOf(1.5, 0.5))
        // Seconds are sent as tenths, one byte each: 1.5 s becomes 15 and 0.5 s becomes 5.
        assertArrayEquals(byteArrayOf(15, 5), standIn.value(0xC123))
        // repeat is marked only after two or more durations
        remote.horn.set(doubleArrayOf(1.5, 0.5), repeat = true)
        // The trailing -1 (0xFF) is the repeat mark; with the single 1.5 s duration below no mark
        // is written even though repeat is asked for.
        assertArrayEquals(byteArrayOf(15, 5, -1), standIn.value(0xC123))
        remote.horn.set(doubleArrayOf(1.5), repeat = true)
        assertArrayEquals(byteArrayOf(15), standIn.value(0xC123))
    }

    @Test
    fun onAndOffActivateTheHorn() = connected {
        remote.on()
        assertArrayEquals(byteArrayOf(1), standIn.value(0xC126))
        assertEquals(true, remote.horn.activated.value.first())
        remote.off()
        assertEquals(false, remote.horn.activated.value.first())
    }

    @Test
    fun settingsWriteAndReadInTenths() = connected {
        remote.horn.maxOn.set(7.5)
        remote.horn.minOff.set(0.5)
        // 7.5 s is written as 75 tenths.
        assertArrayEquals(byteArrayOf(75), standIn.value(0xC128))
        assertEquals(7.5, remote.horn.maxOn.value.first(), 1e-9)
        assertEquals(0.5, remote.horn.minOff.value.first(), 1e-9)
    }

    @Test
    fun automaticAndRepeatingPatternReadBackAsWritten() = connected {
        // 20 s is 200 tenths, past a signed byte
        remote.horn.automatic.set(listOf(20.0))
        // 200 read as a signed byte would be -56, so this read-back only matches if the stored
        // value is not taken as signed.
        assertEquals(listOf(20.0), remote.horn.automatic.value.first())
        remote.horn.set(doubleArrayOf(1.5, 0.5), repeat = true)
        // Pattern.convert turns the stored bytes back into durations and the repeat flag, the
        // inverse of what set wrote.
        assertEquals(listOf(1.5, 0.5) to true, Pattern.convert(standIn.value(0xC123)))
    }

    @Test
    fun statusByteMapsToHornStatus() = connected {
        val statuses = Channel<HornStatus?>(Channel.UNLIMITED)
        val job = scope.launch { remote.horn.status.value.collect { statuses.send(it) } }
        // The flow starts from Idle before any byte has been set.
        assertEquals(HornStatus.Idle, statuses.receive())
        // Polls every 10 ms until the remote has subscribed to 0xC124, so the byte set next
        // reaches the flow as a change.
        while (!standIn.notifying(0xC124)) delay(10)
        // Byte 3 maps to NoHorn and byte 5 to ShortToGround.
        standIn.set(0xC124, 3)
        assertEquals(HornStatus.NoHorn, statuses.receive())
        standIn.set(0xC124, 5)
        assertEquals(HornStatus.ShortToGround, statuses.receive())
        // a byte the horn does not define reads as Unknown
        standIn.set(0xC124, 9)
        assertEquals(HornStatus.Unknown, statuses.receive())
        job.cancel()
    }

    @Test
    fun lostLinkReconnectsWithBackOff() = connected {
        // The expected delays fit 500 × 2^(attempt − 1) ms capped at 10 000: attempt 0 gives 250,
        // attempt 2 gives 1000, and attempt 9 would be 128 000 but is capped.
        assertEquals(listOf(250L, 500L, 1000L, 10_000L), listOf(0, 1, 2, 9).map { backoff(500, 2f, it, 10_000) })
        remote.enableAutoReconnect(scope)
        standIn.disconnect()
        remote.state.first { it == State.Connected }
        // One connection from connected plus one reconnect after the drop.
        assertEquals(2, standIn.connections)
        // a disconnect the app asks for is not retried
        remote.disconnect()
        // Gives any reconnect a second to happen; the count staying at 2 shows no retry was made.
        delay(1000)
        assertTrue(remote.state.value is State.Disconnected)
        assertEquals(2, standIn.connections)
    }
}

/*
 * Wraps a Kable Peripheral as a connection with manual connect and disconnect, optional automatic
 * reconnection with exponential backoff, and a registry of services attached through property
 * delegates. connect() and the reconnect loop share an atomic attempt counter that sets the
 * backoff delay and goes back to 0 after a successful connect. The disconnected flag set by
 * disconnect() stops the loop from reconnecting. Services marked as required are polled once a
 * second to produce isValid, which isReady combines with the connection state. Reconnection only
 * happens after enableAutoReconnect has been called with a scope.
 */
package info.zenlezo.starterkit.horn.ble

import com.juul.kable.BluetoothDisabledException
import com.juul.kable.ConnectionLostException
import com.juul.kable.ConnectionRejectedException
import com.juul.kable.Peripheral
import com.juul.kable.State
import info.zenlezo.starterkit.glue.Logging
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.pow
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Exponential backoff: base * multiplier^(retry - 1), capped at max.
fun backoff(base: Long, multiplier: Float, retry: Int, max: Long = Long.MAX_VALUE): Long =
    base.times(multiplier.pow(retry - 1)).toLong().coerceAtMost(max)

open class Device(
    val address: String,
    var name: String,
    private val peripheral: Peripheral
) : Logging {
    var disconnected: Boolean = false
        private set

    private val requiredServices = mutableListOf<LiveService<*>>()
    private val registeredServices = mutableListOf<LiveService<*>>()

    private val connectionAttempt = atomic(0)

    // Polls the required services every second and never completes on its own.
    val isValid: Flow<Boolean> = flow {
        while (true) {
            emit(areRequiredServicesValid())
            delay(1000)
        }
    }

    val isReady: Flow<Boolean> = combine(
        peripheral.state,
        isValid
    ) { state, services ->
        state is State.Connected && services
    }

    // Placeholder stream: always reports 0 once per second
    val remoteRssi: Flow<Int> = flow {
        while (true) {
            emit(0)
            delay(1000L)
        }
    }.catch {
        emit(0)
    }

    val state: StateFlow<State> get() = peripheral.state
    // Returns false only for the three caught Kable exceptions. Any other exception propagates to
    // the caller.
    suspend fun connect(name: String? = null): Boolean {
        disconnected = false
        name?.let { this.name = name }
        connectionAttempt.incrementAndGet()
        try {
            log.info("Connect $address (${this.name})")
            peripheral.connect()
        } catch (e: ConnectionLostException) {
            log.error(e, "Connection lost to $address (${this.name})")
            return false
        } catch (e: ConnectionRejectedException) {
            log.error(e, "Connection rejected by $address (${this.name})")
            return false
        } catch (e: BluetoothDisabledException) {
            log.error(e, "Bluetooth disabled $address (${this.name})")
            return false
        }

        // A successful connect resets the counter, so the next drop starts again at the shortest
        // backoff.
        connectionAttempt.value = 0
        return true
    }

    suspend fun enableAutoReconnect(scope: CoroutineScope) {
        peripheral.state
            .filterIsInstance<State.Disconnected>()
            .onEach {
                log.info("Disconnected ${it.status}")
            }.filter {
                // Drops with status PeripheralDisconnected are logged but not retried.
                it.status != State.Disconnected.Status.PeripheralDisconnected
            }
            .onEach {
                if (disconnected) {
                    log.info("Manual disconnect -> Ignore")
                    return@onEach
                }
                // connect() also increments the counter, so each cycle advances it. For example,
                // attempt 0 gives 500·2^-1 = 250 ms, attempt 1 gives 500 ms, attempt 2 gives 1000
                // ms, and from attempt 6 on the delay is capped at 10000 ms.
                val attempt = connectionAttempt.getAndIncrement()
                val nextDelay = backoff(500, 2f, attempt, 10000)
                log.info("Waiting $nextDelay ms to reconnect ($attempt) after ${it.status}...")
                delay(nextDelay)
                connect()
            }
            .launchIn(scope)
    }

    suspend fun disconnect() {
        log.info("Disconnect $address ($name)")
        disconnected = true
        peripheral.disconnect()
    }

    // Creates and registers the service when the delegate is declared, during construction. Each
    // read of the property returns that same instance.
    fun <SVC : LiveService<*>> service(
        factory: (Peripheral) -> SVC,
        required: Boolean = false
    ): PropertyDelegateProvider<Device, ReadOnlyProperty<Device, SVC>> {
        val service = factory(peripheral)
        registeredServices.add(service)
        if (required) {
            requiredServices.add(service)
        }
        return PropertyDelegateProvider<Device, ReadOnlyProperty<Device, SVC>> { _: Device, _: KProperty<*> ->
            ReadOnlyProperty<Device, SVC> { _: Device, _: KProperty<*> -> service }
        }
    }

    // Evaluates to true when no service was registered as required.
    private fun areRequiredServicesValid() =
        requiredServices.all { service -> service.isValid() }
}

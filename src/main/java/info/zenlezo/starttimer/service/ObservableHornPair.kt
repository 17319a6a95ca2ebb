/*
 * Builds a suspend pairing action from an address, an optional name and a peripheral factory. When
 * run in a coroutine scope, the action creates a RemoteHorn there and registers it through
 * addHorn. A missing name falls back to "A Horn".
 */
package info.zenlezo.starttimer.service

import com.juul.kable.Peripheral
import com.juul.kable.PeripheralBuilder
import com.juul.kable.logs.Logging
import info.zenlezo.starterkit.horn.RemoteHorn
import kotlinx.coroutines.CoroutineScope

val StarterServiceImpl.ObservableHorn.pairHorn get() = { address: String, name: String?, peripheral: CoroutineScope.(PeripheralBuilder.() -> Unit) -> Peripheral ->
    val pairing: suspend (CoroutineScope) -> Unit = { scope ->
        addHorn(
            RemoteHorn(
                address,
                name ?: "A Horn",
                peripheral(scope) {
                    // Configures event-level logging on the horn's peripheral.
                    logging {
                        level = Logging.Level.Events
                    }
                }
            )
        )
    }
    pairing
}

/*
 * Wraps a readable characteristic for one peripheral. value is the codec's read flow, seeded with
 * the default. supported looks the characteristic up among the peripheral's discovered services by
 * service and characteristic uuid.
 */
package info.zenlezo.starterkit.horn.ble

import com.benasher44.uuid.uuidFrom
import com.juul.kable.Peripheral
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.horn.ble.codecs.Read
import kotlinx.coroutines.flow.Flow

open class ReadCharacteristic<CH, V>(
    protected val characteristic: CH,
    protected val peripheral: Peripheral,
    protected val default: V
) where CH : Characteristic<*>, CH : Read<out V> {

    val value: Flow<V> by lazy {
        characteristic.read(peripheral, default)
    }

    /**
     * Computed once on first access; if services are still null then, false is cached for this
     * object's lifetime.
     */
    val supported: Boolean by lazy {
        peripheral.services
            ?.firstOrNull { it.serviceUuid == uuidFrom(characteristic.service.uuid) }
            ?.characteristics
            ?.contains { it.characteristicUuid == uuidFrom(characteristic.uuid) }
            ?: false
    }
}

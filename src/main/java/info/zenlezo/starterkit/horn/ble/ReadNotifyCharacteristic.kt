/*
 * Same shape as the read wrapper, but value comes from the codec's observe flow. The Notify bound
 * limits it to characteristics marked as notifying.
 */
package info.zenlezo.starterkit.horn.ble

import com.benasher44.uuid.uuidFrom
import com.juul.kable.Peripheral
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.horn.ble.codecs.Read
import kotlinx.coroutines.flow.Flow

open class ReadNotifyCharacteristic<CH, V>(
    protected val characteristic: CH,
    protected val peripheral: Peripheral,
    protected val default: V
) where CH : Characteristic<*>, CH : Read<out V>, CH : Notify {

    val value: Flow<V> by lazy {
        characteristic.observe(peripheral, default)
    }

    /**
     * Evaluated lazily and cached like value, so a false result taken before services are known
     * stays false.
     */
    val supported: Boolean by lazy {
        peripheral.services
            ?.firstOrNull { it.serviceUuid == uuidFrom(characteristic.service.uuid) }
            ?.characteristics
            ?.contains { it.characteristicUuid == uuidFrom(characteristic.uuid) }
            ?: false
    }
}

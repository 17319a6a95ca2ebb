/*
 * Lets callers check whether a connected peripheral offers a given characteristic and write typed
 * values to it, passing the encoding and the write to the characteristic itself.
 */
package info.zenlezo.starterkit.horn.ble

import com.benasher44.uuid.uuidFrom
import com.juul.kable.Peripheral
import com.juul.kable.WriteType
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.horn.ble.codecs.Write

class WriteCharacteristic<CH, V>(
    private val characteristic: CH,
    private val peripheral: Peripheral,
    private val writeType: WriteType,
) where CH : Characteristic<*>, CH : Write<in V> {

    /**
     * Computed once, on first read, by matching the service UUID and then the characteristic UUID;
     * a null service list gives false.
     */
    val supported by lazy {
        peripheral.services
            ?.firstOrNull { it.serviceUuid == uuidFrom(characteristic.service.uuid) }
            ?.characteristics
            ?.contains { it.characteristicUuid == uuidFrom(characteristic.uuid) }
            ?: false
    }

    suspend fun set(value: V) = characteristic.write(value, peripheral, writeType)
}

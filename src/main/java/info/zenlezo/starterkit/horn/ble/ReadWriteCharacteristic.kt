/*
 * Adds writing to the read wrapper. set encodes through the characteristic's codec and sends with
 * the write type fixed at construction, while value and supported are inherited.
 */
package info.zenlezo.starterkit.horn.ble

import com.juul.kable.Peripheral
import com.juul.kable.WriteType
import info.zenlezo.starterkit.horn.ble.codecs.ReadWrite

class ReadWriteCharacteristic<CH, V>(
    characteristic: CH,
    peripheral: Peripheral,
    default: V,
    private val writeType: WriteType
) : ReadCharacteristic<CH, V>(characteristic, peripheral, default) where CH : Characteristic<*>, CH : ReadWrite<V> {

    suspend fun set(value: V) {
        characteristic.write(value, peripheral, writeType)
    }
}

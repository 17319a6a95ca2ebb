/*
 * Notifying counterpart of the read-write wrapper. set accepts only non-null values, matching the
 * ReadWrite<V & Any> bound, and uses the stored write type.
 */
package info.zenlezo.starterkit.horn.ble

import com.juul.kable.Peripheral
import com.juul.kable.WriteType
import info.zenlezo.starterkit.horn.ble.codecs.ReadWrite

class ReadWriteNotifyCharacteristic<CH, V>(
    characteristic: CH,
    peripheral: Peripheral,
    default: V,
    private val writeType: WriteType
) : ReadNotifyCharacteristic<CH, V>(characteristic, peripheral, default) where CH : Characteristic<*>, CH : ReadWrite<V & Any>, CH: Notify {

    suspend fun set(value: V & Any) {
        characteristic.write(value, peripheral, writeType)
    }
}

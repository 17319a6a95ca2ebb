/*
 * Bridges Characteristic descriptions to a Kable Peripheral. Each extension turns a characteristic
 * into Kable's type using its service and characteristic UUIDs and checks it against the
 * peripheral's discovered services. It then reads, observes or writes bytes through the codecs'
 * convert. Read and observe fall back to emitting the given default once when the characteristic
 * isn't supported, and writes to unsupported characteristics are only logged.
 */
package info.zenlezo.starterkit.horn.ble

import com.benasher44.uuid.uuidFrom
import com.juul.kable.Peripheral
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.horn.ble.codecs.Read
import info.zenlezo.starterkit.horn.ble.codecs.Write
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

fun Characteristic<*>.toCharacteristic(): com.juul.kable.Characteristic =
    characteristicOf(service.uuid, uuid)

/**
 * Returns false when the services are null or lack the service or characteristic UUID.
 */
fun Peripheral.supports(characteristic: Characteristic<*>): Boolean =
    this.services
        ?.firstOrNull { service -> service.serviceUuid == uuidFrom(characteristic.service.uuid) }
        ?.characteristics
        ?.contains {
            it.characteristicUuid == uuidFrom(characteristic.uuid)
        } ?: false

// Emits the current value first, then every notification, decoded.
fun <CH, V> CH.observe(peripheral: Peripheral, defaultValue: V?): Flow<V>
where CH : Characteristic<*>, CH : Read<V>, CH : Notify = when {
    // The default applies only if it is non-null. With a null default, the peripheral is used even
    // when the characteristic is unsupported.
    defaultValue != null && !peripheral.supports(this) -> emptyFlow<V>().onStart { emit(defaultValue) }
    else -> peripheral.observe(this.toCharacteristic())
        .onStart { emit(peripheral.read(this@observe.toCharacteristic())) }
        .map { bytes ->
            convert(bytes).also {
                object : Logging {}.log.info("Value ${this.service.uuid}::$uuid = $it (${bytes.toList()})")
            }
        }
}

fun <CH, V> CH.read(peripheral: Peripheral, defaultValue: V?): Flow<V>
        where CH : Characteristic<*>, CH : Read<V> = when {
    defaultValue != null && !peripheral.supports(this) -> emptyFlow<V>().onStart { emit(defaultValue) }
    else -> emptyFlow<V>()
        .onStart { emit(convert(peripheral.read(this@read.toCharacteristic()))) }
}

suspend fun <CH, V> CH.write(value: V, peripheral: Peripheral, writeType: WriteType)
        where CH : Characteristic<*>, CH : Write<V> = when {
    // An unsupported characteristic produces an error log entry and no exception.
    peripheral.supports(this) -> {
        object : Logging {}.log.info("Write ${this@write.service.uuid}::$uuid = $value")
        peripheral.write(this@write.toCharacteristic(), convert(value), writeType)
    }

    else -> {
        object : Logging {}.log.error("Not supported Write ${this@write.service.uuid}::$uuid = $value")
    }
}

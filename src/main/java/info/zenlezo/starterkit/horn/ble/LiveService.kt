/*
 * Base class for a service bound to one peripheral, whose subclasses declare characteristic
 * properties through the delegate factories here. Each factory wraps a characteristic, the
 * peripheral, and a default or write type in the matching wrapper. That wrapper is built once per
 * property and returned on every read of it. As a side effect, each factory adds the
 * characteristic to a shared required list when its default is null, or when writeonly gets
 * required = true. isValid checks that list against the peripheral's discovered services.
 */
package info.zenlezo.starterkit.horn.ble

import com.benasher44.uuid.uuidFrom
import com.juul.kable.Peripheral
import com.juul.kable.WriteType
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.horn.ble.codecs.Read
import info.zenlezo.starterkit.horn.ble.codecs.ReadWrite
import info.zenlezo.starterkit.horn.ble.codecs.Write
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
abstract class LiveService<S : Service>(val peripheral: Peripheral, val service: S) {
    /**
     * Filled only by the factory calls below, as each delegated property of a subclass is
     * initialized, so the list is complete only after construction. It keeps duplicates if one
     * characteristic backs two properties.
     */
    private var requiredCharacteristicList: List<Characteristic<out S>> = emptyList()
    /**
     * Entries are stored as Characteristic<out S> and shown as Characteristic<S>, an unchecked
     * cast, hence the class-level suppression.
     */
    val requiredCharacteristics: List<Characteristic<S>>
        get() = requiredCharacteristicList as List<Characteristic<S>>

    // Valid only when every required characteristic was discovered on the peripheral
    fun isValid(): Boolean = requiredCharacteristicList.all { characteristic ->
        peripheral.services
            ?.firstOrNull { it.serviceUuid == uuidFrom(characteristic.service.uuid) }
            ?.characteristics
            ?.contains { it.characteristicUuid == uuidFrom(characteristic.uuid) }
            ?: return false
    }

    /**
     * Returns a provider, used as `val x by readonly(...)`. The wrapper is created when the
     * provider is invoked, and that same object answers every later access.
     */
    fun <CH, V> readonly(characteristic: CH, default: V) where CH : Characteristic<out S>, CH : Read<out V> =
        PropertyDelegateProvider<LiveService<S>, ReadOnlyProperty<LiveService<S>, ReadCharacteristic<CH, V>>> { thisRef, property ->
            ReadCharacteristic(characteristic, peripheral, default).let { value ->
                object : ReadOnlyProperty<LiveService<S>, ReadCharacteristic<CH, V>> {
                    override fun getValue(thisRef: LiveService<S>, property: KProperty<*>): ReadCharacteristic<CH, V> =
                        value
                }
            }
        }.also {
            // A null default means there is no fallback value, so the characteristic must exist:
            // readonly(c, null) registers c, while readonly(c, 0) does not. The next three
            // factories follow the same rule.
            if (default == null) requiredCharacteristicList += characteristic
        }

    fun <CH, V> readonlyNotify(characteristic: CH, default: V) where CH : Characteristic<out S>, CH : Read<out V>, CH: Notify =
        PropertyDelegateProvider<LiveService<S>, ReadOnlyProperty<LiveService<S>, ReadNotifyCharacteristic<CH, V>>> { thisRef, property ->
            ReadNotifyCharacteristic(characteristic, peripheral, default).let { value ->
                object : ReadOnlyProperty<LiveService<S>, ReadNotifyCharacteristic<CH, V>> {
                    override fun getValue(thisRef: LiveService<S>, property: KProperty<*>): ReadNotifyCharacteristic<CH, V> =
                        value
                }
            }
        }.also {
            if (default == null) requiredCharacteristicList += characteristic
        }

    fun <CH, V> readwrite(characteristic: CH, writeType: WriteType, default: V) where CH : Characteristic<out S>, CH : ReadWrite<V> =
        PropertyDelegateProvider<LiveService<S>, ReadOnlyProperty<LiveService<S>, ReadWriteCharacteristic<CH, V>>> { thisRef, property ->
            ReadWriteCharacteristic(characteristic, peripheral, default, writeType)
                .let { value ->
                    object : ReadOnlyProperty<LiveService<S>, ReadWriteCharacteristic<CH, V>> {
                        override fun getValue(thisRef: LiveService<S>, property: KProperty<*>): ReadWriteCharacteristic<CH, V> =
                            value
                    }
                }
        }.also {
            if (default == null) requiredCharacteristicList += characteristic
        }


    /**
     * The codec is bound to V & Any, so set never takes null even when V is nullable, while a null
     * default still registers the characteristic.
     */
    fun <CH, V> readwriteNotify(characteristic: CH, writeType: WriteType, default: V) where CH : Characteristic<out S>, CH : ReadWrite<V & Any>, CH: Notify =
        PropertyDelegateProvider<LiveService<S>, ReadOnlyProperty<LiveService<S>, ReadWriteNotifyCharacteristic<CH, V>>> { thisRef, property ->
            ReadWriteNotifyCharacteristic(characteristic, peripheral, default, writeType)
                .let { value ->
                    object : ReadOnlyProperty<LiveService<S>, ReadWriteNotifyCharacteristic<CH, V>> {
                        override fun getValue(thisRef: LiveService<S>, property: KProperty<*>): ReadWriteNotifyCharacteristic<CH, V> =
                            value
                    }
                }
        }.also {
            if (default == null) requiredCharacteristicList += characteristic
        }

    /**
     * Write-only characteristics carry no default, so the explicit flag, false unless given,
     * decides whether isValid counts them.
     */
    fun <CH, V> writeonly(characteristic: CH, writeType: WriteType, required: Boolean = false) where CH : Characteristic<out S>, CH : Write<in V> =
        PropertyDelegateProvider<LiveService<S>, ReadOnlyProperty<LiveService<S>, WriteCharacteristic<CH, V>>> { thisRef, property ->
            WriteCharacteristic(characteristic, peripheral, writeType)
                .let { value ->
                    object : ReadOnlyProperty<LiveService<S>, WriteCharacteristic<CH, V>> {
                        override fun getValue(thisRef: LiveService<S>, property: KProperty<*>): WriteCharacteristic<CH, V> =
                            value
                    }
                }
        }.also {
            if (required) requiredCharacteristicList += characteristic
        }
}

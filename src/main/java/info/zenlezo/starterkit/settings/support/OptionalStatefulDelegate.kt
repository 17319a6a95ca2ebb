/*
 * Caches one setting in a state holder, seeded at construction from getter(), or from defaultValue
 * when the getter returns null. A property write persists through setter first, then updates the
 * cache and notifies the observer; a property read returns only the cache.
 */
package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starterkit.settings.SettingsObserver
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class OptionalStatefulDelegate<T>(
    settings: Settings,
    private val key: String,
    private val defaultValue: T,
    private val getter: () -> T?,
    private val setter: (T) -> Unit,
    private val observer: SettingsObserver?
) : ReadWriteProperty<Any?, T>, Logging {

    private var _value: T by mutableStateOf(getter() ?: defaultValue)

    /**
     * Re-reads storage after outside changes; this notifies the observer but never calls setter.
     */
    fun reload() {
        value = getter() ?: defaultValue
    }

    var value: T
        get() = _value
        set(v) {
        _value = v
        observer?.let{ obs ->
            obs.onChanged(key, _value)
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        setter(value)
        this.value = value
    }

}

/*
 * Binds OptionalStatefulDelegate to a Double key, reading through getOptional with Double::class,
 * writing with putDouble and passing the observer on unchanged.
 */
package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.SettingsObserver

class StatefulDoubleDelegate(
    settings: Settings,
    key: String,
    defaultValue: Double,
    observer: SettingsObserver?
) : OptionalStatefulDelegate<Double>(
    settings,
    key,
    defaultValue,
    { getOptional<Double>(settings, key, Double::class) },
    { settings.putDouble(key, it) },
    observer
)

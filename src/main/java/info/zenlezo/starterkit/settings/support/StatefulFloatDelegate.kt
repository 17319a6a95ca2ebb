/*
 * Binds OptionalStatefulDelegate to a Float key, reading through getOptional with Float::class,
 * writing with putFloat and passing the observer on unchanged.
 */
package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.SettingsObserver

class StatefulFloatDelegate(
    settings: Settings,
    key: String,
    defaultValue: Float,
    observer: SettingsObserver?
) : OptionalStatefulDelegate<Float>(
    settings,
    key,
    defaultValue,
    { getOptional<Float>(settings, key, Float::class) },
    { settings.putFloat(key, it) },
    observer
)

/*
 * Binds OptionalStatefulDelegate to an Int key, reading through getOptional with Int::class and
 * writing with putInt; the caller must supply defaultValue.
 */
package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.SettingsObserver

class StatefulIntDelegate(
    settings: Settings,
    key: String,
    defaultValue: Int,
    observer: SettingsObserver?
) : OptionalStatefulDelegate<Int>(
    settings,
    key,
    defaultValue,
    { getOptional<Int>(settings, key, Int::class) },
    { settings.putInt(key, it) },
    observer
)

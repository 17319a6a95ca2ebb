/*
 * Stores a string setting under key, reading it through setting() and writing it with putString.
 */
package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.SettingsObserver

/**
 * The observer may be null, and defaultValue is passed to the base delegate unchanged.
 */
class StatefulStringDelegate(
    settings: Settings,
    key: String,
    defaultValue: String,
    observer: SettingsObserver?
) : OptionalStatefulDelegate<String>(
    settings = settings,
    key = key,
    defaultValue = defaultValue,
    getter = { setting(settings, key) },
    setter = { settings.putString(key, it) },
    observer = observer
)

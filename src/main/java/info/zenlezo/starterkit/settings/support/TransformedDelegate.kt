package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.settings.SettingsObserver

/**
 * Persists T as text under key. fromString should invert toString, or a written value reads back
 * different. A missing key yields null without calling fromString.
 */
open class TransformedDelegate<T>(
    settings: Settings,
    key: String,
    toString: (T) -> String,
    fromString: (String) -> T,
    defaultValue: T,
    observer: SettingsObserver? = null
) : OptionalStatefulDelegate<T>(
    settings = settings,
    key = key,
    defaultValue = defaultValue,
    getter = {
        val s = settings.getStringOrNull(key)
        s?.let {
            try {
                fromString(it)
            } catch (e: Exception) {
                // Unparsable stored value is logged and treated as absent
                object : Logging {}.log.error(e, "Bad $key: $s")
                null
            }
        }
    },
    setter = { settings.putString(key, toString(it)) },
    observer = observer
)

package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.settings.SettingsObserver

/**
 * Persists T as text under key. reader should invert writer, or a written value reads back
 * different. A missing key yields null without calling reader.
 */
open class TransformedDelegate<T>(
    settings: Settings,
    key: String,
    writer: (T) -> String,
    reader: (String) -> T,
    default: T,
    observer: SettingsObserver? = null
) : OptionalStatefulDelegate<T>(
    settings = settings,
    key = key,
    defaultValue = default,
    getter = {
        val s = settings.getStringOrNull(key)
        s?.let {
            try {
                reader(it)
            } catch (e: Exception) {
                // Unparsable stored value is logged and treated as absent
                object : Logging {}.log.error(e, "Bad $key: $s")
                null
            }
        }
    },
    setter = { settings.putString(key, writer(it)) },
    observer = observer
)

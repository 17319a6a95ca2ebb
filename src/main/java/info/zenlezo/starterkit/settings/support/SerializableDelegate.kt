package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.settings.SettingsObserver
import kotlinx.serialization.KSerializer

/**
 * Persists T as JSON text under key. The modifier is applied to every value read from settings; an
 * unreadable stored value is logged and treated as absent.
 */
open class SerializableDelegate<T>(
    settings: Settings,
    key: String,
    serializer: KSerializer<T>,
    modifier: (T) -> T,
    defaultValue: T,
    observer: SettingsObserver? = null
) : OptionalStatefulDelegate<T>(
    settings = settings,
    key = key,
    defaultValue = defaultValue,
    getter = {
        settings.getStringOrNull(key)?.let {
            try {
                modifier(JSONHelper().jsonSerializer().decodeFromString(serializer, it))
            } catch (e: Exception) {
                object : Logging {}.log.error(e, "Bad $key: $it")
                null
            }
        }
    },
    setter = { settings.putString(key, JSONHelper().jsonSerializer().encodeToString(serializer, it)) },
    observer = observer
)

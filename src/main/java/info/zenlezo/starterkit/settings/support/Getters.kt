package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import kotlin.reflect.KClass

/**
 * The stored value of key read as type, or null when the key is absent.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> getOptional(settings: Settings, key: String, type: KClass<T>): T? = when (type) {
    Boolean::class -> settings.getBooleanOrNull(key)
    Double::class -> settings.getDoubleOrNull(key)
    Float::class -> settings.getFloatOrNull(key)
    Int::class -> settings.getIntOrNull(key)
    String::class -> settings.getStringOrNull(key)
    else -> throw IllegalArgumentException("No setting of type $type")
} as T?

fun setting(settings: Settings, key: String): String? = getOptional(settings, key, String::class)

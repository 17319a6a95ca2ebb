/*
 * Extension functions on Settings that return ReadWriteProperty delegates bound to one key, so a
 * property declared with `by` reads and writes that key. Boolean, String, Double, Float and Int go
 * to the Stateful delegate classes, enums are stored by constant name through TransformedDelegate,
 * and other types go through a KSerializer.
 */
package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.SettingsObserver
import kotlinx.serialization.KSerializer
import kotlin.properties.ReadWriteProperty

/**
 * modifier defaults to the identity and must be noinline because it is passed on as a value to the
 * delegate constructor.
 */
inline fun <reified T> Settings.serializable(
    key: String,
    serializer: KSerializer<T>,
    defaultValue: T,
    noinline modifier: T.() -> T = { this },
    observer: SettingsObserver? = null
): ReadWriteProperty<Any?, T> = SerializableDelegate(this, key, serializer, modifier, defaultValue, observer)

fun <T> Settings.transformed(
    key: String,
    toString: (T) -> String,
    fromString: (String) -> T,
    defaultValue: T, observer: SettingsObserver? = null
): ReadWriteProperty<Any?, T> = TransformedDelegate(this, key, toString, fromString, defaultValue, observer)

/**
 * Stores it.name and decodes with enumValueOf, which throws IllegalArgumentException for a stored
 * name with no matching constant, so renaming a constant affects values already saved.
 */
inline fun <reified T : Enum<T>> Settings.enum(
    key: String,
    default: T,
    observer: SettingsObserver? = null
): ReadWriteProperty<Any?, T> = TransformedDelegate(this, key, { it.name }, { enumValueOf<T>(it) }, default, observer)

fun Settings.boolean(
    key: String,
    defaultValue: Boolean = false,
    observer: SettingsObserver? = null
): ReadWriteProperty<Any?, Boolean> = StatefulBooleanDelegate(this, key, defaultValue, observer)

fun Settings.string(
    key: String,
    defaultValue: String = "",
    observer: SettingsObserver? = null
): ReadWriteProperty<Any?, String> = StatefulStringDelegate(this, key, defaultValue, observer)

/**
 * The NaN default never equals itself, so callers should test for an unset value with isNaN()
 * rather than ==.
 */
fun Settings.double(
    key: String,
    defaultValue: Double = Double.NaN,
    observer: SettingsObserver? = null
): ReadWriteProperty<Any?, Double> = StatefulDoubleDelegate(this, key, defaultValue, observer)

fun Settings.float(
    key: String,
    defaultValue: Float = Float.NaN,
    observer: SettingsObserver? = null
): ReadWriteProperty<Any?, Float> = StatefulFloatDelegate(this, key, defaultValue, observer)

fun Settings.int(key: String, defaultValue: Int, observer: SettingsObserver? = null): ReadWriteProperty<Any?, Int> =
    StatefulIntDelegate(this, key, defaultValue, observer)

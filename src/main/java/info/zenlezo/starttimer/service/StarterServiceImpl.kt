package info.zenlezo.starttimer.service

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal const val STATE_PATH = "state.starter"

private val globalPeripheralScope = CoroutineScope(Job())

/**
 * Skips equal values so observers are not notified again for an unchanged value.
 */
internal fun <T> MutableLiveData<T>.setOrPostNewValue(value: T) {
    if (this.value != value)
        setOrPostValue(value)
}

internal fun <T> MutableLiveData<T>.setOrPostValue(value: T) {
    // setValue may only be called on the main thread; other threads must use postValue, which
    // delivers later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

internal fun getGlobalPeripheralScope() = globalPeripheralScope

// Convert "lv_LV" etc to Locale.
//
fun localeFromString(localeString: String): Locale {
    // Fields are language, country and optional variant, separated by '_'.
    val localeFields = localeString.trim { it <= ' ' }

    // "default" in any letter case maps to the device's current locale.
    if (localeFields.lowercase(Locale.getDefault()) == "default") return Locale.getDefault()

    val languageEnd = localeFields.indexOf('_')
    if (languageEnd == -1) return Locale(localeFields, "")
    val language = localeFields.substring(0, languageEnd)

    val countryStart = languageEnd + 1
    val countryEnd = localeFields.indexOf('_', countryStart)
    if (countryEnd == -1) return Locale(language, localeFields.substring(countryStart))

    // e.g. "de_DE_POSIX" gives language "de", country "DE", variant "POSIX".
    return Locale(language, localeFields.substring(countryStart, countryEnd), localeFields.substring(countryEnd + 1))
}

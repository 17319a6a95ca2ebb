package info.zenlezo.starttimer.service

import android.app.Service
import android.content.res.Configuration
import android.os.Binder
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.toDate
import info.zenlezo.starterkit.phrases.StarterPhrases
import info.zenlezo.starterkit.settings.SettingsDelegate
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.time.LiveTimeSource
import info.zenlezo.starterkit.time.TimeSource
import java.util.Locale

class StarterServiceImpl : Service(), StarterService, Logging, SettingsDelegate<StartSettings> {
    companion object {
        private const val ONGOING_NOTIFICATION_ID = 123
        private const val CHANNEL_DEFAULT_IMPORTANCE = "StarterService"
    }

    override lateinit var horn: ObservableHorn
        private set
    override lateinit var raceCaster: ObservableRaceCaster
        private set
    override lateinit var state: ObservableStarterState
        private set
    override lateinit var flagDisplay: ObservableFlagsDisplay
        private set
    override lateinit var timeDisplay: ObservableTimeDisplay
        private set
    override lateinit var merger: ObservableMerger
        private set
    override val speaker: info.zenlezo.starterkit.Speaker get() = _speaker

    /**
     * Only locales that have phrases are listed, sorted by their string form for a stable order.
     */
    override fun getAvailableLocales(): List<StarterService.SupportedLocale> =
        _speaker.availableLocales.mapNotNull { (locale, availability) ->
            StarterPhrases.supports(locale.language)?.let {
                StarterService.SupportedLocale(locale, it, availability)
            }
        }.sortedBy { it.locale.toString() }

    override fun selectLocale(locale: Locale?) {
        val targetLocale = locale ?: resolveDefaultLocale()

        log.info("Changing locale to $locale")
        starter.phrases = StarterPhrases.localizedOrEnglish(targetLocale.toString())

        // The speaker takes the language of the chosen phrases, not the requested locale, so a
        // request without phrases ends up speaking English.
        _speaker.locale = localeFromString(starter.phrases.language.code)
        log.info("Changed locale to ${_speaker.locale}")
        // Only language and country are kept, so any variant from the speaker's locale is dropped.
        _resolvedLocale.setOrPostNewValue(_speaker.locale.let { Locale(it.language, it.country) })

        // An explicit choice is published as the resolved locale, and following the system
        // publishes null.
        _selectedLocale.setOrPostNewValue(locale?.let { _resolvedLocale.value })

        // An empty string records "follow the system locale"; onConfigurationChanged only switches
        // language while this stays empty.
        settings.locale = if (locale == null) "" else _selectedLocale.value!!.toString()
    }

    inner class StarterBinder : Binder() {
        val service: StarterService get() = this@StarterServiceImpl
    }

    private lateinit var _speaker: AutoSpeaker

    private lateinit var formatter: TimeFormatter

    private var isForeground = false

    private val factory = StartEvent.factory

    internal lateinit var starter: Starter

    private lateinit var timeSource: LiveTimeSource<*>

    private val _selectedLocale = MutableLiveData<Locale>()
    override val selectedLocale: LiveData<Locale> = _selectedLocale

    private val _resolvedLocale = MutableLiveData<Locale>()
    override val resolvedLocale: LiveData<Locale> = _resolvedLocale

    private val _defaultLocale = MutableLiveData<Locale>()
    override val defaultLocale: LiveData<Locale> = _defaultLocale

    private val binder = StarterBinder()

    enum class LocaleAvailability {
        AVAILABLE,
        UNAVAILABLE,
        NOT_SUPPORTED;

        companion object {
            // Maps a TextToSpeech language status to an availability value.
            fun from(value: Int): LocaleAvailability = when (value) {
                TextToSpeech.LANG_MISSING_DATA -> UNAVAILABLE
                TextToSpeech.LANG_NOT_SUPPORTED -> NOT_SUPPORTED
                TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE,
                TextToSpeech.LANG_COUNTRY_AVAILABLE,
                TextToSpeech.LANG_AVAILABLE,
                -> AVAILABLE

                else -> NOT_SUPPORTED
            }
        }
    }

    // Converts a wall-clock date into the matching SystemClock.elapsedRealtime() value.
    private fun ADate.toElapsedRealtime() : Long {
        // The offset between wall-clock time and elapsed realtime is sampled once and added to the
        // date. For example, with realtime 5000 ms and the wall clock at 10:00:00, a date of
        // 10:00:30 maps to 35000.
        val realtime = SystemClock.elapsedRealtime()
        val time = TimeSource.default.now().toDate().time
        return toDate().time - time + realtime
    }

    private fun resolveDefaultLocale(): Locale =
        applicationContext.resources.configuration.locales.getFirstMatch(
            StarterPhrases.supportedLocales.toTypedArray()
        ) ?: Locale.ENGLISH

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newLanguages = newConfig.locales.getFirstMatch(StarterPhrases.supportedLocales.toTypedArray()) ?: Locale.ENGLISH
        // A locale the user chose explicitly is never replaced by a system configuration change.
        if (settings.locale.isEmpty()) {
            if (_speaker.locale != newLanguages) {
                log.info("Locale changed to $newLanguages")
                val phrases = StarterPhrases.localizedOrEnglish(newLanguages.toString())
                val newLocale = localeFromString(phrases.language.code)
                starter.phrases = phrases
                // A new speaker is built for the new locale and handed to the starter, so both use
                // the same instance.
                _speaker = AutoSpeaker(
                    applicationContext,
                    this,
                    newLocale,
                    phrases.cacheable.map { phrases[it].value }
                ).also { starter.speaker = it }
                _resolvedLocale.setOrPostNewValue(_speaker.locale.let { Locale(it.language, it.country) })
                _selectedLocale.setOrPostNewValue(null)
            }
        }
        // The default is refreshed even when an explicit locale is set, so it always reflects the
        // current system configuration.
        _defaultLocale.setOrPostNewValue(localeFromString(StarterPhrases.localizedOrEnglish(newLanguages.toString()).language.code).let { Locale(it.language, it.country) })
    }
}

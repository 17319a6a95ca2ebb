/*
 * Defines the lookup interface that turns starter events and action variants into Phrase values,
 * and keeps a registry of language providers in its companion. The registry answers which locales
 * exist at each support level, reports the level for a locale, and builds a phrases instance.
 * Unmatched locales fall back to English.
 */
package info.zenlezo.starterkit.phrases

import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.Language
import info.zenlezo.starterkit.Phrase
import info.zenlezo.starterkit.common.Flag

interface StarterPhrases {
    operator fun get(phrase: StarterPhrase): Phrase
    operator fun get(actionPhrase: ActionStarterPhrase): Cases<Phrase>
    /**
     * With 12.5 characters per second, a 25-character text is estimated at 2.0 seconds and an
     * empty text at 0.0.
     */
    fun getDefaultTimeToSpeak(text: String): Double {
        // Default calculation. Can be overriden by specific tts implementation
        // Standard speed: 150 words per minute => 12.5 characters per second
        return text.length / 12.5
    }

    val language: Language
    val cacheable: Collection<StarterPhrase>

    fun simpleFlagName(flag: Flag): String

    enum class SupportLevel {
        FULL,
        ALPHA,
        BETA,
    }

    companion object {
        /**
         * The order matters: localized and supports both return the first provider whose supports
         * accepts the locale.
         */
        private val known = listOf(
            English.Provider,
            Russian.Provider,
            Hungarian.Provider,
            Dutch.Provider,
            Spanish.Provider,
            French.Provider,
            Croatian.Provider,
            Chinese.Provider,
            IndonesianGPT.Provider,
            Turkish.Provider,
            Polish.Provider,
        )

        /**
         * The provider locales are concatenated in registry order; a locale that appears in two
         * providers stays duplicated.
         */
        val supportedLocales = known.flatMap { it.locales.toList() }
        val alphaLocales = known.filter { it.supportLevel == SupportLevel.ALPHA }.flatMap { it.locales.toList() }
        val betaLocales = known.filter { it.supportLevel == SupportLevel.BETA }.flatMap { it.locales.toList() }

        fun localizedOrEnglish(locale: String): StarterPhrases {
            // When no provider accepts the locale, this returns English with its default
            // Language.en.
            return localized(locale) ?: English()
        }

        private fun localized(locale: String): StarterPhrases? {
            known.forEach {
                if (it.supports(locale)) {
                    return (it.create(locale))
                }
            }
            return null
        }

        /**
         * Returns null when no registered provider accepts the locale.
         */
        fun supports(locale: String): SupportLevel? {
            known.forEach {
                if (it.supports(locale)) {
                    return (it.supportLevel)
                }
            }
            return null
        }
    }
}

/*
 * Exposes one shared LanguageEn_SS instance as Language.Companion.en_SS.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SS = LanguageEn_SS()

val Language.Companion.en_SS: LanguageEn_SS
    get() = languageEn_SS

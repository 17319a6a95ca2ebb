/*
 * Exposes one shared LanguageEn_SI instance as Language.Companion.en_SI.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SI = LanguageEn_SI()

val Language.Companion.en_SI: LanguageEn_SI
    get() = languageEn_SI

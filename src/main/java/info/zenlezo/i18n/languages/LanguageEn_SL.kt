/*
 * Exposes one shared LanguageEn_SL instance as Language.Companion.en_SL.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SL = LanguageEn_SL()

val Language.Companion.en_SL: LanguageEn_SL
    get() = languageEn_SL

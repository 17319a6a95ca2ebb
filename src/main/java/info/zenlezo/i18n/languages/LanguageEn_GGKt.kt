/*
 * Exposes one shared LanguageEn_GG instance as the Language.en_GG property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_GG = LanguageEn_GG()

val Language.Companion.en_GG: LanguageEn_GG
    get() = languageEn_GG

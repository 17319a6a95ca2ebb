/*
 * Exposes one shared LanguageEn_SZ instance as Language.Companion.en_SZ.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SZ = LanguageEn_SZ()

val Language.Companion.en_SZ: LanguageEn_SZ
    get() = languageEn_SZ

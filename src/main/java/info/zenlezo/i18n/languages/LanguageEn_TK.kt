/*
 * Exposes one shared LanguageEn_TK instance as Language.Companion.en_TK.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_TK = LanguageEn_TK()

val Language.Companion.en_TK: LanguageEn_TK
    get() = languageEn_TK

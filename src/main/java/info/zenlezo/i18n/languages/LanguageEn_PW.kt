/*
 * Keeps one LanguageEn_PW instance and returns it from every Language.en_PW read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_PW = LanguageEn_PW()

val Language.Companion.en_PW: LanguageEn_PW
    get() = languageEn_PW

/*
 * Keeps one LanguageEn_RW instance and returns it from every Language.en_RW read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_RW = LanguageEn_RW()

val Language.Companion.en_RW: LanguageEn_RW
    get() = languageEn_RW

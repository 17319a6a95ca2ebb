/*
 * Keeps one LanguageEn_SB instance and returns it from every Language.en_SB read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SB = LanguageEn_SB()

val Language.Companion.en_SB: LanguageEn_SB
    get() = languageEn_SB

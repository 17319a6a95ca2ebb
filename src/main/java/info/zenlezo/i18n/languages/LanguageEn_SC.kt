/*
 * Keeps one LanguageEn_SC instance and returns it from every Language.en_SC read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SC = LanguageEn_SC()

val Language.Companion.en_SC: LanguageEn_SC
    get() = languageEn_SC

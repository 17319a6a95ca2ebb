/*
 * Keeps one LanguageEn_SE instance and returns it from every Language.en_SE read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SE = LanguageEn_SE()

val Language.Companion.en_SE: LanguageEn_SE
    get() = languageEn_SE

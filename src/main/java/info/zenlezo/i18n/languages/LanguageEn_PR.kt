/*
 * Keeps one LanguageEn_PR instance and returns it from every Language.en_PR read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_PR = LanguageEn_PR()

val Language.Companion.en_PR: LanguageEn_PR
    get() = languageEn_PR

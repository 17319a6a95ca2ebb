/*
 * Keeps one shared LanguageEn_NA and returns that same instance from Language.en_NA.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_NA = LanguageEn_NA()

val Language.Companion.en_NA get() = languageEn_NA

/*
 * Gives Language's companion one shared LanguageEn_AU, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_AU: LanguageEn_AU = LanguageEn_AU()

public val Language.Companion.en_AU: LanguageEn_AU get() = languageEn_AU

/*
 * Gives Language's companion one shared LanguageEn_150, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_150: LanguageEn_150 = LanguageEn_150()

public val Language.Companion.en_150: LanguageEn_150 get() = languageEn_150

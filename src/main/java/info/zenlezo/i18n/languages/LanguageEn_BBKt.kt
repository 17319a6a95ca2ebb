/*
 * Gives Language's companion one shared LanguageEn_BB, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_BB: LanguageEn_BB = LanguageEn_BB()

public val Language.Companion.en_BB: LanguageEn_BB get() = languageEn_BB

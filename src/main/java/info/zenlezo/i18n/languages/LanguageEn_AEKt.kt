/*
 * Gives Language's companion one shared LanguageEn_AE, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_AE: LanguageEn_AE = LanguageEn_AE()

public val Language.Companion.en_AE: LanguageEn_AE get() = languageEn_AE

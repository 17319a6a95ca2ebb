/*
 * Gives Language's companion one shared LanguageEn_BE, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_BE: LanguageEn_BE = LanguageEn_BE()

public val Language.Companion.en_BE: LanguageEn_BE get() = languageEn_BE

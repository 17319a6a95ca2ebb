/*
 * Gives Language's companion one shared LanguageEn_AT, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_AT: LanguageEn_AT = LanguageEn_AT()

public val Language.Companion.en_AT: LanguageEn_AT get() = languageEn_AT

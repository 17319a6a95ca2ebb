/*
 * Gives Language's companion one shared LanguageEn_AG, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_AG: LanguageEn_AG = LanguageEn_AG()

public val Language.Companion.en_AG: LanguageEn_AG get() = languageEn_AG

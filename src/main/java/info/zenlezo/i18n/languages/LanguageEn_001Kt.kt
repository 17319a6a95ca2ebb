/*
 * Gives Language's companion one shared LanguageEn_001, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_001: LanguageEn_001 = LanguageEn_001()

public val Language.Companion.en_001: LanguageEn_001 get() = languageEn_001

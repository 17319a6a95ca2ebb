/*
 * Gives Language's companion one shared LanguageEn, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn: LanguageEn = LanguageEn()

public val Language.Companion.en: LanguageEn get() = languageEn

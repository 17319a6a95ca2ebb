/*
 * Gives Language's companion one shared LanguageEn_AI, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_AI: LanguageEn_AI = LanguageEn_AI()

public val Language.Companion.en_AI: LanguageEn_AI get() = languageEn_AI

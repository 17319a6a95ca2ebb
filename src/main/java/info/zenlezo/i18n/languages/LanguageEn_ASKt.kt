/*
 * Gives Language's companion one shared LanguageEn_AS, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_AS: LanguageEn_AS = LanguageEn_AS()

public val Language.Companion.en_AS: LanguageEn_AS get() = languageEn_AS

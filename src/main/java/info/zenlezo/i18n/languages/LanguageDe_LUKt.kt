/*
 * Gives Language's companion one shared LanguageDe_LU, created once per class load.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageDe_LU: LanguageDe_LU = LanguageDe_LU()

public val Language.Companion.de_LU: LanguageDe_LU get() = languageDe_LU

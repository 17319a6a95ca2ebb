/*
 * Exposes one shared LanguageEn_GD instance as the Language.en_GD property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_GD = LanguageEn_GD()

val Language.Companion.en_GD: LanguageEn_GD
    get() = languageEn_GD

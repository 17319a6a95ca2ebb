/*
 * Exposes one shared LanguageEn_GH instance as the Language.en_GH property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_GH = LanguageEn_GH()

val Language.Companion.en_GH: LanguageEn_GH
    get() = languageEn_GH

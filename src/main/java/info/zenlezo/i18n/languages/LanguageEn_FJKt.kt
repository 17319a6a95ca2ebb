/*
 * Exposes one shared LanguageEn_FJ instance as the Language.en_FJ property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_FJ = LanguageEn_FJ()

val Language.Companion.en_FJ: LanguageEn_FJ
    get() = languageEn_FJ

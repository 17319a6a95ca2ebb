/*
 * Exposes one shared LanguageEn_FM instance as the Language.en_FM property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_FM = LanguageEn_FM()

val Language.Companion.en_FM: LanguageEn_FM
    get() = languageEn_FM

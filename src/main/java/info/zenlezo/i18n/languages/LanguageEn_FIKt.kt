/*
 * Exposes one shared LanguageEn_FI instance as the Language.en_FI property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_FI = LanguageEn_FI()

val Language.Companion.en_FI: LanguageEn_FI
    get() = languageEn_FI

/*
 * Exposes one shared LanguageEn_GI instance as the Language.en_GI property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_GI = LanguageEn_GI()

val Language.Companion.en_GI: LanguageEn_GI
    get() = languageEn_GI

/*
 * Exposes one shared LanguageEn_GB instance as the Language.en_GB property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_GB = LanguageEn_GB()

val Language.Companion.en_GB: LanguageEn_GB
    get() = languageEn_GB

/*
 * Exposes one shared LanguageEn_GB_SHAW instance as the Language.en_GB_SHAW property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_GB_SHAW = LanguageEn_GB_SHAW()

val Language.Companion.en_GB_SHAW: LanguageEn_GB_SHAW
    get() = languageEn_GB_SHAW

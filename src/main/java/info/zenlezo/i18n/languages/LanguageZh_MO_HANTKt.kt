/*
 * Exposes one shared LanguageZh_MO_HANT instance, created once, through Language's companion
 * object.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

val Language.Companion.zh_MO_HANT: LanguageZh_MO_HANT get() = languageZh_MO_HANT
private val languageZh_MO_HANT: LanguageZh_MO_HANT = LanguageZh_MO_HANT()

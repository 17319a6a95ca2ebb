/*
 * Exposes one shared LanguageZh_MO_HANS instance, created once, through Language's companion
 * object.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

val Language.Companion.zh_MO_HANS: LanguageZh_MO_HANS get() = languageZh_MO_HANS
private val languageZh_MO_HANS: LanguageZh_MO_HANS = LanguageZh_MO_HANS()

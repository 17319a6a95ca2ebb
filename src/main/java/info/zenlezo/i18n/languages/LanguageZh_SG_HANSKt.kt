/*
 * Gives Language's companion object a property that always returns the same LanguageZh_SG_HANS
 * instance.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

val Language.Companion.zh_SG_HANS: LanguageZh_SG_HANS get() = languageZh_SG_HANS
private val languageZh_SG_HANS: LanguageZh_SG_HANS = LanguageZh_SG_HANS()

/*
 * Holds one LanguageHr_BA instance and returns that same instance from every Language.hr_BA
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageHr_BA = LanguageHr_BA()

val Language.Companion.hr_BA: LanguageHr_BA
    get() = languageHr_BA

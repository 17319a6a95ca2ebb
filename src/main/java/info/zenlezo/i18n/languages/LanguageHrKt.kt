/*
 * Holds one LanguageHr instance and returns that same instance from every Language.hr access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageHr = LanguageHr()

val Language.Companion.hr: LanguageHr
    get() = languageHr

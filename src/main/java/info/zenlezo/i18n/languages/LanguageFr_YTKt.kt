/*
 * Holds one LanguageFr_YT instance and returns that same instance from every Language.fr_YT
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_YT = LanguageFr_YT()

val Language.Companion.fr_YT: LanguageFr_YT
    get() = languageFr_YT

/*
 * Holds one LanguageFr_TD instance and returns that same instance from every Language.fr_TD
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_TD = LanguageFr_TD()

val Language.Companion.fr_TD: LanguageFr_TD
    get() = languageFr_TD

/*
 * Holds one LanguageFr_TN instance and returns that same instance from every Language.fr_TN
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_TN = LanguageFr_TN()

val Language.Companion.fr_TN: LanguageFr_TN
    get() = languageFr_TN

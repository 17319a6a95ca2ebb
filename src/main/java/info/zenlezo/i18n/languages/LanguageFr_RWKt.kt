/*
 * Holds one LanguageFr_RW instance and returns that same instance from every Language.fr_RW
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_RW = LanguageFr_RW()

val Language.Companion.fr_RW: LanguageFr_RW
    get() = languageFr_RW

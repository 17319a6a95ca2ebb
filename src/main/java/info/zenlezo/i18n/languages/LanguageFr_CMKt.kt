/*
 * Stores one LanguageFr_CM and returns that same instance whenever Language.fr_CM is read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_CM = LanguageFr_CM()

val Language.Companion.fr_CM get() = languageFr_CM

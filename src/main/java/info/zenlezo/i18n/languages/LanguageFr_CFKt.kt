/*
 * Holds one LanguageFr_CF instance, built once, and returns that same object from Language.fr_CF.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_CF = LanguageFr_CF()
val Language.Companion.fr_CF get() = languageFr_CF

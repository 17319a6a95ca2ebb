/*
 * Creates one LanguageFr_GA and returns it unchanged from each Language.fr_GA read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_GA = LanguageFr_GA()

val Language.Companion.fr_GA get() = languageFr_GA

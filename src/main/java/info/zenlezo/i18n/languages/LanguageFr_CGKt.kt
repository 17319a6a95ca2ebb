/*
 * Creates a single LanguageFr_CG up front, so every Language.fr_CG read returns the identical
 * instance.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_CG = LanguageFr_CG()

val Language.Companion.fr_CG get() = languageFr_CG

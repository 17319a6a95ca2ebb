/*
 * Creates LanguageFr_DZ once and exposes that shared instance as Language.fr_DZ.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_DZ = LanguageFr_DZ()

val Language.Companion.fr_DZ get() = languageFr_DZ

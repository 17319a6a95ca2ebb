/*
 * Holds a single LanguageFr_FR; every Language.fr_FR access returns that same object.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_FR = LanguageFr_FR()

val Language.Companion.fr_FR get() = languageFr_FR

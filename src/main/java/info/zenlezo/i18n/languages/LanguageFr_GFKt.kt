/*
 * Builds LanguageFr_GF once so Language.fr_GF always shares one instance.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_GF = LanguageFr_GF()

val Language.Companion.fr_GF get() = languageFr_GF

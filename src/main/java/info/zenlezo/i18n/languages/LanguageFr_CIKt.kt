/*
 * Builds LanguageFr_CI once; Language.fr_CI always returns that one shared instance.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_CI = LanguageFr_CI()

val Language.Companion.fr_CI get() = languageFr_CI

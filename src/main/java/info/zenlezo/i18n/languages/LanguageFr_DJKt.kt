/*
 * Language.fr_DJ always yields the single LanguageFr_DJ created here at initialization.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_DJ = LanguageFr_DJ()

val Language.Companion.fr_DJ get() = languageFr_DJ

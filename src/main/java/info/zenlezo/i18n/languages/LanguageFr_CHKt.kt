/*
 * Keeps one LanguageFr_CH instance and hands that same object out through Language.fr_CH.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_CH = LanguageFr_CH()

val Language.Companion.fr_CH get() = languageFr_CH

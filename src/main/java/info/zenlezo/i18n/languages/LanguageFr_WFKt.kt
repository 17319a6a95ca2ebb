/*
 * Holds one LanguageFr_WF instance and returns that same instance from every Language.fr_WF
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_WF = LanguageFr_WF()

val Language.Companion.fr_WF: LanguageFr_WF
    get() = languageFr_WF

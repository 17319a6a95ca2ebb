/*
 * Language.fr_PF returns one shared LanguageFr_PF instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_PF: LanguageFr_PF
    get() = languageFr_PF

private val languageFr_PF = LanguageFr_PF()

/*
 * Language.fr_MG returns one shared LanguageFr_MG instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_MG: LanguageFr_MG
    get() = languageFr_MG

private val languageFr_MG = LanguageFr_MG()

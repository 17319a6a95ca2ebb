/*
 * Language.fr_NE returns one shared LanguageFr_NE instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_NE: LanguageFr_NE
    get() = languageFr_NE

private val languageFr_NE = LanguageFr_NE()

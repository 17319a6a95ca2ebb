/*
 * Language.fr_MU returns one shared LanguageFr_MU instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_MU: LanguageFr_MU
    get() = languageFr_MU

private val languageFr_MU = LanguageFr_MU()

/*
 * Language.fr_MR returns one shared LanguageFr_MR instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_MR: LanguageFr_MR
    get() = languageFr_MR

private val languageFr_MR = LanguageFr_MR()

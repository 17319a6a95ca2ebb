/*
 * Language.fr_ML returns one shared LanguageFr_ML instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_ML: LanguageFr_ML
    get() = languageFr_ML

private val languageFr_ML = LanguageFr_ML()

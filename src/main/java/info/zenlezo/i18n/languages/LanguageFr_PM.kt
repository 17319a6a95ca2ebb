/*
 * Language.fr_PM returns one shared LanguageFr_PM instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_PM: LanguageFr_PM
    get() = languageFr_PM

private val languageFr_PM = LanguageFr_PM()

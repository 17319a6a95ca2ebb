/*
 * Holds one LanguageFr_TG instance and returns that same instance from every Language.fr_TG
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_TG = LanguageFr_TG()

val Language.Companion.fr_TG: LanguageFr_TG
    get() = languageFr_TG

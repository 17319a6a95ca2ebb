/*
 * Holds one LanguageFr_SY instance and returns that same instance from every Language.fr_SY
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_SY = LanguageFr_SY()

val Language.Companion.fr_SY: LanguageFr_SY
    get() = languageFr_SY

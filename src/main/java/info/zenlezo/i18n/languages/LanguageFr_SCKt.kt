/*
 * Holds one LanguageFr_SC instance and returns that same instance from every Language.fr_SC
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_SC = LanguageFr_SC()

val Language.Companion.fr_SC: LanguageFr_SC
    get() = languageFr_SC

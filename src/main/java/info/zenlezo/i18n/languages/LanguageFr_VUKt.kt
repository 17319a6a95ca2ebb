/*
 * Holds one LanguageFr_VU instance and returns that same instance from every Language.fr_VU
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_VU = LanguageFr_VU()

val Language.Companion.fr_VU: LanguageFr_VU
    get() = languageFr_VU

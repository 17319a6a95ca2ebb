/*
 * Holds one LanguageFr_SN instance and returns that same instance from every Language.fr_SN
 * access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageFr_SN = LanguageFr_SN()

val Language.Companion.fr_SN: LanguageFr_SN
    get() = languageFr_SN

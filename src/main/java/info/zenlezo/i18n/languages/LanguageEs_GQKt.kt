/*
 * Holds one shared LanguageEs_GQ, which every Language.es_GQ read returns.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEs_GQ = LanguageEs_GQ()

public val Language.Companion.es_GQ: LanguageEs_GQ
    get() = languageEs_GQ

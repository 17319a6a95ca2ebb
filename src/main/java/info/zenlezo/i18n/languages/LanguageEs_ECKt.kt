/*
 * Caches a single LanguageEs_EC and serves it through Language.es_EC.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEs_EC = LanguageEs_EC()

public val Language.Companion.es_EC: LanguageEs_EC
    get() = languageEs_EC

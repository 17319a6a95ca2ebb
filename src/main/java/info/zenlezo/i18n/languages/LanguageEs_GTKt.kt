/*
 * Caches a single LanguageEs_GT and serves it through Language.es_GT.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEs_GT = LanguageEs_GT()

public val Language.Companion.es_GT: LanguageEs_GT
    get() = languageEs_GT

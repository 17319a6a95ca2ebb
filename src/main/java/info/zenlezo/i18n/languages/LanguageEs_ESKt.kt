/*
 * Creates one LanguageEs_ES at file initialization and returns it from Language.es_ES.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEs_ES = LanguageEs_ES()

public val Language.Companion.es_ES: LanguageEs_ES
    get() = languageEs_ES

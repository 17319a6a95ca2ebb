/*
 * Creates one LanguageEs_DO at file initialization and returns it from Language.es_DO.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEs_DO = LanguageEs_DO()

public val Language.Companion.es_DO: LanguageEs_DO
    get() = languageEs_DO

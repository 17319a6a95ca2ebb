/*
 * Holds one shared LanguageEs_EA, which every Language.es_EA read returns.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEs_EA = LanguageEs_EA()

public val Language.Companion.es_EA: LanguageEs_EA
    get() = languageEs_EA

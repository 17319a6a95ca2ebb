/*
 * Language.fr_MQ returns one shared LanguageFr_MQ instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_MQ: LanguageFr_MQ
    get() = languageFr_MQ

private val languageFr_MQ = LanguageFr_MQ()

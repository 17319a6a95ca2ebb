/*
 * Language.fr_NC returns one shared LanguageFr_NC instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_NC: LanguageFr_NC
    get() = languageFr_NC

private val languageFr_NC = LanguageFr_NC()

/*
 * Language.fr_RE returns one shared LanguageFr_RE instance, created once and reused.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

public val Language.Companion.fr_RE: LanguageFr_RE
    get() = languageFr_RE

private val languageFr_RE = LanguageFr_RE()

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * Belarusian locales that take all their data from LanguageBe, and their accessors.
 */

class LanguageBe_BY : LanguageBe() {
    override val code = "be_BY"
    override val territory = "BY"
}

private val languageBe_BY = LanguageBe_BY()

val Language.Companion.be_BY: LanguageBe_BY
    get() = languageBe_BY

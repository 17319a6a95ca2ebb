package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * Polish locales that take all their data from LanguagePl, and their accessors.
 */

class LanguagePl_PL : LanguagePl() {
    override val code = "pl_PL"
    override val territory = "PL"
}

private val languagePl_PL = LanguagePl_PL()

val Language.Companion.pl_PL: LanguagePl_PL
    get() = languagePl_PL

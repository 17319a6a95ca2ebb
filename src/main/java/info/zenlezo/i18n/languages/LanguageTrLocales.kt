package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * Turkish locales that take all their data from LanguageTr, and their accessors.
 */

class LanguageTr_CY : LanguageTr() {
    override val code = "tr_CY"
    override val territory = "CY"
}

class LanguageTr_TR : LanguageTr() {
    override val code = "tr_TR"
    override val territory = "TR"
}

private val languageTr_CY = LanguageTr_CY()

val Language.Companion.tr_CY: LanguageTr_CY
    get() = languageTr_CY

private val languageTr_TR = LanguageTr_TR()

val Language.Companion.tr_TR: LanguageTr_TR
    get() = languageTr_TR

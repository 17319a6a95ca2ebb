package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFTr
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Turkish, whose sections read CLDR's "tr" data; its locales, LanguageTr_*, take all of it.
 */
open class LanguageTr : Language() {
    override val code = "tr"
    override val territory: String? = null
    override val script: String? = null

    override val numbers get() = NumberLanguage("tr")

    override val list get() = ListLanguage("tr")

    override val measurementUnits get() = CldrMeasurementUnitLanguage("tr")

    open val rbnf get() = RBNFTr(this)
}

private val languageTr = LanguageTr()

val Language.Companion.tr: LanguageTr
    get() = languageTr

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFPl
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Polish, whose sections read CLDR's "pl" data; its locales, LanguagePl_*, take all of it.
 */
open class LanguagePl : Language() {
    override val code = "pl"
    override val territory: String? = null
    override val script: String? = null

    override val numbers get() = NumberLanguage("pl")

    override val list get() = ListLanguage("pl")

    override val measurementUnits get() = CldrMeasurementUnitLanguage("pl")

    open val rbnf get() = RBNFPl(this)
}

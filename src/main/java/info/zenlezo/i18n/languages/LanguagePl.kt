package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFPl
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Polish. Its locales, LanguagePl_*, narrow the sections below, which read CLDR's "pl" data.
 */
open class LanguagePl : Language() {
    override val code = "pl"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("pl")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("pl")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("pl")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    open val rbnf get() = RBNFPl(this)
}

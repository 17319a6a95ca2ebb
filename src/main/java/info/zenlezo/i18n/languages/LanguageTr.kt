package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFTr
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Turkish. Its locales, LanguageTr_*, narrow the sections below, which read CLDR's "tr" data.
 */
open class LanguageTr : Language() {
    override val code = "tr"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("tr")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("tr")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("tr")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    open val rbnf get() = RBNFTr(this)
}

private val languageTr = LanguageTr()

val Language.Companion.tr: LanguageTr
    get() = languageTr

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Portuguese. Its locales, LanguagePt_*, narrow the sections below, which read CLDR's "pt" data.
 */
open class LanguagePt : Language() {
    override val code = "pt"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("pt")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("pt")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("pt")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()
}

private val languagePt = LanguagePt()

val Language.Companion.pt: LanguagePt
    get() = languagePt

/*
 * Builds the English sections, and an RBNFEn, anew on each read from the fixed "en" locale; the
 * nested open classes are the types locale subclasses can extend.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFEn
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * English. Its locales, LanguageEn_*, narrow the sections below, which read CLDR's "en" data.
 */
open class LanguageEn : Language() {
    override val code = "en"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("en")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("en")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("en")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    /**
     * Passes this, the runtime object, so on a locale subclass RBNFEn gets that subclass, not a
     * base English instance.
     */
    open val rbnf get() = RBNFEn(this)
}

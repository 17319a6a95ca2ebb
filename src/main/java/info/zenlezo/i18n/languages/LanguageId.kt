/*
 * Defines Indonesian: code "id" with no territory or script, and open nested section classes bound
 * to the "id" data. Locale subclasses can extend these classes and override the open getters.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFId
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Indonesian. Its locales, LanguageId_*, narrow the sections below, which read CLDR's "id" data.
 */
open class LanguageId : Language() {
    override val code = "id"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("id")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("id")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("id")

    /**
     * numbers is a getter, not a stored value, so each read makes a new NumberLanguage for "id".
     */
    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    open val rbnf get() = RBNFId(this)
}

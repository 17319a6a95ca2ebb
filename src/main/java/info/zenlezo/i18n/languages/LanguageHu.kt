/*
 * Defines Hungarian: code "hu" with no territory or script, and nested section classes bound to
 * the "hu" data. The getters build a new section object on each read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFHu
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Hungarian. Its locales, LanguageHu_*, narrow the sections below, which read CLDR's "hu" data.
 */
open class LanguageHu : Language() {
    override val code = "hu"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("hu")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("hu")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("hu")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    /**
     * RBNFHu is given this instance, and its rules are built from this object's uLocale. A
     * subclass with its own locale therefore gets its own rules without overriding this getter.
     */
    open val rbnf get() = RBNFHu(this)
}

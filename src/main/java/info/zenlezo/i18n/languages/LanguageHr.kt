/*
 * Defines Croatian: code "hr" with no territory or script, and nested section classes that each
 * bind the "hr" data. The getters construct a fresh section, or an RBNFHr for spell-out, on every
 * read. The open getters let locale subclasses swap them.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFHr
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Croatian. Its locales, LanguageHr_*, narrow the sections below, which read CLDR's "hr" data.
 */
open class LanguageHr : Language() {
    override val code = "hr"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("hr")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("hr")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("hr")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    open val rbnf get() = RBNFHr(this)
}

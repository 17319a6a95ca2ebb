/*
 * Defines Dutch: code "nl" with no territory or script, and nested section classes bound to the
 * "nl" data. The getters build them fresh on every read.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFNl
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Dutch. Its locales, LanguageNl_*, narrow the sections below, which read CLDR's "nl" data.
 */
open class LanguageNl : Language() {
    override val code = "nl"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("nl")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("nl")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("nl")

    override val numbers get() = NumberLanguage()

    /**
     * ellipsis is open so a subclass can supply its own, which list's getter then passes to
     * ListLanguage.
     */
    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    open val rbnf get() = RBNFNl(this)
}

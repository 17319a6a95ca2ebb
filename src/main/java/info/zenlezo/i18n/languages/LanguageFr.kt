/*
 * Defines base French: code "fr" with no territory or script, and nested section classes bound to
 * the "fr" data, which the getters build and the locale subclasses inherit. Each getter makes a
 * new object on every read. Only the file-level instance behind Language.fr is shared.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFFr
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * French. Its locales, LanguageFr_*, narrow the sections below, which read CLDR's "fr" data.
 */
open class LanguageFr : Language() {
    override val code = "fr"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("fr")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("fr")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("fr")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    /**
     * Reads go through this open getter, so a locale subclass can swap the number words, as fr_CH
     * does.
     */
    open val rbnf get() = RBNFFr(this)
}

private val languageFr = LanguageFr()

val Language.Companion.fr: LanguageFr
    get() = languageFr

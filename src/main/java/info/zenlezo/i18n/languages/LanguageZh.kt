package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFZh
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Chinese. Its locales, LanguageZh_*, narrow the sections below, which read CLDR's "zh" data; the
 * sections take another locale for the Traditional script.
 */
open class LanguageZh : Language() {
    override val code = "zh"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage(locale: String = "zh") : Language.NumberLanguage(locale)

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage, locale: String = "zh") : Language.ListLanguage(locale)

    open class MeasurementUnitLanguage(locale: String = "zh") : CldrMeasurementUnitLanguage(locale)

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    open val rbnf get() = RBNFZh(this)
}

private val languageZh = LanguageZh()

val Language.Companion.zh: LanguageZh
    get() = languageZh

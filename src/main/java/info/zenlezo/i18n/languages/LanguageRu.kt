package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFRu
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Russian. Its locales, LanguageRu_*, narrow the sections below, which read CLDR's "ru" data.
 */
open class LanguageRu : Language() {
    override val code = "ru"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("ru")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("ru")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("ru")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    open val rbnf get() = RBNFRu(this)
}

private val languageRu = LanguageRu()

val Language.Companion.ru: LanguageRu
    get() = languageRu

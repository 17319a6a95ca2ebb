package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFRu
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Russian, whose sections read CLDR's "ru" data; its locales, LanguageRu_*, take all of it.
 */
open class LanguageRu : Language() {
    override val code = "ru"
    override val territory: String? = null
    override val script: String? = null

    override val numbers get() = NumberLanguage("ru")

    override val list get() = ListLanguage("ru")

    override val measurementUnits get() = CldrMeasurementUnitLanguage("ru")

    open val rbnf get() = RBNFRu(this)
}

private val languageRu = LanguageRu()

val Language.Companion.ru: LanguageRu
    get() = languageRu

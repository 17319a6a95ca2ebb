package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Portuguese, whose sections read CLDR's "pt" data; its locales, LanguagePt_*, take all of it.
 */
open class LanguagePt : Language() {
    override val code = "pt"
    override val territory: String? = null
    override val script: String? = null

    override val numbers get() = NumberLanguage("pt")

    override val list get() = ListLanguage("pt")

    override val measurementUnits get() = CldrMeasurementUnitLanguage("pt")
}

private val languagePt = LanguagePt()

val Language.Companion.pt: LanguagePt
    get() = languagePt

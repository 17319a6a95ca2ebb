package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Ukrainian, whose sections read CLDR's "uk" data; its locales, LanguageUk_*, take all of it.
 */
open class LanguageUk : Language() {
    override val code = "uk"
    override val territory: String? = null
    override val script: String? = null

    override val numbers get() = NumberLanguage("uk")

    override val list get() = ListLanguage("uk")

    override val measurementUnits get() = CldrMeasurementUnitLanguage("uk")
}

private val languageUk = LanguageUk()

val Language.Companion.uk: LanguageUk
    get() = languageUk

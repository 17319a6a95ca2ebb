package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Belarusian, whose sections read CLDR's "be" data; its locales, LanguageBe_*, take all of it.
 */
open class LanguageBe : Language() {
    override val code = "be"
    override val territory: String? = null
    override val script: String? = null

    override val numbers get() = NumberLanguage("be")

    override val list get() = ListLanguage("be")

    override val measurementUnits get() = CldrMeasurementUnitLanguage("be")
}

private val languageBe = LanguageBe()

val Language.Companion.be: LanguageBe
    get() = languageBe

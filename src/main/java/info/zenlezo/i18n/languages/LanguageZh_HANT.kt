package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * Chinese in the Traditional script, whose sections read CLDR's "zh_Hant" data.
 */
open class LanguageZh_HANT : LanguageZh() {
    override val code = "zh#Hant"
    override val script = "Hant"

    override val numbers get() = NumberLanguage("zh_Hant")

    override val list get() = ListLanguage(ellipsis, "zh_Hant")

    override val measurementUnits get() = MeasurementUnitLanguage("zh_Hant")
}

private val languageZh_HANT = LanguageZh_HANT()

val Language.Companion.zh_HANT: LanguageZh_HANT
    get() = languageZh_HANT

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Ukrainian. Its locales, LanguageUk_*, narrow the sections below, which read CLDR's "uk" data.
 */
open class LanguageUk : Language() {
    override val code = "uk"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("uk")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("uk")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("uk")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()
}

private val languageUk = LanguageUk()

val Language.Companion.uk: LanguageUk
    get() = languageUk

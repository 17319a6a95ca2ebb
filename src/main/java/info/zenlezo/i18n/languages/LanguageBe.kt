package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Belarusian. Its locales, LanguageBe_*, narrow the sections below, which read CLDR's "be" data.
 */
open class LanguageBe : Language() {
    override val code = "be"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("be")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("be")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("be")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()
}

private val languageBe = LanguageBe()

val Language.Companion.be: LanguageBe
    get() = languageBe

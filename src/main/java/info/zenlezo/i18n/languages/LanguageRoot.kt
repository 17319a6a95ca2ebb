package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * The root locale: CLDR's data that all languages share.
 */
class LanguageRoot : Language() {
    override val code = "root"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("root")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("root")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("root")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()
}

private val languageRoot = LanguageRoot()

val Language.Companion.root: LanguageRoot
    get() = languageRoot

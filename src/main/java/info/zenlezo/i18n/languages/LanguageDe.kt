/*
 * Builds the German sections anew on each read, all from the fixed "de" locale; the nested open
 * classes are the types locale subclasses can extend, and one instance backs Language.de.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * German. Its locales, LanguageDe_*, narrow the sections below, which read CLDR's "de" data.
 */
open class LanguageDe : Language() {
    override val code = "de"
    /**
     * Typed String?, since a type inferred from null would keep subclasses from overriding it with
     * a territory.
     */
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("de")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("de")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("de")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()
}

private val languageDe = LanguageDe()

val Language.Companion.de: LanguageDe
    get() = languageDe

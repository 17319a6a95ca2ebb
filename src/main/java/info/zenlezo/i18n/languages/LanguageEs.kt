/*
 * Builds the Spanish sections, and an RBNFEs, anew on each read, all from the fixed "es" locale;
 * the nested open classes are the types locale subclasses can extend, and one instance backs
 * Language.es.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFEs
import info.zenlezo.i18n.units.CldrMeasurementUnitLanguage

/**
 * Spanish. Its locales, LanguageEs_*, narrow the sections below, which read CLDR's "es" data.
 */
open class LanguageEs : Language() {
    override val code = "es"
    override val territory: String? = null
    override val script: String? = null

    open class NumberLanguage : Language.NumberLanguage("es")

    open class EllipsisLanguage

    open class ListLanguage(ellipsis: EllipsisLanguage) : Language.ListLanguage("es")

    open class MeasurementUnitLanguage : CldrMeasurementUnitLanguage("es")

    override val numbers get() = NumberLanguage()

    open val ellipsis get() = EllipsisLanguage()

    /**
     * Reads the open ellipsis getter only when list itself is read, so a subclass's override is
     * seen after construction, not during it.
     */
    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()

    open val rbnf get() = RBNFEs(this)
}

private val languageEs = LanguageEs()

val Language.Companion.es: LanguageEs
    get() = languageEs

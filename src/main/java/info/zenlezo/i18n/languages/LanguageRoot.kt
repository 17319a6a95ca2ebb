/*
 * Defines the root locale: code "root" with no territory or script. Its getters build sections for
 * the "root" data on each read. The class is final, and Language.root hands out one shared
 * instance.
 */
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

    override val numbers get() = NumberLanguage("root")

    override val list get() = ListLanguage("root")

    override val measurementUnits get() = CldrMeasurementUnitLanguage("root")
}

private val languageRoot = LanguageRoot()

val Language.Companion.root: LanguageRoot
    get() = languageRoot

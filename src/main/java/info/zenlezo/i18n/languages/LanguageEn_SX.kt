/*
 * Defines the en_SX variant of LanguageEn and exposes one shared instance as
 * Language.Companion.en_SX. The nested classes only subclass LanguageEn's helpers, so the getters
 * can return these narrower types.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

class LanguageEn_SX : LanguageEn() {
    /**
     * This is a var on the shared instance, so setting it changes script for every user of en_SX.
     */
    override var script: String? = null

    override val code: String = "en_SX"

    override val territory: String = "SX"

    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    /**
     * Each read builds new objects, including a fresh ellipsis.
     */
    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()

    override val numbers: NumberLanguage
        get() = NumberLanguage()

    class EllipsisLanguage : LanguageEn.EllipsisLanguage()

    class ListLanguage(
        ellipsis: EllipsisLanguage
    ) : LanguageEn.ListLanguage(ellipsis)

    class MeasurementUnitLanguage : LanguageEn.MeasurementUnitLanguage()

    class NumberLanguage : LanguageEn.NumberLanguage()
}

private val languageEn_SX = LanguageEn_SX()

val Language.Companion.en_SX: LanguageEn_SX
    get() = languageEn_SX

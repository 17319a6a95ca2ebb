/*
 * Defines the en_TO variant of LanguageEn and exposes one shared instance as
 * Language.Companion.en_TO. The nested classes only subclass LanguageEn's helpers, so the getters
 * can return these narrower types.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

class LanguageEn_TO : LanguageEn() {
    /**
     * This is a var on the shared instance, so setting it changes script for every user of en_TO.
     */
    override var script: String? = null

    override val code: String = "en_TO"

    override val territory: String = "TO"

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

private val languageEn_TO = LanguageEn_TO()

val Language.Companion.en_TO: LanguageEn_TO
    get() = languageEn_TO

/*
 * Describes English for territory GM. It fixes the code and territory, leaves the script null, and
 * returns subclasses of LanguageEn's helper classes, which keep every inherited behaviour
 * unchanged.
 */
package info.zenlezo.i18n.languages

/** Language representation for language tag en-GM */
class LanguageEn_GM internal constructor() : LanguageEn() {
    override val code: String = "en_GM"
    override val territory: String = "GM"
    override val script: String? = null

    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    /**
     * Each read builds a new ListLanguage around a fresh EllipsisLanguage from the getter above.
     */
    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()

    override val numbers: NumberLanguage
        get() = NumberLanguage()

    class EllipsisLanguage : LanguageEn.EllipsisLanguage()

    class ListLanguage(ellipsis: EllipsisLanguage) : LanguageEn.ListLanguage(ellipsis)

    class MeasurementUnitLanguage : LanguageEn.MeasurementUnitLanguage()

    class NumberLanguage : LanguageEn.NumberLanguage()
}

/*
 * Defines the en_NG English variant: fixed code and territory, no script, and formatting
 * components built from nested subclasses that inherit everything from their LanguageEn parents.
 * Each getter builds a new object on every read.
 */
package info.zenlezo.i18n.languages

class LanguageEn_NG : LanguageEn() {
    override val code: String = "en_NG"

    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    /**
     * Each read also calls the ellipsis getter, so the list gets its own fresh EllipsisLanguage.
     */
    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val territory: String = "NG"
    override val script: String? = null

    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()

    override val numbers: NumberLanguage
        get() = NumberLanguage()

    class EllipsisLanguage : LanguageEn.EllipsisLanguage()
    class ListLanguage(ellipsis: EllipsisLanguage) : LanguageEn.ListLanguage(ellipsis)
    class MeasurementUnitLanguage : LanguageEn.MeasurementUnitLanguage()
    class NumberLanguage : LanguageEn.NumberLanguage()
}

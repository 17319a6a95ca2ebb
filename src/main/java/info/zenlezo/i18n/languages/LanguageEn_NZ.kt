/*
 * Defines the en_NZ English variant: code, territory NZ and a null script, with ellipsis, list,
 * measurement unit and number components that change nothing in their LanguageEn parents.
 */
package info.zenlezo.i18n.languages

class LanguageEn_NZ : LanguageEn() {
    override val code: String = "en_NZ"

    /**
     * The override narrows the return type to the nested class, and the getter allocates a new one
     * on every access.
     */
    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val territory: String = "NZ"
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

/*
 * Defines en_GB as English for territory GB with no script, taking the number, ellipsis, list and
 * measurement-unit behaviour unchanged from LanguageEn through empty subclasses.
 */
package info.zenlezo.i18n.languages

class LanguageEn_GB : LanguageEn() {
    override val code = "en_GB"
    override val script: String? = null
    override val territory = "GB"

    class NumberLanguage : LanguageEn.NumberLanguage()

    class EllipsisLanguage : LanguageEn.EllipsisLanguage()

    class ListLanguage(ellipsis: EllipsisLanguage) : LanguageEn.ListLanguage(ellipsis)

    class MeasurementUnitLanguage : LanguageEn.MeasurementUnitLanguage()

    /**
     * Each getter builds a new object on every access, and list gets its own fresh ellipsis by
     * calling the ellipsis getter.
     */
    override val numbers: NumberLanguage
        get() = NumberLanguage()

    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()
}

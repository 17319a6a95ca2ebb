/*
 * Defines en_SG as a LanguageEn subclass that sets its code and territory and leaves script null.
 * Each nested class is an empty subclass of the matching LanguageEn sub-language.
 */
package info.zenlezo.i18n.languages

class LanguageEn_SG : LanguageEn() {
    override val script: String? = null
    override val code = "en_SG"
    override val territory = "SG"

    class EllipsisLanguage : LanguageEn.EllipsisLanguage()

    class ListLanguage(ellipsis: EllipsisLanguage) : LanguageEn.ListLanguage(ellipsis)

    class MeasurementUnitLanguage : LanguageEn.MeasurementUnitLanguage()

    class NumberLanguage : LanguageEn.NumberLanguage()

    /**
     * Each getter read creates a new object, so nothing is cached, and list builds its own
     * ellipsis.
     */
    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()

    override val numbers: NumberLanguage
        get() = NumberLanguage()
}

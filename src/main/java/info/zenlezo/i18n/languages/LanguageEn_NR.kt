/*
 * Defines the en_NR English variant with territory NR and no script. Its nested component classes
 * add no members, so output matches LanguageEn, and every getter returns a newly built instance.
 */
package info.zenlezo.i18n.languages

class LanguageEn_NR : LanguageEn() {
    override val code: String = "en_NR"

    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    /**
     * The ellipsis passed in is a new object from its getter, not one stored on this instance.
     */
    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val territory: String = "NR"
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

/*
 * Defines the en_PH English variant with territory PH and no script. It relies fully on the
 * LanguageEn behaviour through empty nested subclasses, which each getter builds again on every
 * read.
 */
package info.zenlezo.i18n.languages

class LanguageEn_PH : LanguageEn() {
    override val code: String = "en_PH"

    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    /**
     * This constructs the list formatter around a new ellipsis object from the getter above.
     */
    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val territory: String = "PH"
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

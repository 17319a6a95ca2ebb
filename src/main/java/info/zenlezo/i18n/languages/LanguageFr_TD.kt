/*
 * Defines the French language for territory TD, inheriting all French behaviour through nested
 * subclasses of each French component that add nothing.
 */
package info.zenlezo.i18n.languages

class LanguageFr_TD : LanguageFr() {
    override val code: String
        get() = "fr_TD"
    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()
    /**
     * Each read builds a new list object around a newly built ellipsis, so two reads never share
     * the same instance.
     */
    override val list: ListLanguage
        get() = ListLanguage(ellipsis)
    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()
    override val numbers: NumberLanguage
        get() = NumberLanguage()
    override var script: String? = null
    override val territory: String
        get() = "TD"

    class EllipsisLanguage : LanguageFr.EllipsisLanguage()
    class ListLanguage(ellipsis: EllipsisLanguage) : LanguageFr.ListLanguage(ellipsis)
    class MeasurementUnitLanguage : LanguageFr.MeasurementUnitLanguage()
    class NumberLanguage : LanguageFr.NumberLanguage()
}

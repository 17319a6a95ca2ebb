/*
 * Sets the fr_CG code and CG territory, and inherits every formatting rule from LanguageFr through
 * empty nested subclasses. Each getter below builds a new helper object on every access rather
 * than caching one.
 */
package info.zenlezo.i18n.languages

class LanguageFr_CG : LanguageFr() {
    override val code: String = "fr_CG"
    override val script: String? = null
    override val territory: String = "CG"

    override val ellipsis
        get() = EllipsisLanguage()

    /**
     * Reads the ellipsis getter, so each list access also makes a new EllipsisLanguage.
     */
    override val list
        get() = ListLanguage(ellipsis)

    override val measurementUnits
        get() = MeasurementUnitLanguage()

    override val numbers
        get() = NumberLanguage()

    class EllipsisLanguage : LanguageFr.EllipsisLanguage()
    class ListLanguage(ellipsis: LanguageFr_CG.EllipsisLanguage) :
        LanguageFr.ListLanguage(ellipsis)

    class MeasurementUnitLanguage : LanguageFr.MeasurementUnitLanguage()
    class NumberLanguage : LanguageFr.NumberLanguage()
}

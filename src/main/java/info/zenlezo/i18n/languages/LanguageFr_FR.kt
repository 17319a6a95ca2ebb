/*
 * Gives the fr_FR locale its code and FR territory while delegating all ellipsis, list, unit and
 * number behaviour to LanguageFr. Every property read constructs new helper objects instead of
 * reusing earlier ones.
 */
package info.zenlezo.i18n.languages

class LanguageFr_FR : LanguageFr() {
    override val code: String = "fr_FR"
    override val script: String? = null
    override val territory: String = "FR"

    override val ellipsis
        get() = EllipsisLanguage()

    /**
     * Calling the ellipsis getter here means each list gets its own new EllipsisLanguage.
     */
    override val list
        get() = ListLanguage(ellipsis)

    override val measurementUnits
        get() = MeasurementUnitLanguage()

    override val numbers
        get() = NumberLanguage()

    class EllipsisLanguage : LanguageFr.EllipsisLanguage()
    class ListLanguage(ellipsis: LanguageFr_FR.EllipsisLanguage) :
        LanguageFr.ListLanguage(ellipsis)

    class MeasurementUnitLanguage : LanguageFr.MeasurementUnitLanguage()
    class NumberLanguage : LanguageFr.NumberLanguage()
}

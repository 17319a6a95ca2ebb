/*
 * Identifies the locale as fr_CM with territory CM and no script, otherwise relying entirely on
 * LanguageFr behaviour. The getters are not cached, so repeated reads yield distinct but
 * equivalent helper objects.
 */
package info.zenlezo.i18n.languages

class LanguageFr_CM : LanguageFr() {
    override val code: String = "fr_CM"
    override val script: String? = null
    override val territory: String = "CM"

    override val ellipsis
        get() = EllipsisLanguage()

    /**
     * The list helper receives a freshly built ellipsis from the getter, not a stored one.
     */
    override val list
        get() = ListLanguage(ellipsis)

    override val measurementUnits
        get() = MeasurementUnitLanguage()

    override val numbers
        get() = NumberLanguage()

    class EllipsisLanguage : LanguageFr.EllipsisLanguage()
    class ListLanguage(ellipsis: LanguageFr_CM.EllipsisLanguage) :
        LanguageFr.ListLanguage(ellipsis)

    class MeasurementUnitLanguage : LanguageFr.MeasurementUnitLanguage()
    class NumberLanguage : LanguageFr.NumberLanguage()
}

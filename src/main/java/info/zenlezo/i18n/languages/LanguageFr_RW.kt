/*
 * The fr_RW variant inherits everything from LanguageFr and sets only its code, its territory and
 * a null script. Its four nested classes add nothing of their own, and each getter below builds a
 * new instance on every access.
 */
package info.zenlezo.i18n.languages

public class LanguageFr_RW : LanguageFr() {
    override val code: String
        get() = "fr_RW"

    override val territory: String
        get() = "RW"

    override val script: String?
        get() = null

    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    /**
     * Reading ellipsis here builds another new EllipsisLanguage, so the list gets its own
     * instance.
     */
    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()

    override val numbers: NumberLanguage
        get() = NumberLanguage()

    public class EllipsisLanguage : LanguageFr.EllipsisLanguage()

    public class ListLanguage(ellipsis: EllipsisLanguage) : LanguageFr.ListLanguage(ellipsis)

    public class MeasurementUnitLanguage : LanguageFr.MeasurementUnitLanguage()

    public class NumberLanguage : LanguageFr.NumberLanguage()
}

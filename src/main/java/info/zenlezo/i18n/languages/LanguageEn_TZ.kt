/*
 * Defines the English locale for territory TZ with a null script. Its nested ellipsis, list,
 * measurement-unit and number classes add nothing to the LanguageEn classes they extend. It only
 * overrides the code, the territory and which nested types are built.
 */
package info.zenlezo.i18n.languages

public class LanguageEn_TZ : LanguageEn() {
    public override val script: String? = null
    public override val code: String = "en_TZ"
    public override val territory: String = "TZ"

    /**
     * Each read builds a new instance, and nothing is cached.
     */
    public override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    /**
     * Reading this also reads ellipsis, so each list gets its own new ellipsis object.
     */
    public override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    public override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()

    public override val numbers: NumberLanguage
        get() = NumberLanguage()

    public class EllipsisLanguage : LanguageEn.EllipsisLanguage() {
    }

    public class ListLanguage(
        ellipsis: EllipsisLanguage,
    ) : LanguageEn.ListLanguage(
        ellipsis
    ) {
    }

    public class MeasurementUnitLanguage : LanguageEn.MeasurementUnitLanguage() {
    }

    public class NumberLanguage : LanguageEn.NumberLanguage() {
    }
}

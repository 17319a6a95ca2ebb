/*
 * Defines Spanish for territory ES on top of LanguageEs, with script left null. Every nested
 * component class is an empty subclass, so all formatting behaviour is inherited unchanged. The
 * overrides only narrow the return types to these nested classes.
 */
package info.zenlezo.i18n.languages

/**
 * Spanish (España)
 */
public class LanguageEs_ES : LanguageEs() {

    override val code: String
        get() = "es_ES"

    override val script: String?
        get() = null

    override val territory: String
        get() = "ES"

    /**
     * Component getters create a new object on every read, and none is cached.
     */
    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()

    override val numbers: NumberLanguage
        get() = NumberLanguage()

    public class EllipsisLanguage : LanguageEs.EllipsisLanguage()

    public class ListLanguage(ellipsis: EllipsisLanguage) : LanguageEs.ListLanguage(ellipsis)

    public class MeasurementUnitLanguage : LanguageEs.MeasurementUnitLanguage()

    public class NumberLanguage : LanguageEs.NumberLanguage()
}

/*
 * Defines Spanish for territory EC on top of LanguageEs, with script left null. Each component is
 * a nested subclass of the matching base component, so the overridden properties return these
 * narrower types. Of the nested classes, only NumberLanguage overrides anything. Every getter
 * builds a fresh component object on each access.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.NumberSymbols

/**
 * Spanish (ecuador)
 */
public class LanguageEs_EC : LanguageEs() {

    override val code: String
        get() = "es_EC"

    override val script: String?
        get() = null

    override val territory: String
        get() = "EC"

    override val ellipsis: EllipsisLanguage
        get() = EllipsisLanguage()

    /**
     * The list receives a newly built ellipsis from the ellipsis getter, so no list shares its
     * ellipsis with another read.
     */
    override val list: ListLanguage
        get() = ListLanguage(ellipsis)

    override val measurementUnits: MeasurementUnitLanguage
        get() = MeasurementUnitLanguage()

    override val numbers: NumberLanguage
        get() = NumberLanguage()

    public class EllipsisLanguage : LanguageEs.EllipsisLanguage() {

    }

    public class ListLanguage(ellipsis: EllipsisLanguage) : LanguageEs.ListLanguage(ellipsis) {

    }

    public class MeasurementUnitLanguage : LanguageEs.MeasurementUnitLanguage() {

    }

    /**
     * The symbols are derived from a separately constructed base NumberLanguage, and copy fills
     * the first two parameters by position.
     */
    public class NumberLanguage : LanguageEs.NumberLanguage() {

        // Base Spanish symbols with the first two (decimal and grouping separators) replaced
        override val symbols: NumberSymbols = LanguageEs.NumberLanguage().symbols.copy(
            ",", "."
        )
    }
}

/*
 * Makes an English variant for territory AI by subclassing LanguageEn and overriding only code,
 * territory and a null script. Each empty nested class just narrows its parent's type.
 */
package info.zenlezo.i18n.languages

public class LanguageEn_AI(
) : LanguageEn() {
    override val code: String
        get() = "en_AI"
    override val territory: String
        get() = "AI"
    override val script: String?
        get() = null

    public class EllipsisLanguage() : LanguageEn.EllipsisLanguage() {

    }

    /**
     * Builds a new instance on every read, so two reads are never the same object.
     */
    override public val ellipsis: EllipsisLanguage get() = EllipsisLanguage()

    public class ListLanguage(
        ellipsis: EllipsisLanguage
    ) : LanguageEn.ListLanguage(
        ellipsis = ellipsis,
    ) {

    }

    /**
     * Each read also gets a fresh ellipsis from the getter above.
     */
    override public val list: ListLanguage get() = ListLanguage(
        ellipsis = this.ellipsis
    )

    public class MeasurementUnitLanguage() : LanguageEn.MeasurementUnitLanguage() {

    }

    override public val measurementUnits: MeasurementUnitLanguage get() = MeasurementUnitLanguage()

    public class NumberLanguage() : LanguageEn.NumberLanguage() {

    }

    override public val numbers: NumberLanguage get() = NumberLanguage()
}

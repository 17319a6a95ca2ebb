/*
 * Makes a German variant for territory LU by subclassing LanguageDe and overriding only code,
 * territory and a null script. Each empty nested class just narrows its parent's type.
 */
package info.zenlezo.i18n.languages

public class LanguageDe_LU(
) : LanguageDe() {
    override val code: String
        get() = "de_LU"
    override val territory: String
        get() = "LU"
    override val script: String?
        get() = null

    public class EllipsisLanguage() : LanguageDe.EllipsisLanguage() {

    }

    /**
     * Builds a new instance on every read, so two reads are never the same object.
     */
    override public val ellipsis: EllipsisLanguage get() = EllipsisLanguage()

    public class ListLanguage(
        ellipsis: EllipsisLanguage
    ) : LanguageDe.ListLanguage(
        ellipsis = ellipsis,
    ) {

    }

    /**
     * Each read also gets a fresh ellipsis from the getter above.
     */
    override public val list: ListLanguage get() = ListLanguage(
        ellipsis = this.ellipsis
    )

    public class MeasurementUnitLanguage() : LanguageDe.MeasurementUnitLanguage() {

    }

    override public val measurementUnits: MeasurementUnitLanguage get() = MeasurementUnitLanguage()

    public class NumberLanguage() : LanguageDe.NumberLanguage() {

    }

    override public val numbers: NumberLanguage get() = NumberLanguage()
}

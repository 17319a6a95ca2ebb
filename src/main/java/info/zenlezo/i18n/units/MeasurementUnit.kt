package info.zenlezo.i18n.units

import info.zenlezo.i18n.Case
import info.zenlezo.i18n.FormatLength
import info.zenlezo.i18n.Formattable
import info.zenlezo.i18n.Gender
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.MultiLengthGenderedPattern
import info.zenlezo.i18n.PluralString
import info.zenlezo.i18n.languages.root

/**
 * Represents a unit of measurement implementing this library's plurality system and formatted output.
 */
interface MeasurementUnit : Formattable {

    /**
     * Unit of measurement expressed in standard technical metric.
     */
    val unitName: String

    /**
     * Unit of measurement value expressed in standard technical metric.
     */
    val value: Double

    /**
     * Base unit of measurement from the group.
     */
    val baseUnitValue: Double

    /**
     * String key of measured characteristic from the group.
     */
    val measurement: String

    /**
     * Formatted output for the value of this unit in a specific language, case, length and a value formatter.
     * Gender of the value will be deduced from the resources of the target language.
     *
     * @param language Target language.
     * @param case Grammatical case of the value and the measurement unit 'one'.
     * @param length Length variant of the measurement unit 'one'.
     * @param format Formatting expression for the number.
     * @return Formatted value and unit.
     */
    fun format(
        language: Language,
        case: Case,
        length: FormatLength,
        format: (Gender?, Case, Double) -> String = { _, _, d -> d.toString() }
    ): String {
        val formatters = formatters(language.measurementUnits)
        // The gender comes from the unit's patterns so that number words can agree with the unit.
        val formattedValue = format(formatters.gender, case, value)
        // The plural form is chosen from the raw value, not the formatted text, so a formatter
        // that rounds 1.5 to "2" still gets the plural form for 1.5.
        return formatters.formatter(case, length).format(
            PluralString(
                formattedValue,
                language.pluralFormChooser.pluralForm(value)
            )
        )
    }

    /**
     * Get [MultiLengthGenderedPattern] formatters apt for using in this group.
     */
    fun formatters(language: MeasurementUnitLanguage): MultiLengthGenderedPattern

    override fun format(language: Language, case: Case, length: FormatLength): String {
        // The formatter lambda is passed explicitly because a three-argument call here would
        // resolve to this override rather than the default-argument overload, and it would recurse
        // without end.
        return format(language, case, length) { _, _, v -> v.toString() }
    }

    /**
     * Debug representation of this unit.
     */
    fun toDebugString(): String {
        return try {
            format(Language.root, Case.Nominative, FormatLength.Long)
        } catch (e: NotImplementedError) {
            value.toString()
        }
    }
}

package info.zenlezo.i18n

import com.ibm.icu.util.ULocale
import info.zenlezo.i18n.units.MeasurementUnit

/**
 * Joins items by a locale's "and" list patterns in the given length.
 */
class ListFormatter(private val locale: ULocale) {
    fun <T> format(items: Collection<T>, length: FormatLength, transform: (T) -> String): String {
        val width = when (length) {
            FormatLength.Long -> com.ibm.icu.text.ListFormatter.Width.WIDE
            FormatLength.Short -> com.ibm.icu.text.ListFormatter.Width.SHORT
            FormatLength.Narrow -> com.ibm.icu.text.ListFormatter.Width.NARROW
        }
        return com.ibm.icu.text.ListFormatter.getInstance(locale, com.ibm.icu.text.ListFormatter.Type.AND, width)
            .format(items.map(transform))
    }
}

/**
 * Writes each unit in the language, case and length, its number by format (which gets the unit's
 * gender, if any, and the case), and joins them as a list, e.g. "one minute and thirty seconds".
 */
fun Collection<MeasurementUnit>.joinToStringLocalized(
    language: Language,
    case: Case = Case.Nominative,
    formatLength: FormatLength = FormatLength.Long,
    format: (Gender?, Case, Double) -> String,
): String = language.list.formatter.format(this, formatLength) { it.format(language, case, formatLength, format) }

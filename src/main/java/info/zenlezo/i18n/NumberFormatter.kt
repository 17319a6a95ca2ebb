package info.zenlezo.i18n

import com.ibm.icu.text.DecimalFormat
import com.ibm.icu.text.DecimalFormatSymbols
import com.ibm.icu.util.ULocale
import java.math.MathContext

/**
 * Writes a number as text, e.g. in words by a spell-out rule set.
 */
interface NumberFormatter {
    fun format(value: Long): String

    fun format(value: Double): String

    fun format(value: Int): String = format(value.toLong())
}

/**
 * The separators a language writes numbers with.
 */
data class NumberSymbols(val decimal: String, val group: String)

/**
 * Writes a number in digits with the given symbols, digit counts and grouping; a grouping size of 0
 * writes no group separators.
 */
class DecimalNumberFormatter(
    minimumIntegerDigits: Int,
    minimumFractionDigits: Int,
    maximumFractionDigits: Int,
    primaryGroupingSize: Int,
    secondaryGroupingSize: Int,
    symbols: NumberSymbols,
) : NumberFormatter {
    private val format = DecimalFormat().also {
        it.decimalFormatSymbols = DecimalFormatSymbols(ULocale.ROOT).apply {
            decimalSeparatorString = symbols.decimal
            groupingSeparatorString = symbols.group
        }
        it.minimumIntegerDigits = minimumIntegerDigits
        it.minimumFractionDigits = minimumFractionDigits
        it.maximumFractionDigits = maximumFractionDigits
        it.isGroupingUsed = primaryGroupingSize > 0
        it.groupingSize = primaryGroupingSize
        it.secondaryGroupingSize = secondaryGroupingSize
    }

    override fun format(value: Long): String = format.format(value)

    override fun format(value: Double): String = format.format(value)
}

/**
 * The rule a value falls under: the largest of the rules' base values that is not above it, or
 * null when every base value is above it (a negative value, for one).
 */
fun bestDenominatorOrNull(denominators: List<Number>, value: Double): Long? =
    denominators.map { it.toLong() }.filter { it <= value }.maxOrNull()

/**
 * Spells the digits of a fraction one by one, e.g. 0.25 as "two five"; a fraction of 0 gives the
 * word for 0. The fraction is rounded to 10 significant digits, which drops the error of the
 * subtraction that usually gives it.
 */
fun formatFractionalPartByDigit(formatter: NumberFormatter, fraction: Double, separator: String): String =
    fraction.toBigDecimal().round(MathContext(10)).stripTrailingZeros().toPlainString()
        .substringAfter('.', "").ifEmpty { "0" }
        .map { formatter.format(it.digitToInt().toLong()) }
        .joinToString(separator)

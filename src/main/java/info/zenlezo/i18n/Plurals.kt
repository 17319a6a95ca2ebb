package info.zenlezo.i18n

import com.ibm.icu.text.PluralRules

/**
 * CLDR plural categories.
 */
enum class PluralForm {
    Zero,
    One,
    Two,
    Few,
    Many,
    Other,
}

/**
 * One text per plural form; "other" is required and stands in for a form that has none.
 */
class Plurals(
    val zero: String? = null,
    val one: String? = null,
    val two: String? = null,
    val few: String? = null,
    val many: String? = null,
    val other: String,
) {
    operator fun get(form: PluralForm): String? = when (form) {
        PluralForm.Zero -> zero
        PluralForm.One -> one
        PluralForm.Two -> two
        PluralForm.Few -> few
        PluralForm.Many -> many
        PluralForm.Other -> other
    }
}

/**
 * A formatted number together with the plural form its value takes.
 */
class PluralString(val value: String, val form: PluralForm)

/**
 * Patterns with a "{0}" placeholder, e.g. "{0} minutes", one per plural form.
 */
class PluralPattern(val plurals: Plurals) {
    fun format(value: PluralString): String = (plurals[value.form] ?: plurals.other).replace("{0}", value.value)
}

/**
 * Picks the plural form of a number by a locale's plural rules.
 */
class PluralFormChooser(private val rules: PluralRules) {
    fun pluralForm(value: Double): PluralForm =
        PluralForm.valueOf(rules.select(value).replaceFirstChar { it.uppercaseChar() })
}

/**
 * A unit's gender and its plural patterns per case.
 */
class GenderedPattern(val gender: Gender? = null, val cases: Cases<PluralPattern>)

/**
 * A unit's patterns in the three lengths. The second constructor takes a parent's patterns and
 * replaces the lengths it is given.
 */
class MultiLengthGenderedPattern(val long: GenderedPattern, val short: GenderedPattern, val narrow: GenderedPattern) {
    constructor(
        parent: MultiLengthGenderedPattern,
        long: GenderedPattern? = null,
        short: GenderedPattern? = null,
        narrow: GenderedPattern? = null,
    ) : this(long ?: parent.long, short ?: parent.short, narrow ?: parent.narrow)

    /**
     * The unit's gender, as the long pattern gives it.
     */
    val gender: Gender?
        get() = long.gender

    /**
     * The patterns for the case in that length, or the nominative ones where the case has none.
     */
    fun formatter(case: Case, length: FormatLength): PluralPattern {
        val cases = when (length) {
            FormatLength.Long -> long.cases
            FormatLength.Short -> short.cases
            FormatLength.Narrow -> narrow.cases
        }
        return cases[case] ?: cases.nominative
    }
}

/*
 * Spells out numbers as German words for de_CH by overriding RBNFDe's spell-out formatters with a
 * private set of rule objects. Each rule is an inner NumberFormatter that splits a Long at fixed
 * units (hundert, tausend, Million, Milliarde, Billion, Billiarde) into a count and a remainder.
 * It spells the count with another rule and the remainder with itself, so the rules call one
 * another through one shared SpelloutRules instance. Values below 100 end in spelloutNumbering,
 * most rules print values of 10^18 and more as digits, and negatives get a "minus " prefix. The
 * ordinal rules reuse the cardinal words and add endings through Ste and Ste2.
 */
package info.zenlezo.i18n.rbnf

import info.zenlezo.i18n.DecimalNumberFormatter
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.NumberFormatter
import info.zenlezo.i18n.bestDenominatorOrNull
import info.zenlezo.i18n.formatFractionalPartByDigit
import info.zenlezo.i18n.languages.de_CH
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlin.math.truncate

/**
 * Takes the language in its constructor, with Language.de_CH as the default, and passes it to
 * RBNFDe. The spell-out properties at the bottom are overrides with getters, so any code that
 * reads them through RBNFDe gets these de_CH rules by ordinary virtual dispatch.
 */
class RBNFDe_ch(
    language: Language = Language.de_CH,
) : RBNFDe(language) {
    /**
     * Groups one instance of every rule so the rules can reach each other by field name. Each rule
     * is an inner class, so it can also read the enclosing formatter's language, which supplies
     * the number symbols for digit output. No rule declares a var, so the one SpelloutRules held
     * by an RBNFDe_ch serves every call without per-call state.
     */
    @Suppress("PropertyName")
    private inner class SpelloutRules {
        /**
         * Fields are created in declaration order, but no rule calls another while it is being
         * constructed. The references between rules are followed only inside format calls, so
         * reordering these lines changes nothing. Each field is the single instance that every
         * cross-call uses; for example, spelloutOrdinal calls ste, and ste calls back into
         * spelloutOrdinal.
         */
        val spelloutNumberingYear = SpelloutNumberingYear()
        val spelloutNumbering = SpelloutNumbering()
        val spelloutCardinalNeuter = SpelloutCardinalNeuter()
        val spelloutCardinalMasculine = SpelloutCardinalMasculine()
        val spelloutCardinalFeminine = SpelloutCardinalFeminine()
        /**
         * The N, R, S and M cardinal rules differ only in their word for a standalone one
         * ("einen", "einer", "eines", "einem") and in their exception text. Their range tests,
         * their choice of helper rule for each count and their separators are the same, so a
         * change to one of them usually has to be made in all four.
         */
        val spelloutCardinalN = SpelloutCardinalN()
        val spelloutCardinalR = SpelloutCardinalR()
        val spelloutCardinalS = SpelloutCardinalS()
        val spelloutCardinalM = SpelloutCardinalM()
        /**
         * ste and ste2 are used only by SpelloutOrdinal to end an ordinal after a unit word.
         * SpelloutRules is private, so these two helpers cannot be reached from outside this class
         * and are not exposed through the overridden properties.
         */
        val ste = Ste()
        val ste2 = Ste2()
        /**
         * spelloutOrdinal is the base for the four suffixed ordinal rules that follow; they append
         * "n", "r", "s" or "m" to its output.
         */
        val spelloutOrdinal = SpelloutOrdinal()
        val spelloutOrdinalN = SpelloutOrdinalN()
        val spelloutOrdinalR = SpelloutOrdinalR()
        val spelloutOrdinalS = SpelloutOrdinalS()
        val spelloutOrdinalM = SpelloutOrdinalM()

        /**
         * Spells cardinals with "eine" as its one, both for 1 itself and for a remainder of
         * exactly 1 after a unit. For example, 101 becomes masculine "ein", then "hundert", then
         * "eine", with the parts joined by soft hyphens. The other cardinal rules call this rule
         * for the count in front of Millionen, Milliarden, Billionen and Billiarden, so any change
         * here alters those counts in every form. For that count, this rule calls its own format.
         */
        inner class SpelloutCardinalFeminine : NumberFormatter {
            // A negative value becomes "minus " followed by the text for its magnitude, so -2.5
            // reads "minus " plus the text for 2.5. Every non-negative value, including a whole
            // one such as 3.0, goes through formatImproperFraction and so gets a "Komma" part.
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            // Tests the ranges in ascending order and builds the text from a count (the value
            // divided by the unit) and a remainder (the value modulo the unit). Each part is a
            // recursive call on a strictly smaller number, and the recursion ends in
            // spelloutNumbering's fixed words. Example, 345: 345 / 100 = 3 gives masculine "drei"
            // and then "hundert". 345 % 100 = 45 is not zero, so format(45) follows, giving
            // "fünfundvierzig" with its parts joined by soft hyphens.
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                // Zero and one are handled before any range test. Here 1 returns "eine", whereas
                // 21 falls into the 2..99 branch and comes back from spelloutNumbering as
                // "einundzwanzig". The feminine word therefore appears only where the whole value,
                // or a remainder after a unit, is exactly 1.
                return if (value == 0L) {
                    "null"
                } else if (value == 1L) {
                    "eine"
                } else if (value in 2..99) {
                    // Numbers from 2 to 99 are spelled the same in every cardinal form, so they
                    // are delegated. For 21 to 99, spelloutNumbering asks the masculine rule only
                    // for the units digit 1 to 9, and that rule answers 1 itself and sends 2 to 9
                    // back to fixed words, so this mutual recursion ends.
                    spelloutNumbering.format(value)
                } else if (value in 100..999) {
                    "${spelloutCardinalMasculine.format(value / 100)}\u00adhundert" +
                            if (value % 100 != 0L) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }
                } else if (value in 1000..999_999) {
                    "${spelloutCardinalMasculine.format(value / 1000)}\u00adtausend" +
                            if (value % 1000 != 0L) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000..1_999_999) {
                    "eine Million" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000..999_999_999) {
                    "${format(value / 1_000_000)} Millionen" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000..1_999_999_999) {
                    "eine Milliarde" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000..999_999_999_999) {
                    "${format(value / 1_000_000_000)} Milliarden" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000..1_999_999_999_999) {
                    "eine Billion" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000..999_999_999_999_999) {
                    "${format(value / 1_000_000_000_000)} Billionen" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000_000..1_999_999_999_999_999) {
                    "eine Billiarde" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000_000..999_999_999_999_999_999) {
                    "${format(value / 1_000_000_000_000_000)} Billiarden" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value >= 1_000_000_000_000_000_000) {
                    // Values from 10^18 up to Long.MAX_VALUE are not spelled out. They are written
                    // as digits by a DecimalNumberFormatter built from fixed arguments and the
                    // language's number symbols, and a new formatter is created on each such call.
                    DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                } else {
                    throw UnsupportedOperationException("spelloutCardinalFeminine only supports numbers >= 0")
                }
            }

            // Picks a branch from the result of bestDenominatorOrNull over the same thresholds the
            // Long chain uses, then builds the text from the Double itself. A null result makes
            // the !! throw a NullPointerException, and a result outside the listed constants
            // reaches the IllegalStateException branch. Each branch computes its count as the
            // constant times value, truncated by toLong. It adds a tail unless that product is
            // exactly 1.0, and the tail formats value modulo the unit through the Double overload.
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(
                    listOf(
                        0,
                        1,
                        2,
                        100,
                        1000,
                        1_000_000,
                        2_000_000,
                        1_000_000_000,
                        2_000_000_000,
                        1_000_000_000_000,
                        2_000_000_000_000,
                        1_000_000_000_000_000,
                        2_000_000_000_000_000,
                        1_000_000_000_000_000_000,
                    ),
                    value,
                )!!) {
                    0L -> "null"
                    1L -> "eine"
                    2L -> spelloutNumbering.format(value)
                    // In the 100 branch, the count 100 * value is cut to a Long and spelled by the
                    // masculine rule, followed by "hundert" after a soft hyphen. A soft hyphen and
                    // the Double formatting of value % 100 follow only when 100 * value is not
                    // 1.0. The 1000 branch has the same shape with "tausend".
                    100L -> "${spelloutCardinalMasculine.format((100 * value).toLong())}\u00adhundert" +
                            if (100 * value != 1.0) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }

                    1000L -> "${spelloutCardinalMasculine.format((1000 * value).toLong())}\u00adtausend" +
                            if (1000 * value != 1.0) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }

                    1_000_000L -> "eine Million" +
                            if (1_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    // Here the count is spelled by this rule's own Long format. The other cardinal
                    // rules send the same count to spelloutCardinalFeminine, so all forms spell
                    // the number before Millionen with the same words.
                    2_000_000L -> "${format((2_000_000 * value).toLong())} Millionen" +
                            if (2_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000L -> "eine Milliarde" +
                            if (1_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000L -> "${format((2_000_000_000 * value).toLong())} Milliarden" +
                            if (2_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000L -> "eine Billion" +
                            if (1_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000L -> "${format((2_000_000_000_000 * value).toLong())} Billionen" +
                            if (2_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000L -> "eine Billiarde" +
                            if (1_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000_000L -> "${format((2_000_000_000_000_000 * value).toLong())} Billiarden" +
                            if (2_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    // The 10^18 branch passes the Double to a DecimalNumberFormatter built with
                    // the same arguments as in the Long path, so both overloads give digits for
                    // these magnitudes.
                    1_000_000_000_000_000_000 -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)

                    else -> throw IllegalStateException("It should not happen")
                }
            }

            // Builds "<whole part> Komma <fraction>". The whole part is truncated and spelled by
            // this rule's Long format, so 1.5 starts with "eine". The fraction, abs(value) minus
            // its truncation (0.5 in that case), is passed with this formatter and a single space
            // to formatFractionalPartByDigit, and whatever that returns follows "Komma". This
            // method is private and is called only from format(Double), after negatives have
            // returned.
            private fun formatImproperFraction(value: Double): String {
                // The when has a single else branch, so every value that reaches it takes the same
                // whole-plus-Komma path.
                return when {
                    else -> "${format(truncate(value).toLong())} Komma ${
                        formatFractionalPartByDigit(
                            this,
                            abs(value) - truncate(abs(value)),
                            " ",
                        )
                    }"
                }
            }
        }

        /**
         * Spells cardinals with "einem" as its one. It sends the count before hundert and tausend
         * to the masculine rule and the count before Millionen and larger units to the feminine
         * rule. Example, 201_000_000: the count 201 comes from the feminine rule as
         * "zweihunderteine", followed by " Millionen". Every remainder comes back through this
         * rule, so 1_001 ends in "einem".
         */
        inner class SpelloutCardinalM : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            /**
             * A negative value becomes "minus " plus the text for its magnitude before any range
             * test, so the chain below sees only values of 0 or more. For example, -3 gives "minus
             * drei" through the 2..99 branch.
             */
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return if (value == 0L) {
                    "null"
                } else if (value == 1L) {
                    "einem"
                } else if (value in 2..99) {
                    // The values 2 to 99 carry no gender ending in this rule; 31 becomes
                    // spelloutNumbering's "einunddreissig", not a word ending in "einem".
                    spelloutNumbering.format(value)
                } else if (value in 100..999) {
                    "${spelloutCardinalMasculine.format(value / 100)}\u00adhundert" +
                            if (value % 100 != 0L) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }
                } else if (value in 1000..999_999) {
                    "${spelloutCardinalMasculine.format(value / 1000)}\u00adtausend" +
                            if (value % 1000 != 0L) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000..1_999_999) {
                    "eine Million" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000..999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000)} Millionen" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000..1_999_999_999) {
                    "eine Milliarde" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000..999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000)} Milliarden" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000..1_999_999_999_999) {
                    "eine Billion" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000..999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000)} Billionen" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000_000..1_999_999_999_999_999) {
                    "eine Billiarde" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000_000..999_999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000_000)} Billiarden" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value >= 1_000_000_000_000_000_000) {
                    // Trace of 2_000_000_001: it falls in the Milliarden range, and 2_000_000_001
                    // / 10^9 = 2 is spelled "zwei" by the feminine rule, followed by "
                    // Milliarden". The remainder 1 is not zero, so a space and this rule's "einem"
                    // follow. Only values of 10^18 and more reach this digit formatter.
                    DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                } else {
                    throw UnsupportedOperationException("spelloutCardinalM only supports numbers >= 0")
                }
            }

            /**
             * Follows the Long chain but works on a Double, with the branch chosen by the constant
             * that bestDenominatorOrNull returns. 1L gives "einem", 100L and 1000L take their
             * count from the masculine rule, and from 2_000_000L upward the count goes through
             * spelloutCardinalFeminine, as in the Long path.
             */
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(
                    listOf(
                        0,
                        1,
                        2,
                        100,
                        1000,
                        1_000_000,
                        2_000_000,
                        1_000_000_000,
                        2_000_000_000,
                        1_000_000_000_000,
                        2_000_000_000_000,
                        1_000_000_000_000_000,
                        2_000_000_000_000_000,
                        1_000_000_000_000_000_000,
                    ),
                    value,
                )!!) {
                    0L -> "null"
                    // Only the 1L word differs from the other cardinal formatF methods; every
                    // other branch builds the same text.
                    1L -> "einem"
                    2L -> spelloutNumbering.format(value)
                    100L -> "${spelloutCardinalMasculine.format((100 * value).toLong())}\u00adhundert" +
                            if (100 * value != 1.0) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }

                    1000L -> "${spelloutCardinalMasculine.format((1000 * value).toLong())}\u00adtausend" +
                            if (1000 * value != 1.0) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }

                    1_000_000L -> "eine Million" +
                            if (1_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    2_000_000L -> "${spelloutCardinalFeminine.format((2_000_000 * value).toLong())} Millionen" +
                            if (2_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000L -> "eine Milliarde" +
                            if (1_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000 * value).toLong())} Milliarden" +
                            if (2_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000L -> "eine Billion" +
                            if (1_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000 * value).toLong())} Billionen" +
                            if (2_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000L -> "eine Billiarde" +
                            if (1_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000_000 * value).toLong())} Billiarden" +
                            if (2_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000_000 -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)

                    else -> throw IllegalStateException("It should not happen")
                }
            }

            /**
             * Uses the same whole-plus-Komma scheme as the feminine rule, but spells the whole
             * part with this rule, so 1.25 starts "einem Komma". Truncation drops the fraction
             * before the Long format sees the value, so 1.99 still starts with "einem" and nothing
             * is rounded.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> "${format(truncate(value).toLong())} Komma ${
                        formatFractionalPartByDigit(
                            this,
                            abs(value) - truncate(abs(value)),
                            " ",
                        )
                    }"
                }
            }
        }

        /**
         * The base cardinal rule, with "ein" as its one. It is the only cardinal rule here that
         * spells the count before "hundert" and "tausend" with itself; every other rule borrows it
         * for exactly that count. That is why 100 reads "einhundert" (joined by a soft hyphen) in
         * every form. Like the other rules, it uses spelloutCardinalFeminine for the count before
         * Millionen and larger units.
         */
        inner class SpelloutCardinalMasculine : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            /**
             * Example, 21_000: the value is in 1000..999_999, so the count 21_000 / 1000 = 21 is
             * spelled by this rule. This rule hands 21 to spelloutNumbering, which returns
             * "einundzwanzig", and then "tausend" follows after a soft hyphen. 21_000 % 1000 is 0,
             * so nothing more is appended.
             */
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return if (value == 0L) {
                    "null"
                } else if (value == 1L) {
                    "ein"
                } else if (value in 2..99) {
                    // spelloutNumbering calls back into this rule for the units digit of 21 to 99,
                    // but only with values 1 to 9. This rule answers 1 itself and sends 2 to 9 to
                    // spelloutNumbering's fixed words, so the two rules never loop.
                    spelloutNumbering.format(value)
                } else if (value in 100..999) {
                    "${format(value / 100)}\u00adhundert" +
                            if (value % 100 != 0L) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }
                } else if (value in 1000..999_999) {
                    "${format(value / 1000)}\u00adtausend" +
                            if (value % 1000 != 0L) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000..1_999_999) {
                    "eine Million" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000..999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000)} Millionen" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000..1_999_999_999) {
                    "eine Milliarde" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000..999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000)} Milliarden" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000..1_999_999_999_999) {
                    "eine Billion" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000..999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000)} Billionen" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000_000..1_999_999_999_999_999) {
                    "eine Billiarde" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000_000..999_999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000_000)} Billiarden" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value >= 1_000_000_000_000_000_000) {
                    // Trace of 1_000_001: it falls in the Million range and gives "eine Million".
                    // Since 1_000_001 % 1_000_000 = 1, a space and this rule's "ein" follow.
                    // Values of 10^18 and more are left to the digit formatter.
                    DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                } else {
                    throw UnsupportedOperationException("spelloutCardinalMasculine only supports numbers >= 0")
                }
            }

            /**
             * The 100L and 1000L branches call this class's own format for the count, as the Long
             * path does, while the larger units use spelloutCardinalFeminine. Each count is the
             * constant times value, truncated toward zero by toLong.
             */
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(
                    listOf(
                        0,
                        1,
                        2,
                        100,
                        1000,
                        1_000_000,
                        2_000_000,
                        1_000_000_000,
                        2_000_000_000,
                        1_000_000_000_000,
                        2_000_000_000_000,
                        1_000_000_000_000_000,
                        2_000_000_000_000_000,
                        1_000_000_000_000_000_000,
                    ),
                    value,
                )!!) {
                    0L -> "null"
                    1L -> "ein"
                    2L -> spelloutNumbering.format(value)
                    100L -> "${format((100 * value).toLong())}\u00adhundert" +
                            if (100 * value != 1.0) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }

                    1000L -> "${format((1000 * value).toLong())}\u00adtausend" +
                            if (1000 * value != 1.0) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }

                    1_000_000L -> "eine Million" +
                            if (1_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    // From two million upward the count switches to the feminine rule, while the
                    // tail after " Millionen" is still formatted by this rule through its Double
                    // overload.
                    2_000_000L -> "${spelloutCardinalFeminine.format((2_000_000 * value).toLong())} Millionen" +
                            if (2_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000L -> "eine Milliarde" +
                            if (1_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000 * value).toLong())} Milliarden" +
                            if (2_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000L -> "eine Billion" +
                            if (1_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000 * value).toLong())} Billionen" +
                            if (2_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000L -> "eine Billiarde" +
                            if (1_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000_000 * value).toLong())} Billiarden" +
                            if (2_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000_000 -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)

                    else -> throw IllegalStateException("It should not happen")
                }
            }

            /**
             * Spells the whole part with this rule's Long format, which gives "ein" for 1.x and
             * "null" for 0.x, then adds " Komma " and the text that formatFractionalPartByDigit
             * returns for the fraction. This rule itself is passed to that helper as the formatter
             * argument.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> "${format(truncate(value).toLong())} Komma ${
                        formatFractionalPartByDigit(
                            this,
                            abs(value) - truncate(abs(value)),
                            " ",
                        )
                    }"
                }
            }
        }

        /**
         * Spells cardinals with "einen" as its one. The count before hundert and tausend comes
         * from the masculine rule and the count before the large units from the feminine rule.
         * Example, 101: "ein", then "hundert", then "einen", joined by soft hyphens.
         */
        inner class SpelloutCardinalN : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            /**
             * Every remainder branch calls this rule's own format, so the "einen" word appears at
             * whatever level a 1 remains. Example, 3_000_001: the feminine rule gives "drei",
             * followed by " Millionen", a space and "einen".
             */
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return if (value == 0L) {
                    "null"
                } else if (value == 1L) {
                    "einen"
                } else if (value in 2..99) {
                    // As in the other cardinal rules, the values 2 to 99 come straight from
                    // spelloutNumbering and keep no gender ending.
                    spelloutNumbering.format(value)
                } else if (value in 100..999) {
                    "${spelloutCardinalMasculine.format(value / 100)}\u00adhundert" +
                            if (value % 100 != 0L) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }
                } else if (value in 1000..999_999) {
                    "${spelloutCardinalMasculine.format(value / 1000)}\u00adtausend" +
                            if (value % 1000 != 0L) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000..1_999_999) {
                    "eine Million" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000..999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000)} Millionen" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000..1_999_999_999) {
                    "eine Milliarde" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000..999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000)} Milliarden" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000..1_999_999_999_999) {
                    "eine Billion" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000..999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000)} Billionen" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000_000..1_999_999_999_999_999) {
                    "eine Billiarde" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000_000..999_999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000_000)} Billiarden" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value >= 1_000_000_000_000_000_000) {
                    // A value of exactly 10^18 takes this branch, because the Billiarden range
                    // ends at 999_999_999_999_999_999. The result is the digit text from the
                    // formatter, not words.
                    DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                } else {
                    throw UnsupportedOperationException("spelloutCardinalN only supports numbers >= 0")
                }
            }

            /**
             * 1L maps to "einen". Every other branch mirrors the Long path's choices: the
             * masculine rule for the count before hundert and tausend, and the feminine rule for
             * the count before larger units.
             */
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(
                    listOf(
                        0,
                        1,
                        2,
                        100,
                        1000,
                        1_000_000,
                        2_000_000,
                        1_000_000_000,
                        2_000_000_000,
                        1_000_000_000_000,
                        2_000_000_000_000,
                        1_000_000_000_000_000,
                        2_000_000_000_000_000,
                        1_000_000_000_000_000_000,
                    ),
                    value,
                )!!) {
                    0L -> "null"
                    1L -> "einen"
                    2L -> spelloutNumbering.format(value)
                    100L -> "${spelloutCardinalMasculine.format((100 * value).toLong())}\u00adhundert" +
                            if (100 * value != 1.0) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }

                    1000L -> "${spelloutCardinalMasculine.format((1000 * value).toLong())}\u00adtausend" +
                            if (1000 * value != 1.0) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }

                    1_000_000L -> "eine Million" +
                            if (1_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    2_000_000L -> "${spelloutCardinalFeminine.format((2_000_000 * value).toLong())} Millionen" +
                            if (2_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000L -> "eine Milliarde" +
                            if (1_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000 * value).toLong())} Milliarden" +
                            if (2_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000L -> "eine Billion" +
                            if (1_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000 * value).toLong())} Billionen" +
                            if (2_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000L -> "eine Billiarde" +
                            if (1_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000_000 * value).toLong())} Billiarden" +
                            if (2_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000_000 -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)

                    else -> throw IllegalStateException("It should not happen")
                }
            }

            /**
             * Splits the value at the decimal point. For 1.5, the whole part 1 becomes "einen" and
             * the fraction 0.5 goes to formatFractionalPartByDigit with this rule and a space
             * separator.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> "${format(truncate(value).toLong())} Komma ${
                        formatFractionalPartByDigit(
                            this,
                            abs(value) - truncate(abs(value)),
                            " ",
                        )
                    }"
                }
            }
        }

        /**
         * Takes every neuter form unchanged from the masculine rule, so the neuter of 1 is "ein"
         * and the neuter of 101 is "einhundertein". The two overloads differ only in how they
         * treat negative input.
         */
        inner class SpelloutCardinalNeuter : NumberFormatter {
            override fun format(value: Double): String {
                // !(value >= 0) is true for negatives and also for NaN, because every comparison
                // with NaN is false, so both cases throw here instead of being spelled.
                if (!(value >= 0)) {
                    throw UnsupportedOperationException("spelloutCardinalNeuter only supports numbers >= 0")
                } else {
                    return spelloutCardinalMasculine.format(value)
                }
            }

            /**
             * The Long overload makes no check of its own. A negative value reaches the masculine
             * rule, which adds the "minus " prefix, so -4 gives "minus vier".
             */
            override fun format(value: Long): String {
                return spelloutCardinalMasculine.format(value)
            }

            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                // Only the constant 0 is offered to bestDenominatorOrNull, so its single branch
                // passes the Double to the masculine rule; a null result throws at the !!.
                return when (bestDenominatorOrNull(listOf(0), value)!!) {
                    0L -> spelloutCardinalMasculine.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Spells cardinals with "einer" as its one, built like the N and S rules: the masculine
         * rule gives the count before hundert and tausend, the feminine rule gives the count
         * before the large units, and this rule spells each remainder. Example, 1_001: "ein", then
         * "tausend", then "einer", joined by soft hyphens.
         */
        inner class SpelloutCardinalR : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            /**
             * A negative value recurses once on its magnitude with "minus " in front, so -1 gives
             * "minus einer".
             */
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return if (value == 0L) {
                    "null"
                } else if (value == 1L) {
                    "einer"
                } else if (value in 2..99) {
                    // Example, 58: spelloutNumbering spells the units digit 8 through the
                    // masculine rule and joins it as "achtundfünfzig", with soft hyphens around
                    // "und".
                    spelloutNumbering.format(value)
                } else if (value in 100..999) {
                    "${spelloutCardinalMasculine.format(value / 100)}\u00adhundert" +
                            if (value % 100 != 0L) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }
                } else if (value in 1000..999_999) {
                    "${spelloutCardinalMasculine.format(value / 1000)}\u00adtausend" +
                            if (value % 1000 != 0L) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000..1_999_999) {
                    "eine Million" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000..999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000)} Millionen" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000..1_999_999_999) {
                    "eine Milliarde" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000..999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000)} Milliarden" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000..1_999_999_999_999) {
                    "eine Billion" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000..999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000)} Billionen" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000_000..1_999_999_999_999_999) {
                    "eine Billiarde" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000_000..999_999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000_000)} Billiarden" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value >= 1_000_000_000_000_000_000) {
                    // From Million upward the unit word stands as a separate word, and the
                    // remainder follows after a plain space rather than a soft hyphen. For
                    // example, 1_000_100 becomes "eine Million" plus a space plus "einhundert".
                    DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                } else {
                    throw UnsupportedOperationException("spelloutCardinalR only supports numbers >= 0")
                }
            }

            /**
             * Uses the same threshold list and branch shapes as the other cardinal formatF
             * methods; only the 1L word, "einer", belongs to this rule.
             */
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(
                    listOf(
                        0,
                        1,
                        2,
                        100,
                        1000,
                        1_000_000,
                        2_000_000,
                        1_000_000_000,
                        2_000_000_000,
                        1_000_000_000_000,
                        2_000_000_000_000,
                        1_000_000_000_000_000,
                        2_000_000_000_000_000,
                        1_000_000_000_000_000_000,
                    ),
                    value,
                )!!) {
                    0L -> "null"
                    1L -> "einer"
                    2L -> spelloutNumbering.format(value)
                    100L -> "${spelloutCardinalMasculine.format((100 * value).toLong())}\u00adhundert" +
                            if (100 * value != 1.0) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }

                    1000L -> "${spelloutCardinalMasculine.format((1000 * value).toLong())}\u00adtausend" +
                            if (1000 * value != 1.0) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }

                    1_000_000L -> "eine Million" +
                            if (1_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    2_000_000L -> "${spelloutCardinalFeminine.format((2_000_000 * value).toLong())} Millionen" +
                            if (2_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000L -> "eine Milliarde" +
                            if (1_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000 * value).toLong())} Milliarden" +
                            if (2_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000L -> "eine Billion" +
                            if (1_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000 * value).toLong())} Billionen" +
                            if (2_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000L -> "eine Billiarde" +
                            if (1_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000_000 * value).toLong())} Billiarden" +
                            if (2_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000_000 -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)

                    else -> throw IllegalStateException("It should not happen")
                }
            }

            /**
             * Spells the whole part with this rule, so 1.5 begins "einer Komma". The fraction is
             * computed from abs(value) and passed on with a space separator.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> "${format(truncate(value).toLong())} Komma ${
                        formatFractionalPartByDigit(
                            this,
                            abs(value) - truncate(abs(value)),
                            " ",
                        )
                    }"
                }
            }
        }

        /**
         * Spells cardinals with "eines" as its one and otherwise uses the same breakdown as the N
         * and R rules. For example, 1_000_000_001 becomes "eine Milliarde", a space and "eines".
         */
        inner class SpelloutCardinalS : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            /**
             * Example, 7_000_005: the feminine rule spells the count 7 as "sieben", followed by "
             * Millionen". The remainder 5 adds a space and "fünf", which comes from
             * spelloutNumbering through this rule's 2..99 branch.
             */
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return if (value == 0L) {
                    "null"
                } else if (value == 1L) {
                    "eines"
                } else if (value in 2..99) {
                    spelloutNumbering.format(value)
                } else if (value in 100..999) {
                    "${spelloutCardinalMasculine.format(value / 100)}\u00adhundert" +
                            if (value % 100 != 0L) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }
                } else if (value in 1000..999_999) {
                    "${spelloutCardinalMasculine.format(value / 1000)}\u00adtausend" +
                            if (value % 1000 != 0L) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000..1_999_999) {
                    "eine Million" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000..999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000)} Millionen" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000..1_999_999_999) {
                    "eine Milliarde" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000..999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000)} Milliarden" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000..1_999_999_999_999) {
                    "eine Billion" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000..999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000)} Billionen" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000_000..1_999_999_999_999_999) {
                    "eine Billiarde" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000_000..999_999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000_000)} Billiarden" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value >= 1_000_000_000_000_000_000) {
                    // The last range that builds words, 2 to 999 Billiarden, uses the feminine
                    // rule for the count. Anything larger is printed as digits here.
                    DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                } else {
                    throw UnsupportedOperationException("spelloutCardinalS only supports numbers >= 0")
                }
            }

            /**
             * 0L maps to "null" and 1L to "eines". A result that matches none of the listed
             * constants throws an IllegalStateException.
             */
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(
                    listOf(
                        0,
                        1,
                        2,
                        100,
                        1000,
                        1_000_000,
                        2_000_000,
                        1_000_000_000,
                        2_000_000_000,
                        1_000_000_000_000,
                        2_000_000_000_000,
                        1_000_000_000_000_000,
                        2_000_000_000_000_000,
                        1_000_000_000_000_000_000,
                    ),
                    value,
                )!!) {
                    0L -> "null"
                    1L -> "eines"
                    2L -> spelloutNumbering.format(value)
                    100L -> "${spelloutCardinalMasculine.format((100 * value).toLong())}\u00adhundert" +
                            if (100 * value != 1.0) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }

                    1000L -> "${spelloutCardinalMasculine.format((1000 * value).toLong())}\u00adtausend" +
                            if (1000 * value != 1.0) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }

                    1_000_000L -> "eine Million" +
                            if (1_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    2_000_000L -> "${spelloutCardinalFeminine.format((2_000_000 * value).toLong())} Millionen" +
                            if (2_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000L -> "eine Milliarde" +
                            if (1_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000 * value).toLong())} Milliarden" +
                            if (2_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000L -> "eine Billion" +
                            if (1_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000 * value).toLong())} Billionen" +
                            if (2_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000L -> "eine Billiarde" +
                            if (1_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000_000 * value).toLong())} Billiarden" +
                            if (2_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000_000 -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)

                    else -> throw IllegalStateException("It should not happen")
                }
            }

            /**
             * This method is called only from format(Double) with value of 0 or more, so abs
             * leaves the value as it is, and the spelled whole part plus the fraction add up to
             * the input.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> "${format(truncate(value).toLong())} Komma ${
                        formatFractionalPartByDigit(
                            this,
                            abs(value) - truncate(abs(value)),
                            " ",
                        )
                    }"
                }
            }
        }

        /**
         * The base word table. It has fixed words for 0 to 12, 16 and 17, builds 13 to 15 and 18
         * to 19 as units word plus "zehn", and builds 21 to 99 as units word, "und" and tens word.
         * Above 99 it uses the shared thousand and million breakdown. Its one is "eins"; the Long
         * paths of the cardinal rules pass it only 2 to 99, because they answer 1 themselves.
         */
        inner class SpelloutNumbering : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            /**
             * Example, 101 in this rule: 101 / 100 = 1 gives the masculine "ein", followed by
             * "hundert". This rule spells the remainder 1 as "eins", giving "einhunderteins" with
             * soft hyphens between the parts.
             */
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                // The fixed words must come before the range tests. 16 and 17 are named outright
                // because building them from format(6) and format(7) would give "sechszehn" and
                // "siebenzehn". 13 to 15 and 18 to 19 are built as units word plus "zehn", so 14
                // gives "vier" plus "zehn".
                return if (value == 0L) {
                    "null"
                } else if (value == 1L) {
                    "eins"
                } else if (value == 2L) {
                    "zwei"
                } else if (value == 3L) {
                    "drei"
                } else if (value == 4L) {
                    "vier"
                } else if (value == 5L) {
                    "fünf"
                } else if (value == 6L) {
                    "sechs"
                } else if (value == 7L) {
                    "sieben"
                } else if (value == 8L) {
                    "acht"
                } else if (value == 9L) {
                    "neun"
                } else if (value == 10L) {
                    "zehn"
                } else if (value == 11L) {
                    "elf"
                } else if (value == 12L) {
                    "zwölf"
                } else if (value in 13..15) {
                    "${format(value % 10)}zehn"
                } else if (value == 16L) {
                    "sechzehn"
                } else if (value == 17L) {
                    "siebzehn"
                } else if (value in 18..19) {
                    "${format(value % 10)}zehn"
                } else if (value in 20..29) {
                    (if (value % 10 != 0L) {
                        // The units digit of 21 to 29 is spelled by the masculine rule, which
                        // returns "ein" for 1, so 21 reads "einundzwanzig". 20 has no prefix
                        // because 20 % 10 is 0.
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "zwanzig"
                } else if (value in 30..39) {
                    (if (value % 10 != 0L) {
                        // The thirties follow the same pattern: 35 becomes masculine "fünf", then
                        // "und" between soft hyphens, then "dreissig", and 30 alone becomes
                        // "dreissig".
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "dreissig"
                } else if (value in 40..49) {
                    (if (value % 10 != 0L) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "vierzig"
                } else if (value in 50..59) {
                    (if (value % 10 != 0L) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "fünfzig"
                } else if (value in 60..69) {
                    (if (value % 10 != 0L) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "sechzig"
                } else if (value in 70..79) {
                    (if (value % 10 != 0L) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "siebzig"
                } else if (value in 80..89) {
                    (if (value % 10 != 0L) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "achtzig"
                } else if (value in 90..99) {
                    (if (value % 10 != 0L) {
                        // The nineties end the two-digit table, with 99 giving "neunundneunzig".
                        // The branches above cover every value from 0 to 99, so the hundreds and
                        // larger branches below receive only 100 and up.
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "neunzig"
                } else if (value in 100..999) {
                    "${spelloutCardinalMasculine.format(value / 100)}\u00adhundert" +
                            if (value % 100 != 0L) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }
                } else if (value in 1000..999_999) {
                    "${spelloutCardinalMasculine.format(value / 1000)}\u00adtausend" +
                            if (value % 1000 != 0L) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000..1_999_999) {
                    "eine Million" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000..999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000)} Millionen" +
                            if (value % 1_000_000 != 0L) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000..1_999_999_999) {
                    "eine Milliarde" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000..999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000)} Milliarden" +
                            if (value % 1_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000..1_999_999_999_999) {
                    "eine Billion" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000..999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000)} Billionen" +
                            if (value % 1_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 1_000_000_000_000_000..1_999_999_999_999_999) {
                    "eine Billiarde" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value in 2_000_000_000_000_000..999_999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000_000)} Billiarden" +
                            if (value % 1_000_000_000_000_000 != 0L) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }
                } else if (value >= 1_000_000_000_000_000_000) {
                    // Values above 999_999_999_999_999_999 are given as digits by this rule,
                    // including those that spelloutNumberingYear passes on for large years.
                    DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                } else {
                    throw UnsupportedOperationException("spelloutNumbering only supports numbers >= 0")
                }
            }

            /**
             * Lists the constant at which each fixed-word branch and each tens branch starts,
             * including 13 and 18 for the teen compounds but not 14, 15 or 19. The 13L and 18L
             * branches build "<units>zehn" from value % 10 through the Double overload.
             */
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(
                    listOf(
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6,
                        7,
                        8,
                        9,
                        10,
                        11,
                        12,
                        13,
                        16,
                        17,
                        18,
                        20,
                        30,
                        40,
                        50,
                        60,
                        70,
                        80,
                        90,
                        100,
                        1000,
                        1_000_000,
                        2_000_000,
                        1_000_000_000,
                        2_000_000_000,
                        1_000_000_000_000,
                        2_000_000_000_000,
                        1_000_000_000_000_000,
                        2_000_000_000_000_000,
                        1_000_000_000_000_000_000,
                    ),
                    value,
                )!!) {
                    0L -> "null"
                    1L -> "eins"
                    2L -> "zwei"
                    3L -> "drei"
                    4L -> "vier"
                    5L -> "fünf"
                    6L -> "sechs"
                    7L -> "sieben"
                    8L -> "acht"
                    9L -> "neun"
                    10L -> "zehn"
                    11L -> "elf"
                    12L -> "zwölf"
                    13L -> "${format(value % 10)}zehn"
                    16L -> "sechzehn"
                    17L -> "siebzehn"
                    18L -> "${format(value % 10)}zehn"
                    // In the tens branches, the "und" prefix is added unless the constant times
                    // value is exactly 1.0. The prefix spells value % 10 through the masculine
                    // rule's Double overload.
                    20L -> (if (20 * value != 1.0) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "zwanzig"

                    30L -> (if (30 * value != 1.0) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "dreissig"

                    40L -> (if (40 * value != 1.0) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "vierzig"

                    50L -> (if (50 * value != 1.0) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "fünfzig"

                    60L -> (if (60 * value != 1.0) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "sechzig"

                    70L -> (if (70 * value != 1.0) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "siebzig"

                    80L -> (if (80 * value != 1.0) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "achtzig"

                    90L -> (if (90 * value != 1.0) {
                        spelloutCardinalMasculine.format(value % 10) + "\u00adund\u00ad"
                    } else {
                        ""
                    }) + "neunzig"

                    // From 100L on, the branches repeat the cardinal formatF pattern: the
                    // masculine rule spells the count before hundert and tausend, and the feminine
                    // rule spells the count before Millionen and larger units.
                    100L -> "${spelloutCardinalMasculine.format((100 * value).toLong())}\u00adhundert" +
                            if (100 * value != 1.0) {
                                "\u00ad" + format(value % 100)
                            } else {
                                ""
                            }

                    1000L -> "${spelloutCardinalMasculine.format((1000 * value).toLong())}\u00adtausend" +
                            if (1000 * value != 1.0) {
                                "\u00ad" + format(value % 1000)
                            } else {
                                ""
                            }

                    1_000_000L -> "eine Million" +
                            if (1_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    2_000_000L -> "${spelloutCardinalFeminine.format((2_000_000 * value).toLong())} Millionen" +
                            if (2_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000L -> "eine Milliarde" +
                            if (1_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000 * value).toLong())} Milliarden" +
                            if (2_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000L -> "eine Billion" +
                            if (1_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000 * value).toLong())} Billionen" +
                            if (2_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000L -> "eine Billiarde" +
                            if (1_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    2_000_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000_000 * value).toLong())} Billiarden" +
                            if (2_000_000_000_000_000 * value != 1.0) {
                                " " + format(value % 1_000_000_000_000_000)
                            } else {
                                ""
                            }

                    1_000_000_000_000_000_000 -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)

                    else -> throw IllegalStateException("It should not happen")
                }
            }

            /**
             * Spells the whole part with this rule, so 1.5 begins "eins Komma". This differs from
             * the cardinal rules, whose one is a different word.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> "${format(truncate(value).toLong())} Komma ${
                        formatFractionalPartByDigit(
                            this,
                            abs(value) - truncate(abs(value)),
                            " ",
                        )
                    }"
                }
            }
        }

        /**
         * Spells years. Years from 1100 to 1999 are read as a two-digit count of hundreds, so 1984
         * becomes "neunzehnhundertvierundachtzig". Years from 0 to 1099, and from 2000 up, are
         * read as ordinary numbers, so 2024 becomes "zweitausendvierundzwanzig". In both cases the
         * parts are joined by soft hyphens.
         */
        inner class SpelloutNumberingYear : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            /**
             * A negative year recurses on its magnitude with a "minus " prefix, so -44 becomes
             * "minus vierundvierzig".
             */
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return when {
                    // 1000 to 1099 stay in this first branch, so those years read as thousands:
                    // 1066 becomes "eintausendsechsundsechzig" rather than a hundreds form.
                    value in 0..1099 -> spelloutNumbering.format(value)
                    // Here value / 100 is 11 to 19, and recursion sends it to the first branch and
                    // so to spelloutNumbering's teen words. The remainder, 0 to 99, also returns
                    // through this rule to the same branch and is left out when it is zero, so
                    // 1900 becomes "neunzehnhundert".
                    value in 1100..1999 -> "${format(value / 100)}\u00adhundert" +
                            "${if (value % 100 != 0L) "\u00ad" + format(value % 100) else ""}"

                    value >= 2000 -> spelloutNumbering.format(value)
                    else -> throw UnsupportedOperationException("spelloutNumberingYear only supports numbers >= 0")
                }
            }

            /**
             * Fractional years are not spelled. The value goes to a DecimalNumberFormatter whose
             * constructor arguments differ from the ones the cardinal rules use for huge values,
             * and its digit text is returned as the result.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> DecimalNumberFormatter(
                        1,
                        1,
                        1,
                        0,
                        0,
                        language.numbers.symbols,
                    ).format(value)
                }
            }
        }

        /**
         * Builds ordinals from cardinal words plus an ending. It has fixed words for 0 to 8, uses
         * spelloutNumbering plus "te" for 9 to 19 and plus "ste" for 20 to 99. For larger values
         * it gives the cardinal head, and the remainder is handled by Ste after hundert and
         * tausend, or by Ste2 after the larger units. The suffixed ordinal rules below append one
         * letter to this rule's output.
         */
        inner class SpelloutOrdinal : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            /**
             * Example, 2024: 2024 / 1000 = 2 gives masculine "zwei", followed by "tausend". Then
             * ste.format(24) adds a soft hyphen and this rule's ordinal of 24,
             * "vierundzwanzigste". With a remainder of 0, as in 2000, ste gives "ste" and the
             * result is "zweitausendste".
             */
            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                // The remainder's ordinal comes from a recursive call through Ste or Ste2, so only
                // the last part of the number takes an ordinal ending. For example, 101 becomes
                // "einhundert" plus a soft hyphen plus "erste".
                return if (value == 0L) {
                    "nullte"
                } else if (value == 1L) {
                    "erste"
                } else if (value == 2L) {
                    "zweite"
                } else if (value == 3L) {
                    "dritte"
                } else if (value == 4L) {
                    "vierte"
                } else if (value == 5L) {
                    "fünfte"
                } else if (value == 6L) {
                    "sechste"
                } else if (value == 7L) {
                    "siebte"
                } else if (value == 8L) {
                    "achte"
                } else if (value in 9..19) {
                    "${spelloutNumbering.format(value)}te"
                } else if (value in 20..99) {
                    "${spelloutNumbering.format(value)}ste"
                } else if (value in 100..999) {
                    "${spelloutCardinalMasculine.format(value / 100)}\u00adhundert" +
                            ste.format(value % 100)
                } else if (value in 1000..999_999) {
                    "${spelloutCardinalMasculine.format(value / 1000)}\u00adtausend" +
                            ste.format(value % 1000)
                } else if (value in 1_000_000..1_999_999) {
                    "eine Million" +
                            ste2.format(value % 1_000_000)
                } else if (value in 2_000_000..999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000)} Millionen" +
                            ste2.format(value % 1_000_000)
                } else if (value in 1_000_000_000..1_999_999_999) {
                    "eine Milliarde" +
                            ste2.format(value % 1_000_000_000)
                } else if (value in 2_000_000_000..999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000)} Milliarden" +
                            ste2.format(value % 1_000_000_000)
                } else if (value in 1_000_000_000_000..1_999_999_999_999) {
                    "eine Billion" +
                            ste2.format(value % 1_000_000_000_000)
                } else if (value in 2_000_000_000_000..999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000)} Billionen" +
                            ste2.format(value % 1_000_000_000_000)
                } else if (value in 1_000_000_000_000_000..1_999_999_999_999_999) {
                    "eine Billiarde" +
                            ste2.format(value % 1_000_000_000_000_000)
                } else if (value in 2_000_000_000_000_000..999_999_999_999_999_999) {
                    "${spelloutCardinalFeminine.format(value / 1_000_000_000_000_000)} Billiarden" +
                            ste2.format(value % 1_000_000_000_000_000)
                } else if (value >= 1_000_000_000_000_000_000) {
                    // Very large ordinals are written as digits followed by a period; the digits
                    // come from a formatter built with the same arguments the cardinal rules use.
                    DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value) + "."
                } else {
                    throw UnsupportedOperationException("spelloutOrdinal only supports numbers >= 0")
                }
            }

            /**
             * Offers the constants 0 to 9 and 20 plus the unit thresholds. 9L and 20L add the "te"
             * and "ste" endings to spelloutNumbering's Double output. The branches from 100L
             * upward join the cardinal head with ste or ste2 applied to value modulo the unit.
             */
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(
                    listOf(
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6,
                        7,
                        8,
                        9,
                        20,
                        100,
                        1000,
                        1_000_000,
                        2_000_000,
                        1_000_000_000,
                        2_000_000_000,
                        1_000_000_000_000,
                        2_000_000_000_000,
                        1_000_000_000_000_000,
                        2_000_000_000_000_000,
                        1_000_000_000_000_000_000,
                    ),
                    value,
                )!!) {
                    0L -> "nullte"
                    1L -> "erste"
                    2L -> "zweite"
                    3L -> "dritte"
                    4L -> "vierte"
                    5L -> "fünfte"
                    6L -> "sechste"
                    7L -> "siebte"
                    8L -> "achte"
                    // For 9L and 20L the ending is attached to spelloutNumbering's Double
                    // formatting of value, whatever text that returns.
                    9L -> "${spelloutNumbering.format(value)}te"
                    20L -> "${spelloutNumbering.format(value)}ste"
                    100L -> "${spelloutCardinalMasculine.format((100 * value).toLong())}\u00adhundert" +
                            ste.format(value % 100)

                    1000L -> "${spelloutCardinalMasculine.format((1000 * value).toLong())}\u00adtausend" +
                            ste.format(value % 1000)

                    // Past Million, the continuation goes through ste2 rather than ste, so the
                    // remainder is introduced by a quote mark and a space instead of a soft
                    // hyphen.
                    1_000_000L -> "eine Million" +
                            ste2.format(value % 1_000_000)

                    2_000_000L -> "${spelloutCardinalFeminine.format((2_000_000 * value).toLong())} Millionen" +
                            ste2.format(value % 1_000_000)

                    1_000_000_000L -> "eine Milliarde" +
                            ste2.format(value % 1_000_000_000)

                    2_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000 * value).toLong())} Milliarden" +
                            ste2.format(value % 1_000_000_000)

                    1_000_000_000_000L -> "eine Billion" +
                            ste2.format(value % 1_000_000_000_000)

                    2_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000 * value).toLong())} Billionen" +
                            ste2.format(value % 1_000_000_000_000)

                    1_000_000_000_000_000L -> "eine Billiarde" +
                            ste2.format(value % 1_000_000_000_000_000)

                    2_000_000_000_000_000L -> "${spelloutCardinalFeminine.format((2_000_000_000_000_000 * value).toLong())} Billiarden" +
                            ste2.format(value % 1_000_000_000_000_000)

                    1_000_000_000_000_000_000 -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value) + "."

                    else -> throw IllegalStateException("It should not happen")
                }
            }

            /**
             * Ordinals that are not whole numbers are not spelled. The digits come from a
             * DecimalNumberFormatter with its own arguments, and no ending or period is added.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> DecimalNumberFormatter(
                        1,
                        0,
                        1,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                }
            }
        }

        /**
         * Appends "m" to the plain ordinal, so 3 becomes "dritte" plus "m", giving "drittem". All
         * number handling is left to spelloutOrdinal.
         */
        inner class SpelloutOrdinalM : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                if (value < 0) {
                    throw UnsupportedOperationException("spelloutOrdinalM only supports numbers >= 0")
                }
                // Negative values come back through the branch above, so -1 gives "minus " plus
                // "erstem".
                return spelloutOrdinal.format(value) + "m"
            }

            /**
             * With only 0 in the list, the branch passes the Double to spelloutOrdinal.format and
             * appends "m". That Double path returns digits, so the letter follows the digits.
             */
            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0), value)!!) {
                    0L -> spelloutOrdinal.format(value) + "m"
                    else -> throw IllegalStateException("It should not happen")
                }
            }

            /**
             * Uses the same digit formatting as spelloutOrdinal's fractional path; on this path no
             * letter is appended.
             */
            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> DecimalNumberFormatter(
                        1,
                        0,
                        1,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                }
            }
        }

        /**
         * Adds an "n" ending, so 7 becomes "siebte" plus "n", giving "siebten". The Long and
         * formatF paths add the letter, but the Double path does not.
         */
        inner class SpelloutOrdinalN : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                if (value < 0) {
                    throw UnsupportedOperationException("spelloutOrdinalN only supports numbers >= 0")
                }
                // Large values keep the suffix too: 1_000_000 becomes "eine Millionste" plus "n",
                // giving "eine Millionsten".
                return spelloutOrdinal.format(value) + "n"
            }

            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0), value)!!) {
                    0L -> spelloutOrdinal.format(value) + "n"
                    else -> throw IllegalStateException("It should not happen")
                }
            }

            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> DecimalNumberFormatter(
                        1,
                        0,
                        1,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                }
            }
        }

        /**
         * Adds an "r" ending, so 1 becomes "erster". For Doubles it shares the digit path of the
         * other ordinal rules.
         */
        inner class SpelloutOrdinalR : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                if (value < 0) {
                    throw UnsupportedOperationException("spelloutOrdinalR only supports numbers >= 0")
                }
                // The letter is attached to whatever spelloutOrdinal returns, including its digit
                // form: for 10^18 that is the digits, a period, then "r".
                return spelloutOrdinal.format(value) + "r"
            }

            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0), value)!!) {
                    0L -> spelloutOrdinal.format(value) + "r"
                    else -> throw IllegalStateException("It should not happen")
                }
            }

            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> DecimalNumberFormatter(
                        1,
                        0,
                        1,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                }
            }
        }

        /**
         * Adds an "s" ending, so 2 becomes "zweites" and 20 becomes "zwanzigstes".
         */
        inner class SpelloutOrdinalS : NumberFormatter {
            override fun format(value: Double): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                return formatImproperFraction(value)
            }

            override fun format(value: Long): String {
                if (value < 0) {
                    return "minus " + format(abs(value))
                }
                if (value < 0) {
                    throw UnsupportedOperationException("spelloutOrdinalS only supports numbers >= 0")
                }
                // Composite values gain the letter only at the very end, so 101 becomes
                // "einhunderterste" plus "s" (soft hyphens between the parts).
                return spelloutOrdinal.format(value) + "s"
            }

            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0), value)!!) {
                    0L -> spelloutOrdinal.format(value) + "s"
                    else -> throw IllegalStateException("It should not happen")
                }
            }

            private fun formatImproperFraction(value: Double): String {
                return when {
                    else -> DecimalNumberFormatter(
                        1,
                        0,
                        1,
                        3,
                        3,
                        language.numbers.symbols,
                    ).format(value)
                }
            }
        }

        /**
         * Ordinal ending after "hundert"/"tausend"/"Billion": "ste" when nothing follows,
         * otherwise a soft hyphen and the ordinal of the remainder.
         */
        inner class Ste : NumberFormatter {
            /**
             * Rounds the value to detect the empty case. Values that round to 0, from -0.5 up to
             * but not including 0.5 (roundToLong rounds halves upward), give "ste". Values of 1 or
             * more get a soft hyphen and spelloutOrdinal's Double output. Any other value,
             * including 0.5 up to but not including 1, throws, and NaN makes roundToLong itself
             * throw.
             */
            override fun format(value: Double): String {
                return when {
                    value.roundToLong() == 0L -> "ste"
                    value >= 1 -> "\u00ad" + spelloutOrdinal.format(value)
                    else -> throw UnsupportedOperationException("ste only supports numbers >= 0")
                }
            }

            /**
             * SpelloutOrdinal.format(Long) uses this overload. A remainder of 0 ends the word with
             * "ste", so 100 becomes "einhundertste". A positive remainder becomes a soft hyphen
             * plus its full ordinal, so 105 becomes "einhundertfünfte".
             */
            override fun format(value: Long): String {
                return when {
                    value == 0L -> "ste"
                    value >= 1 -> "\u00ad" + spelloutOrdinal.format(value)
                    else -> throw UnsupportedOperationException("ste only supports numbers >= 0")
                }
            }

            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                // Only 0 and 1 are offered: 0L gives the "ste" ending, and 1L gives the
                // soft-hyphen continuation. A null result throws at the !!.
                return when (bestDenominatorOrNull(listOf(0, 1), value)!!) {
                    0L -> "ste"
                    1L -> "\u00ad" + spelloutOrdinal.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Ordinal ending after the large units: "ste" when nothing follows,
         * otherwise a quote mark, a space and the ordinal of the remainder.
         */
        inner class Ste2 : NumberFormatter {
            /**
             * Uses the same rounding rule as Ste's Double overload, but a continuation starts with
             * the quote character and a space instead of a soft hyphen.
             */
            override fun format(value: Double): String {
                return when {
                    value.roundToLong() == 0L -> "ste"
                    value >= 1 -> "‘ " + spelloutOrdinal.format(value)
                    else -> throw UnsupportedOperationException("ste2 only supports numbers >= 0")
                }
            }

            /**
             * Used after Million, Milliarde, Billion, Billiarde and their plurals. 1_000_000
             * becomes "eine Millionste", and 2_000_003 becomes "zwei Millionen" followed by "‘ "
             * and "dritte".
             */
            override fun format(value: Long): String {
                return when {
                    value == 0L -> "ste"
                    value >= 1 -> "‘ " + spelloutOrdinal.format(value)
                    else -> throw UnsupportedOperationException("ste2 only supports numbers >= 0")
                }
            }

            @Suppress("LocalVariableName", "FloatingPointLiteralPrecision")
            fun formatF(value: Double): String {
                // Has the same two branches as Ste.formatF, except that the continuation uses the
                // quote mark and space.
                return when (bestDenominatorOrNull(listOf(0, 1), value)!!) {
                    0L -> "ste"
                    1L -> "‘ " + spelloutOrdinal.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }
    }

    /**
     * Each override returns the matching field of spelloutRules whenever it is read, so callers
     * that go through RBNFDe's properties get the de_CH rules. Because these are getters, nothing
     * is read until a property is used.
     */
    override val spelloutNumberingYear: NumberFormatter
        get() = spelloutRules.spelloutNumberingYear

    override val spelloutNumbering: NumberFormatter
        get() = spelloutRules.spelloutNumbering

    override val spelloutCardinalNeuter: NumberFormatter
        get() = spelloutRules.spelloutCardinalNeuter

    override val spelloutCardinalMasculine: NumberFormatter
        get() = spelloutRules.spelloutCardinalMasculine

    override val spelloutCardinalFeminine: NumberFormatter
        get() = spelloutRules.spelloutCardinalFeminine

    override val spelloutCardinalN: NumberFormatter
        get() = spelloutRules.spelloutCardinalN

    override val spelloutCardinalR: NumberFormatter
        get() = spelloutRules.spelloutCardinalR

    override val spelloutCardinalS: NumberFormatter
        get() = spelloutRules.spelloutCardinalS

    override val spelloutCardinalM: NumberFormatter
        get() = spelloutRules.spelloutCardinalM

    override val spelloutOrdinal: NumberFormatter
        get() = spelloutRules.spelloutOrdinal

    override val spelloutOrdinalN: NumberFormatter
        get() = spelloutRules.spelloutOrdinalN

    override val spelloutOrdinalR: NumberFormatter
        get() = spelloutRules.spelloutOrdinalR

    override val spelloutOrdinalS: NumberFormatter
        get() = spelloutRules.spelloutOrdinalS

    override val spelloutOrdinalM: NumberFormatter
        get() = spelloutRules.spelloutOrdinalM

    /**
     * Assigned during construction, after RBNFDe's constructor has finished, so the getters above
     * return its rules from then on. A read of these properties during RBNFDe's own construction
     * would find this field not yet assigned.
     */
    private val spelloutRules = SpelloutRules()
}

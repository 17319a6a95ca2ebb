/*
 * Spells out numbers in Swiss French words, with septante, huitante and nonante for 70, 80 and 90,
 * as cardinals, ordinals and years. The outer class meets its RBNFFr parent's contract by
 * forwarding eight formatter properties to one shared SpelloutRules object. Inside it, each rule
 * set is an inner class that finds the range a value falls in, emits that range's word, and spells
 * the quotient and remainder by recursing or by calling sibling rule sets, so one number may pass
 * through several of them. Long input always yields words or, from 10^18 up,
 * DecimalNumberFormatter output; Double input takes separate paths that spell digits after
 * "virgule" or hand the value to DecimalNumberFormatter.
 */
package info.zenlezo.i18n.rbnf

import info.zenlezo.i18n.DecimalNumberFormatter
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.NumberFormatter
import info.zenlezo.i18n.bestDenominatorOrNull
import info.zenlezo.i18n.formatFractionalPartByDigit
import info.zenlezo.i18n.languages.fr_CH
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlin.math.truncate

/**
 * Uses the fr_CH language unless another is passed; the language goes to the parent, and the rule
 * sets below read only its number symbols, when they build a DecimalNumberFormatter.
 */
internal class RBNFFr_ch(language: Language = Language.fr_CH) : RBNFFr(language) {
    /**
     * Built once when the formatter is constructed; every override below returns a member of this
     * same object, so repeated reads of a property return the same formatter instance.
     */
    private val spelloutRules = SpelloutRules()

    /**
     * The year, numbering and cardinal getters forward to the shared rule sets; a year is worded
     * differently from a plain number only between 1100 and 1999.
     */
    override val spelloutNumberingYear: NumberFormatter
        get() = spelloutRules.spelloutNumberingYear

    override val spelloutNumbering: NumberFormatter
        get() = spelloutRules.spelloutNumbering

    override val spelloutCardinalMasculine: NumberFormatter
        get() = spelloutRules.spelloutCardinalMasculine

    override val spelloutCardinalFeminine: NumberFormatter
        get() = spelloutRules.spelloutCardinalFeminine

    /**
     * The four ordinal getters also forward; the plural ones reuse the singular ordinal rule sets
     * and append "s".
     */
    override val spelloutOrdinalMasculinePlural: NumberFormatter
        get() = spelloutRules.spelloutOrdinalMasculinePlural

    override val spelloutOrdinalMasculine: NumberFormatter
        get() = spelloutRules.spelloutOrdinalMasculine

    override val spelloutOrdinalFemininePlural: NumberFormatter
        get() = spelloutRules.spelloutOrdinalFemininePlural

    override val spelloutOrdinalFeminine: NumberFormatter
        get() = spelloutRules.spelloutOrdinalFeminine

    /**
     * Holds one instance of every rule set so that the rules can refer to each other.
     */
    private inner class SpelloutRules {
        /**
         * Field order does not matter to the rule sets: their constructors read no other field,
         * and each cross-reference such as spelloutNumbering or centsM is looked up only when
         * format runs, by which time every field has been assigned.
         */
        val spelloutNumberingYear: SpelloutNumberingYear = SpelloutNumberingYear()

        val spelloutNumbering: SpelloutNumbering = SpelloutNumbering()

        /**
         * etUn and the other helper rule sets such as centsM, spelloutLeading and spelloutOrdinal
         * are reached only through other rule sets; none of them is returned by the outer
         * overrides.
         */
        val etUn: EtUn = EtUn()

        val centsM: CentsM = CentsM()

        val spelloutLeading: SpelloutLeading = SpelloutLeading()

        val spelloutCardinalMasculine: SpelloutCardinalMasculine = SpelloutCardinalMasculine()

        val etUne: EtUne = EtUne()

        val centsF: CentsF = CentsF()

        val spelloutCardinalFeminine: SpelloutCardinalFeminine = SpelloutCardinalFeminine()

        val etUnieme: EtUnieme = EtUnieme()

        val centsO: CentsO = CentsO()

        val milleO: MilleO = MilleO()

        val spelloutOrdinal: SpelloutOrdinal = SpelloutOrdinal()

        val spelloutOrdinalMasculinePlural: SpelloutOrdinalMasculinePlural = SpelloutOrdinalMasculinePlural()

        val spelloutOrdinalMasculine: SpelloutOrdinalMasculine = SpelloutOrdinalMasculine()

        val spelloutOrdinalFemininePlural: SpelloutOrdinalFemininePlural = SpelloutOrdinalFemininePlural()

        val spelloutOrdinalFeminine: SpelloutOrdinalFeminine = SpelloutOrdinalFeminine()


        /**
         * Year wording: it differs from plain numbering only from 1100 to 1999, which are read as
         * a count of hundreds joined to "cent" by a hyphen.
         */
        private inner class SpelloutNumberingYear : NumberFormatter {
            override fun format(value: Long): String {
                // A negative year is spelled as "moins" followed by its absolute value, so -44
                // becomes "moins quarante-quatre".
                return if (value < 0L) {
                    "moins ${format(abs(value))}"
                } else if (0L <= value && value < 1100L) {
                    // Below 1100 a year is an ordinary number: 1050 gives "mille cinquante". The
                    // next branch covers 1100 to 1999, putting the masculine cardinal of value /
                    // 100 before "-cent" and centsM's suffix: 1984 gives "dix-neuf" + "-cent" + "
                    // huitante-quatre" = "dix-neuf-cent huitante-quatre", and 1900 gives
                    // "dix-neuf-cents", because centsM maps a zero remainder to "s".
                    spelloutNumbering.format(value)
                } else if (1100L <= value && value < 2000L) {
                    "${spelloutCardinalMasculine.format(value / 100L)}-cent${centsM.format(value % 100L)}"
                } else if (value >= 2000L) {
                    // From 2000 up, plain numbering applies again: 2024 gives "deux mille
                    // vingt-quatre".
                    spelloutNumbering.format(value)
                } else {
                    throw UnsupportedOperationException("spelloutNumberingYear only supports numbers >= 0")
                }
            }

            // Negative Doubles get "moins" and recurse on the absolute value; every other Double
            // goes to formatImproperFraction.
            override fun format(value: Double): String {
                return if (value < 0.0) {
                    "moins ${format(abs(value))}"
                } else {
                    formatImproperFraction(value)
                }
            }

            // The Double year path does not use the word rules at all; it hands the value to
            // DecimalNumberFormatter with this language's number symbols.
            private fun formatImproperFraction(value: Double): String {
                return DecimalNumberFormatter(
                    1,
                    1,
                    1,
                    0,
                    0,
                    language.numbers.symbols
                ).format(value)
            }

            fun formatF(value: Double): String {
                // Passes the keys 0, 1100 and 2000 to bestDenominatorOrNull and branches on the
                // key it returns. The !! turns a null result into a NullPointerException, and a
                // key outside the list reaches the IllegalStateException arm.
                return when (bestDenominatorOrNull(listOf(0L, 1100L, 2000L), value)!!) {
                    0L -> spelloutNumbering.format(value)
                    1100L -> "${spelloutCardinalMasculine.format((value * 1100).toLong())}-cent${centsM.format(value % 100L)}"
                    2000L -> spelloutNumbering.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Plain numbering, which is the masculine cardinal.
         */
        private inner class SpelloutNumbering : NumberFormatter {
            override fun format(value: Long): String {
                // A negative Long is accepted here, because the cardinal gives it a "moins"
                // prefix.
                return spelloutCardinalMasculine.format(value)
            }

            override fun format(value: Double): String {
                // A negative Double is rejected instead. NaN also fails the >= test, so it throws
                // the same exception.
                return if (value >= 0.0) {
                    spelloutCardinalMasculine.format(value)
                } else {
                    throw UnsupportedOperationException("spelloutNumbering only supports numbers >= 0")
                }
            }

            fun formatF(value: Double): String {
                // Only the key 0 is offered, so any non-null key other than 0 reaches the
                // exception arm.
                return when (bestDenominatorOrNull(listOf(0L), value)!!) {
                    0L -> spelloutCardinalMasculine.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Spells the units digit that follows a masculine tens word after its hyphen. A 1 becomes
         * "et-un", so 21 reads "vingt-et-un"; other digits use the plain cardinal, so 24 reads
         * "vingt-quatre". Zero and negatives throw, which is why the tens branches skip this call
         * when the units digit is 0.
         */
        private inner class EtUn : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value == 1L -> "et-un"
                    2L <= value && value < 11L -> spelloutCardinalMasculine.format(value)
                    value == 11L -> "et-onze"
                    value >= 12L -> spelloutCardinalMasculine.format(value)
                    else -> throw UnsupportedOperationException("etUn only supports numbers >= 1")
                }
            }

            override fun format(value: Double): String {
                // roundToLong chooses the branch, so 1.3 is treated as 1 and yields "et-un". NaN
                // makes roundToLong throw IllegalArgumentException. The unrounded value is what
                // reaches the cardinal, and the last branch compares the raw value, not the
                // rounded one, with 12.
                val valueAsLong = value.roundToLong()
                return when {
                    valueAsLong == 1L -> "et-un"
                    2L <= valueAsLong && valueAsLong < 11L -> spelloutCardinalMasculine.format(value)
                    valueAsLong == 11L -> "et-onze"
                    value >= 12L -> spelloutCardinalMasculine.format(value)
                    else -> throw UnsupportedOperationException("etUn only supports numbers >= 1")
                }
            }

            fun formatF(value: Double): String {
                // Branches on the key that bestDenominatorOrNull picks from 1, 2, 11 and 12; the 2
                // and 12 arms both defer to the masculine cardinal.
                return when (bestDenominatorOrNull(listOf(1L, 2L, 11L, 12L), value)!!) {
                    1L -> "et-un"
                    2L -> spelloutCardinalMasculine.format(value)
                    11L -> "et-onze"
                    12L -> spelloutCardinalMasculine.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Supplies what follows "cent" in masculine counts of 200 to 999. A zero remainder adds
         * "s" for the plural: 300 gives "trois cents". Any other remainder adds a space and its
         * words: 305 gives "trois cent cinq". Negatives throw.
         */
        private inner class CentsM : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value == 0L -> "s"
                    value >= 1L -> " ${spelloutCardinalMasculine.format(value)}"
                    else -> throw UnsupportedOperationException("centsM only supports numbers >= 0")
                }
            }

            override fun format(value: Double): String {
                // Rounding decides only the zero case, so 0.4 yields "s". The word branch tests
                // the raw value against 1, so a value from 0.5 up to just under 1 rounds to 1,
                // fails that test and throws.
                val valueAsLong = value.roundToLong()
                return when {
                    valueAsLong == 0L -> "s"
                    value >= 1L -> " ${spelloutCardinalMasculine.format(value)}"
                    else -> throw UnsupportedOperationException("centsM only supports numbers >= 0")
                }
            }

            fun formatF(value: Double): String {
                // Branches on the key chosen from 0 and 1: "s" for 0, otherwise a space and the
                // masculine words for the value.
                return when (bestDenominatorOrNull(listOf(0L, 1L), value)!!) {
                    0L -> "s"
                    1L -> " ${spelloutCardinalMasculine.format(value)}"
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Spells the count placed before "mille", "millions" and the larger scale words. It
         * matches the masculine cardinal except from 200 to 999, where a round hundred gets no
         * plural "s": 200000 becomes "deux cent mille", not "deux cents mille". Hundreds
         * remainders recurse here, so 234 gives "deux cent trente-quatre".
         */
        private inner class SpelloutLeading : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    0L <= value && value < 100L -> spelloutCardinalMasculine.format(value)
                    // From 100 to 199 it says "cent" alone, or "cent" and the remainder's words:
                    // 150 gives "cent cinquante".
                    100L <= value && value < 200L -> "cent${if (value % 100L != 0L) " ${format(value % 100L)}" else ""}"
                    200L <= value && value < 1000L -> "${format(value / 100L)} cent${if (value % 100L != 0L) " ${format(value % 100L)}" else ""}"
                    value >= 1000L -> spelloutCardinalMasculine.format(value)
                    else -> throw UnsupportedOperationException("spelloutLeading only supports numbers >= 0")
                }
            }

            override fun format(value: Double): String {
                // The rounded value picks the range. The hundreds count and the zero-remainder
                // test use value.toLong(), which truncates. The remainder stays a Double through
                // value % 100, so it is spelled through the Double paths of this class and of the
                // cardinal.
                val valueAsLong = value.roundToLong()
                return when {
                    0L <= valueAsLong && valueAsLong < 100L -> spelloutCardinalMasculine.format(value)
                    100L <= valueAsLong && valueAsLong < 200L -> "cent${if (value.toLong() % 100L != 0L) " ${format(value % 100L)}" else ""}"
                    200L <= valueAsLong && valueAsLong < 1000L -> "${format(value.toLong() / 100L)} cent${if (value.toLong() % 100L != 0L) " ${format(value % 100L)}" else ""}"
                    value >= 1000.0 -> spelloutCardinalMasculine.format(value)
                    else -> throw UnsupportedOperationException("spelloutLeading only supports numbers >= 0")
                }
            }
        }

        /**
         * Core masculine cardinal, on which most other rule sets fall back. format(Long) walks
         * ascending ranges: fixed words up to 16, "dix-" plus a digit to 19, tens words joined to
         * etUn, hundreds, "mille", then a singular and a plural form for each of million,
         * milliard, billion and billiard. Each range splits the value into a quotient and a
         * remainder and recurses on the remainder.
         */
        private inner class SpelloutCardinalMasculine : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    // Negatives recurse on their absolute value after "moins": -21 gives "moins
                    // vingt-et-un".
                    value < 0L -> "moins ${format(abs(value))}"
                    value == 0L -> "zéro"
                    value == 1L -> "un"
                    value == 2L -> "deux"
                    value == 3L -> "trois"
                    value == 4L -> "quatre"
                    value == 5L -> "cinq"
                    value == 6L -> "six"
                    value == 7L -> "sept"
                    value == 8L -> "huit"
                    value == 9L -> "neuf"
                    value == 10L -> "dix"
                    value == 11L -> "onze"
                    value == 12L -> "douze"
                    value == 13L -> "treize"
                    value == 14L -> "quatorze"
                    value == 15L -> "quinze"
                    value == 16L -> "seize"
                    // 17 to 19 are "dix-" plus the units digit's word: 18 gives "dix" + "-" +
                    // "huit" = "dix-huit".
                    17L <= value && value < 20L -> "dix-${format(value % 10L)}"
                    // Each tens range works alike. A units digit of 0 leaves the bare tens word,
                    // so 80 gives "huitante". Otherwise a hyphen and etUn's output follow, so 71
                    // gives "septante-et-un" and 95 gives "nonante-cinq".
                    20L <= value && value < 30L -> "vingt${if (value % 10L != 0L) "-${etUn.format(value % 10L)}" else ""}"
                    30L <= value && value < 40L -> "trente${if (value % 10L != 0L) "-${etUn.format(value % 10L)}" else ""}"
                    40L <= value && value < 50L -> "quarante${if (value % 10L != 0L) "-${etUn.format(value % 10L)}" else ""}"
                    50L <= value && value < 60L -> "cinquante${if (value % 10L != 0L) "-${etUn.format(value % 10L)}" else ""}"
                    60L <= value && value < 70L -> "soixante${if (value % 10L != 0L) "-${etUn.format(value % 10L)}" else ""}"
                    70L <= value && value < 80L -> "septante${if (value % 10L != 0L) "-${etUn.format(value % 10L)}" else ""}"
                    80L <= value && value < 90L -> "huitante${if (value % 10L != 0L) "-${etUn.format(value % 10L)}" else ""}"
                    90L <= value && value < 100L -> "nonante${if (value % 10L != 0L) "-${etUn.format(value % 10L)}" else ""}"
                    // From 100 to 199 the word is "cent" with no leading count and never an "s":
                    // 100 gives "cent", 101 gives "cent un".
                    100L <= value && value < 200L -> "cent${if (value % 100L != 0L) " ${format(value % 100L)}" else ""}"
                    // From 200 to 999 the count comes first and centsM decides between the plural
                    // "cents" and a spelled remainder: 200 gives "deux cents", 342 gives "trois
                    // cent quarante-deux".
                    200L <= value && value < 1000L -> "${format(value / 100L)} cent${centsM.format(value % 100L)}"
                    // From 1000 to 1999 "mille" stands without a count: 1001 gives "mille un".
                    1000L <= value && value < 2000L -> "mille${if (value % 1000L != 0L) " ${format(value % 1000L)}" else ""}"
                    // Larger thousands take spelloutLeading's count, and "mille" never takes an
                    // "s": 21000 gives "vingt-et-un mille", and 200000 gives "deux cent mille".
                    2000L <= value && value < 1000000L -> "${spelloutLeading.format(value / 1000L)} mille${if (value % 1000L != 0L) " ${format(value % 1000L)}" else ""}"
                    // Exactly one million up to 1999999 is the singular "un million" followed by
                    // the remainder. For example, 1234567 gives "un million" + " deux cent
                    // trente-quatre mille" + " cinq cent soixante-sept".
                    1000000L <= value && value < 2000000L -> "un million${if (value % 1000000L != 0L) " ${format(value % 1000000L)}" else ""}"
                    // From two million up, the count comes from spelloutLeading and the word is
                    // plural: 2500000 gives "deux millions cinq cent mille".
                    2000000L <= value && value < 1000000000L -> "${spelloutLeading.format(value / 1000000L)} millions${if (value % 1000000L != 0L) " ${format(value % 1000000L)}" else ""}"
                    // The same pair of a singular "un ..." branch and a plural branch with a count
                    // repeats at each thousandfold step: milliard from 10^9, billion from 10^12,
                    // billiard from 10^15.
                    1000000000L <= value && value < 2000000000L -> "un milliard${if (value % 1000000000L != 0L) " ${format(value % 1000000000L)}" else ""}"
                    2000000000L <= value && value < 1000000000000L -> "${spelloutLeading.format(value / 1000000000L)} milliards${if (value % 1000000000L != 0L) " ${format(value % 1000000000L)}" else ""}"
                    1000000000000L <= value && value < 2000000000000L -> "un billion${if (value % 1000000000000L != 0L) " ${format(value % 1000000000000L)}" else ""}"
                    2000000000000L <= value && value < 1000000000000000L -> "${spelloutLeading.format(value / 1000000000000L)} billions${if (value % 1000000000000L != 0L) " ${format(value % 1000000000000L)}" else ""}"
                    1000000000000000L <= value && value < 2000000000000000L -> "un billiard${if (value % 1000000000000000L != 0L) " ${format(value % 1000000000000000L)}" else ""}"
                    2000000000000000L <= value && value < 1000000000000000000L -> "${spelloutLeading.format(value / 1000000000000000L)} billiards${if (value % 1000000000000000L != 0L) " ${format(value % 1000000000000000L)}" else ""}"
                    // From 10^18 up to Long.MAX_VALUE the value is not spelled;
                    // DecimalNumberFormatter formats it with this language's number symbols.
                    value >= 1000000000000000000L -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols
                    ).format(value)
                    else -> throw UnsupportedOperationException("spelloutCardinalMasculine only supports numbers >= 0")
                }
            }

            /**
             * Every non-negative Double, whole or not, goes through formatImproperFraction, so
             * even 3.0 is given a "virgule" part.
             */
            override fun format(value: Double): String {
                return when {
                    value < 0.0 -> "moins ${format(abs(value))}"
                    else -> formatImproperFraction(value)
                }
            }

            /**
             * truncate moves toward zero before toLong, so 12.75 gives "douze" for the integer
             * part. The fraction, 0.75, is taken from the absolute value and handed, with this
             * rule set and a space separator, to formatFractionalPartByDigit, whose text follows
             * "virgule".
             */
            private fun formatImproperFraction(value: Double): String {
                // Integer part in words, then each fractional digit after "virgule".
                return "${format(truncate(value).toLong())} virgule ${
                    formatFractionalPartByDigit(
                        this,
                        abs(value) - truncate(abs(value)),
                        " "
                    )
                }"
            }
        }

        /**
         * The feminine counterpart of centsM, used after "cent" in feminine counts of 200 to 999:
         * 300 gives "trois cents", while 301 gives "trois cent une", because the remainder is
         * spelled in the feminine.
         */
        private inner class CentsF : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value == 0L -> "s"
                    value >= 1L -> " ${spelloutCardinalFeminine.format(value)}"
                    else -> throw UnsupportedOperationException("centsF only supports numbers >= 0")
                }
            }

            override fun format(value: Double): String {
                // Same split as centsM: rounding decides the "s" case, while the word branch needs
                // the raw value to be at least 1.0, so a value from 0.5 up to just under 1 throws.
                val valueAsLong = value.roundToLong()
                return when {
                    valueAsLong == 0L -> "s"
                    value >= 1.0 -> " ${spelloutCardinalFeminine.format(value)}"
                    else -> throw UnsupportedOperationException("centsF only supports numbers >= 0")
                }
            }

            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0L, 1L), value)!!) {
                    0L -> "s"
                    1L -> " ${spelloutCardinalFeminine.format(value)}"
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Feminine cardinal. It differs from the masculine only where "un" appears: 1 is "une",
         * tens use etUne, hundreds end with centsF, and remainders recurse here. Counts before
         * scale words still come from the masculine side, so 21021 gives "vingt-et-un mille
         * vingt-et-une".
         */
        private inner class SpelloutCardinalFeminine : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value < 0L -> "moins ${format(abs(value))}"
                    value == 0L -> "zéro"
                    value == 1L -> "une"
                    // 2 to 19 have no feminine form of their own and are taken from the masculine
                    // cardinal, including "dix-sept" to "dix-neuf".
                    2L <= value && value < 20L -> spelloutCardinalMasculine.format(value)
                    // Each tens range joins etUne when the units digit is not 0: 31 gives
                    // "trente-et-une", 30 gives "trente".
                    20L <= value && value < 30L -> "vingt${if (value % 10L != 0L) "-${etUne.format(value % 10L)}" else ""}"
                    30L <= value && value < 40L -> "trente${if (value % 10L != 0L) "-${etUne.format(value % 10L)}" else ""}"
                    40L <= value && value < 50L -> "quarante${if (value % 10L != 0L) "-${etUne.format(value % 10L)}" else ""}"
                    50L <= value && value < 60L -> "cinquante${if (value % 10L != 0L) "-${etUne.format(value % 10L)}" else ""}"
                    60L <= value && value < 70L -> "soixante${if (value % 10L != 0L) "-${etUne.format(value % 10L)}" else ""}"
                    70L <= value && value < 80L -> "septante${if (value % 10L != 0L) "-${etUne.format(value % 10L)}" else ""}"
                    80L <= value && value < 90L -> "huitante${if (value % 10L != 0L) "-${etUne.format(value % 10L)}" else ""}"
                    90L <= value && value < 100L -> "nonante${if (value % 10L != 0L) "-${etUne.format(value % 10L)}" else ""}"
                    100L <= value && value < 200L -> "cent${if (value % 100L != 0L) " ${format(value % 100L)}" else ""}"
                    // The hundreds count is at least 2 here, so the masculine cardinal spells it
                    // with no change of gender; 201 gives "deux cent une".
                    200L <= value && value < 1000L -> "${spelloutCardinalMasculine.format(value / 100L)} cent${centsF.format(value % 100L)}"
                    // "mille" without a count, with a feminine remainder: 1001 gives "mille une".
                    1000L <= value && value < 2000L -> "mille${if (value % 1000L != 0L) " ${format(value % 1000L)}" else ""}"
                    2000L <= value && value < 1000000L -> "${spelloutLeading.format(value / 1000L)} mille${if (value % 1000L != 0L) " ${format(value % 1000L)}" else ""}"
                    // The scale words keep their masculine "un": 1000001 gives "un million une".
                    1000000L <= value && value < 2000000L -> "un million${if (value % 1000000L != 0L) " ${format(value % 1000000L)}" else ""}"
                    2000000L <= value && value < 1000000000L -> "${spelloutLeading.format(value / 1000000L)} millions${if (value % 1000000L != 0L) " ${format(value % 1000000L)}" else ""}"
                    1000000000L <= value && value < 2000000000L -> "un milliard${if (value % 1000000000L != 0L) " ${format(value % 1000000000L)}" else ""}"
                    2000000000L <= value && value < 1000000000000L -> "${spelloutLeading.format(value / 1000000000L)} milliards${if (value % 1000000000L != 0L) " ${format(value % 1000000000L)}" else ""}"
                    1000000000000L <= value && value < 2000000000000L -> "un billion${if (value % 1000000000000L != 0L) " ${format(value % 1000000000000L)}" else ""}"
                    2000000000000L <= value && value < 1000000000000000L -> "${spelloutLeading.format(value / 1000000000000L)} billions${if (value % 1000000000000L != 0L) " ${format(value % 1000000000000L)}" else ""}"
                    1000000000000000L <= value && value < 2000000000000000L -> "un billiard${if (value % 1000000000000000L != 0L) " ${format(value % 1000000000000000L)}" else ""}"
                    2000000000000000L <= value && value < 1000000000000000000L -> "${spelloutLeading.format(value / 1000000000000000L)} billiards${if (value % 1000000000000000L != 0L) " ${format(value % 1000000000000000L)}" else ""}"
                    value >= 1000000000000000000L -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols
                    ).format(value)
                    else -> throw UnsupportedOperationException("spelloutCardinalFeminine only supports numbers >= 0")
                }
            }

            /**
             * Mirrors the masculine Double path: "moins" for negatives, otherwise integer words,
             * "virgule" and the fractional digits.
             */
            override fun format(value: Double): String {
                return when {
                    value < 0.0 -> "moins ${format(abs(value))}"
                    else -> formatImproperFraction(value)
                }
            }

            /**
             * Hands this feminine rule set, not the masculine one, to formatFractionalPartByDigit
             * together with the fractional part.
             */
            private fun formatImproperFraction(value: Double): String {
                // Integer part in words, then each fractional digit after "virgule".
                return "${format(truncate(value).toLong())} virgule ${
                    formatFractionalPartByDigit(
                        this,
                        abs(value) - truncate(abs(value)),
                        " "
                    )
                }"
            }

            fun formatF(value: Double): String {
                // bestDenominatorOrNull picks one key from the list of range starts, and each arm
                // rebuilds that range's words from the Double. The tens and scale arms append a
                // tail only when value times the arm's key differs from 1.0; that tail is value
                // modulo the arm's step. The arms with a count prefix take (value × key).toLong()
                // as the count.
                return when (bestDenominatorOrNull(
                    listOf(
                        0L,
                        1L,
                        2L,
                        20L,
                        30L,
                        40L,
                        50L,
                        60L,
                        70L,
                        80L,
                        90L,
                        100L,
                        200L,
                        1000L,
                        2000L,
                        1000000L,
                        2000000L,
                        1000000000L,
                        2000000000L,
                        1000000000000L,
                        2000000000000L,
                        1000000000000000L,
                        2000000000000000L,
                        1000000000000000000L
                    ), value
                )!!) {
                    0L -> "zéro"
                    1L -> "une"
                    2L -> spelloutCardinalMasculine.format(value)
                    20L -> "vingt${if (value * 20 != 1.0) "-${etUne.format(value % 10.0)}" else ""}"
                    30L -> "trente${if (value * 30 != 1.0) "-${etUne.format(value % 10.0)}" else ""}"
                    40L -> "quarante${if (value * 40 != 1.0) "-${etUne.format(value % 10.0)}" else ""}"
                    50L -> "cinquante${if (value * 50 != 1.0) "-${etUne.format(value % 10.0)}" else ""}"
                    60L -> "soixante${if (value * 60 != 1.0) "-${etUne.format(value % 10.0)}" else ""}"
                    70L -> "septante${if (value * 70 != 1.0) "-${etUne.format(value % 10.0)}" else ""}"
                    80L -> "huitante${if (value * 80 != 1.0) "-${etUne.format(value % 10.0)}" else ""}"
                    90L -> "nonante${if (value * 90 != 1.0) "-${etUne.format(value % 10.0)}" else ""}"
                    100L -> "cent${if (value * 100.0 != 1.0) " ${format(value % 100.0)}" else ""}"
                    200L -> "${spelloutCardinalMasculine.format((value * 200).toLong())} cent${centsF.format(value % 100.0)}"
                    1000L -> "mille${if (value * 1000.0 != 1.0) " ${format(value % 1000.0)}" else ""}"
                    2000L -> "${spelloutLeading.format((value * 2000).toLong())} mille${if (value * 2000 != 1.0) " ${format(value % 1000.0)}" else ""}"
                    1000000L -> "un million${if (value * 1000000.0 != 1.0) " ${format(value % 1000000.0)}" else ""}"
                    2000000L -> "${spelloutLeading.format((value * 2000000).toLong())} millions${if (value * 2000000 != 1.0) " ${format(value % 1000000.0)}" else ""}"
                    1000000000L -> "un milliard${if (value * 1000000000.0 != 1.0) " ${format(value % 1000000000.0)}" else ""}"
                    2000000000L -> "${spelloutLeading.format((value * 2000000000).toLong())} milliards${if (value * 2000000000 != 1.0) " ${format(value % 1000000000.0)}" else ""}"
                    1000000000000L -> "un billion${if (value * 1000000000000.0 != 1.0) " ${format(value % 1000000000000.0)}" else ""}"
                    2000000000000L -> "${spelloutLeading.format((value * 2000000000000).toLong())} billions${if (value * 2000000000000 != 1.0) " ${format(value % 1000000000000.0)}" else ""}"
                    1000000000000000L -> "un billiard${if (value * 1000000000000000.0 != 1.0) " ${format(value % 1000000000000000.0)}" else ""}"
                    2000000000000000L -> "${spelloutLeading.format((value * 2000000000000000).toLong())} billiards${if (value * 2000000000000000 != 1.0) " ${format(value % 1000000000000000.0)}" else ""}"
                    // The top key falls back to DecimalNumberFormatter, as the Long path does from
                    // 10^18 up.
                    1000000000000000000L -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols
                    ).format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Feminine units after a tens word: 1 becomes "et-une", so 41 reads "quarante-et-une".
         * Other digits come from the feminine cardinal. Zero and negatives throw.
         */
        private inner class EtUne : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value == 1L -> "et-une"
                    2L <= value && value < 11L -> spelloutCardinalFeminine.format(value)
                    value == 11L -> "et-onze"
                    value >= 12L -> spelloutCardinalFeminine.format(value)
                    else -> throw UnsupportedOperationException("etUne only supports numbers >= 1")
                }
            }

            override fun format(value: Double): String {
                // As in etUn, rounding picks the branch, NaN makes roundToLong throw, and the raw
                // value is what gets spelled.
                val valueAsLong = value.roundToLong()
                return when {
                    valueAsLong == 1L -> "et-une"
                    2L <= valueAsLong && valueAsLong < 11L -> spelloutCardinalFeminine.format(value)
                    valueAsLong == 11L -> "et-onze"
                    value >= 12L -> spelloutCardinalFeminine.format(value)
                    else -> throw UnsupportedOperationException("etUne only supports numbers >= 1")
                }
            }

            fun formatF(value: Double): String {
                // Branches on the key chosen from 1, 2, 11 and 12, giving the fixed "et-" words
                // for 1 and 11 and the feminine cardinal for the rest.
                return when (bestDenominatorOrNull(listOf(1L, 2L, 11L, 12L), value)!!) {
                    1L -> "et-une"
                    2L -> spelloutCardinalFeminine.format(value)
                    11L -> "et-onze"
                    12L -> spelloutCardinalFeminine.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Ordinal units after a tens word: 1 becomes "et-unième", so 21st reads "vingt-et-unième".
         * Digits 2 to 10 and values from 12 up use spelloutOrdinal, so 25th reads
         * "vingt-cinquième". Zero and negatives throw.
         */
        private inner class EtUnieme : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value == 1L -> "et-unième"
                    2L <= value && value < 11L -> spelloutOrdinal.format(value)
                    value == 11L -> "et-onzième"
                    value >= 12L -> spelloutOrdinal.format(value)
                    else -> throw UnsupportedOperationException("etUnieme only supports numbers >= 1")
                }
            }

            override fun format(value: Double): String {
                // Rounding picks the branch; the raw Double is what reaches spelloutOrdinal.
                val valueAsLong = value.roundToLong()
                return when {
                    valueAsLong == 1L -> "et-unième"
                    2L <= valueAsLong && valueAsLong < 11L -> spelloutOrdinal.format(value)
                    valueAsLong == 11L -> "et-onzième"
                    value >= 12L -> spelloutOrdinal.format(value)
                    else -> throw UnsupportedOperationException("etUnieme only supports numbers >= 1")
                }
            }

            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(1L, 2L, 11L, 12L), value)!!) {
                    1L -> "et-unième"
                    2L -> spelloutOrdinal.format(value)
                    11L -> "et-onzième"
                    12L -> spelloutOrdinal.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Suffix after "cent" and after the million to billiard words in an ordinal. The
         * hyphenated forms join 1 and 11 without a space, while every other non-zero remainder is
         * a space followed by its ordinal. Negatives throw.
         */
        private inner class CentsO : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    // A zero remainder completes the stem with "ième": "cent" gives "centième",
                    // and two million gives "deux millionième".
                    value == 0L -> "ième"
                    // Produces "-et-unième", so 101st reads "cent-et-unième"; 111th likewise reads
                    // "cent-et-onzième".
                    value == 1L -> "-${etUnieme.format(value)}"
                    // Other remainders follow after a space: 102 gives "cent deuxième", and 121
                    // gives "cent vingt-et-unième".
                    2L <= value && value < 11L -> " ${spelloutOrdinal.format(value)}"
                    value == 11L -> "-et-onzième"
                    value >= 12L -> " ${spelloutOrdinal.format(value)}"
                    else -> throw UnsupportedOperationException("centsO only supports numbers >= 0")
                }
            }

            override fun format(value: Double): String {
                // Rounding picks the branch while the raw Double is passed on, as in the other
                // Double paths.
                val valueAsLong = value.roundToLong()
                return when {
                    valueAsLong == 0L -> "ième"
                    valueAsLong == 1L -> "-${etUnieme.format(value)}"
                    2L <= valueAsLong && valueAsLong < 11L -> " ${spelloutOrdinal.format(value)}"
                    valueAsLong == 11L -> "-et-onzième"
                    value >= 12L -> " ${spelloutOrdinal.format(value)}"
                    else -> throw UnsupportedOperationException("centsO only supports numbers >= 0")
                }
            }

            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0L, 1L, 2L, 11L, 12L), value)!!) {
                    0L -> "ième"
                    1L -> "-${etUnieme.format(value)}"
                    2L -> " ${spelloutOrdinal.format(value)}"
                    11L -> "-et-onzième"
                    12L -> " ${spelloutOrdinal.format(value)}"
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Suffix after the stem "mill" in an ordinal. It either completes "millième", or restores
         * "mille" with the "e" and then adds the remainder: 1000 gives "millième", 1001 gives
         * "mille-et-unième", 1002 gives "mille deuxième", and 1200 gives "mille deux centième".
         */
        private inner class MilleO : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value == 0L -> "ième"
                    value == 1L -> "e-${etUnieme.format(value)}"
                    2L <= value && value < 11L -> "e ${spelloutOrdinal.format(value)}"
                    value == 11L -> "e-et-onzième"
                    value >= 12L -> "e ${spelloutOrdinal.format(value)}"
                    else -> throw UnsupportedOperationException("milleO only supports numbers >= 0")
                }
            }

            override fun format(value: Double): String {
                // Rounding picks the branch; the raw Double reaches etUnieme or spelloutOrdinal.
                val valueAsLong = value.roundToLong()
                return when {
                    valueAsLong == 0L -> "ième"
                    valueAsLong == 1L -> "e-${etUnieme.format(value)}"
                    2L <= valueAsLong && valueAsLong < 11L -> "e ${spelloutOrdinal.format(value)}"
                    valueAsLong == 11L -> "e-et-onzième"
                    value >= 12L -> "e ${spelloutOrdinal.format(value)}"
                    else -> throw UnsupportedOperationException("milleO only supports numbers >= 0")
                }
            }

            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0L, 1L, 2L, 11L, 12L), value)!!) {
                    0L -> "ième"
                    1L -> "e-${etUnieme.format(value)}"
                    2L -> "e ${spelloutOrdinal.format(value)}"
                    11L -> "e-et-onzième"
                    12L -> "e ${spelloutOrdinal.format(value)}"
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Ordinal words ending in "ième" for values from 1 up, the form used inside compounds. A
         * bare 1 yields "unième"; the standalone "premier" and "première" come from the gendered
         * ordinal rule sets. Zero and negatives match no branch and throw.
         */
        private inner class SpelloutOrdinal : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value == 1L -> "unième"
                    value == 2L -> "deuxième"
                    value == 3L -> "troisième"
                    value == 4L -> "quatrième"
                    value == 5L -> "cinquième"
                    value == 6L -> "sixième"
                    value == 7L -> "septième"
                    value == 8L -> "huitième"
                    value == 9L -> "neuvième"
                    value == 10L -> "dixième"
                    value == 11L -> "onzième"
                    value == 12L -> "douzième"
                    value == 13L -> "treizième"
                    value == 14L -> "quatorzième"
                    value == 15L -> "quinzième"
                    value == 16L -> "seizième"
                    // 17 to 19 are "dix-" plus the units digit's ordinal: 19 gives "dix-neuvième".
                    17L <= value && value < 20L -> "dix-${format(value % 10L)}"
                    // Round tens have their own ordinal words, and the following range joins the
                    // units digit through etUnieme: 21 gives "vingt-et-unième", 22 gives
                    // "vingt-deuxième". The same pattern repeats for each tens word up to nonante.
                    value == 20L -> "vingtième"
                    21L <= value && value < 30L -> "vingt-${etUnieme.format(value % 10L)}"
                    value == 30L -> "trentième"
                    31L <= value && value < 40L -> "trente-${etUnieme.format(value % 10L)}"
                    value == 40L -> "quarantième"
                    41L <= value && value < 50L -> "quarante-${etUnieme.format(value % 10L)}"
                    value == 50L -> "cinquantième"
                    51L <= value && value < 60L -> "cinquante-${etUnieme.format(value % 10L)}"
                    value == 60L -> "soixantième"
                    61L <= value && value < 70L -> "soixante-${etUnieme.format(value % 10L)}"
                    value == 70L -> "septantième"
                    71L <= value && value < 80L -> "septante-${etUnieme.format(value % 10L)}"
                    value == 80L -> "huitantième"
                    81L <= value && value < 90L -> "huitante-${etUnieme.format(value % 10L)}"
                    value == 90L -> "nonantième"
                    91L <= value && value < 100L -> "nonante-${etUnieme.format(value % 10L)}"
                    // From 100 to 199: "cent" plus centsO, so 100 gives "centième" and 101 gives
                    // "cent-et-unième".
                    100L <= value && value < 200L -> "cent${centsO.format(value % 100L)}"
                    // The hundreds count comes from the masculine cardinal: 300 gives "trois
                    // centième", 342 gives "trois cent quarante-deuxième".
                    200L <= value && value < 1000L -> "${spelloutCardinalMasculine.format(
                        value / 100L
                    )} cent${centsO.format(value % 100L)}"
                    // From 1000 to 1999 the stem "mill" has no count; milleO completes it, so 1000
                    // gives "millième".
                    1000L <= value && value < 2000L -> "mill${milleO.format(value % 1000L)}"
                    // Larger thousands take spelloutLeading's count before the stem: 5000 gives
                    // "cinq millième", and 200000 gives "deux cent millième".
                    2000L <= value && value < 1000000L -> "${spelloutLeading.format(
                        value / 1000L
                    )} mill${milleO.format(value % 1000L)}"
                    // There is no singular "un million" branch here: spelloutLeading gives "un",
                    // so 1000000 gives "un millionième", and 3000005 gives "trois million
                    // cinquième".
                    1000000L <= value && value < 1000000000L -> "${spelloutLeading.format(
                        value / 1000000L
                    )} million${centsO.format(value % 1000000L)}"
                    // Milliard, billion and billiard follow the million pattern at each
                    // thousandfold step, with centsO adding "ième" or the remainder.
                    1000000000L <= value && value < 1000000000000L -> "${spelloutLeading.format(
                        value / 1000000000L
                    )} milliard${centsO.format(value % 1000000000L)}"
                    1000000000000L <= value && value < 1000000000000000L -> "${spelloutLeading.format(
                        value / 1000000000000L
                    )} billion${centsO.format(value % 1000000000000L)}"
                    1000000000000000L <= value && value < 1000000000000000000L -> "${spelloutLeading.format(
                        value / 1000000000000000L
                    )} billiard${centsO.format(value % 1000000000000000L)}"
                    // From 10^18 up, DecimalNumberFormatter replaces the words, as in the
                    // cardinals.
                    value >= 1000000000000000000L -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols
                    ).format(value)
                    else -> throw UnsupportedOperationException("spelloutOrdinal only supports numbers >= 1")
                }
            }

            override fun format(value: Double): String {
                // The rounded value picks the range. Quotients for the counts use value.toLong(),
                // which truncates. Remainders stay Doubles through value % N and are spelled by
                // the Double paths of etUnieme, centsO and milleO.
                val valueAsLong = value.roundToLong()
                return when {
                    valueAsLong == 1L -> "unième"
                    valueAsLong == 2L -> "deuxième"
                    valueAsLong == 3L -> "troisième"
                    valueAsLong == 4L -> "quatrième"
                    valueAsLong == 5L -> "cinquième"
                    valueAsLong == 6L -> "sixième"
                    valueAsLong == 7L -> "septième"
                    valueAsLong == 8L -> "huitième"
                    valueAsLong == 9L -> "neuvième"
                    valueAsLong == 10L -> "dixième"
                    valueAsLong == 11L -> "onzième"
                    valueAsLong == 12L -> "douzième"
                    valueAsLong == 13L -> "treizième"
                    valueAsLong == 14L -> "quatorzième"
                    valueAsLong == 15L -> "quinzième"
                    valueAsLong == 16L -> "seizième"
                    17L <= valueAsLong && valueAsLong < 20L -> "dix-${format(value % 10L)}"
                    valueAsLong == 20L -> "vingtième"
                    21L <= valueAsLong && valueAsLong < 30L -> "vingt-${etUnieme.format(value % 10L)}"
                    valueAsLong == 30L -> "trentième"
                    31L <= valueAsLong && valueAsLong < 40L -> "trente-${etUnieme.format(value % 10L)}"
                    valueAsLong == 40L -> "quarantième"
                    41L <= valueAsLong && valueAsLong < 50L -> "quarante-${etUnieme.format(value % 10L)}"
                    valueAsLong == 50L -> "cinquantième"
                    51L <= valueAsLong && valueAsLong < 60L -> "cinquante-${etUnieme.format(value % 10L)}"
                    valueAsLong == 60L -> "soixantième"
                    61L <= valueAsLong && valueAsLong < 70L -> "soixante-${etUnieme.format(value % 10L)}"
                    valueAsLong == 70L -> "septantième"
                    71L <= valueAsLong && valueAsLong < 80L -> "septante-${etUnieme.format(value % 10L)}"
                    valueAsLong == 80L -> "huitantième"
                    81L <= valueAsLong && valueAsLong < 90L -> "huitante-${etUnieme.format(value % 10L)}"
                    valueAsLong == 90L -> "nonantième"
                    91L <= valueAsLong && valueAsLong < 100L -> "nonante-${etUnieme.format(value % 10L)}"
                    100L <= valueAsLong && valueAsLong < 200L -> "cent${centsO.format(value % 100L)}"
                    200L <= valueAsLong && valueAsLong < 1000L -> "${spelloutCardinalMasculine.format(
                        value.toLong() / 100L
                    )} cent${centsO.format(value % 100L)}"
                    1000L <= valueAsLong && valueAsLong < 2000L -> "mill${milleO.format(value % 1000L)}"
                    2000L <= valueAsLong && valueAsLong < 1000000L -> "${spelloutLeading.format(
                        value.toLong() / 1000L
                    )} mill${milleO.format(value % 1000L)}"
                    1000000L <= valueAsLong && valueAsLong < 1000000000L -> "${spelloutLeading.format(
                        value.toLong() / 1000000L
                    )} million${centsO.format(value % 1000000L)}"
                    1000000000L <= valueAsLong && valueAsLong < 1000000000000L -> "${spelloutLeading.format(
                        value.toLong() / 1000000000L
                    )} milliard${centsO.format(value % 1000000000L)}"
                    1000000000000L <= valueAsLong && valueAsLong < 1000000000000000L -> "${spelloutLeading.format(
                        value.toLong() / 1000000000000L
                    )} billion${centsO.format(value % 1000000000000L)}"
                    1000000000000000L <= valueAsLong && valueAsLong < 1000000000000000000L -> "${spelloutLeading.format(
                        value.toLong() / 1000000000000000L
                    )} billiard${centsO.format(value % 1000000000000000L)}"
                    value >= 1000000000000000000L -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols
                    ).format(value)
                    else -> throw UnsupportedOperationException("spelloutOrdinal only supports numbers >= 1")
                }
            }

            fun formatF(value: Double): String {
                // bestDenominatorOrNull picks one key from the range starts and round tens, and
                // each arm rebuilds the words from the Double: the count arms use (value ×
                // key).toLong(), and the tails use value modulo the arm's step.
                return when (bestDenominatorOrNull(
                    listOf(
                        1L,
                        2L,
                        3L,
                        4L,
                        5L,
                        6L,
                        7L,
                        8L,
                        9L,
                        10L,
                        11L,
                        12L,
                        13L,
                        14L,
                        15L,
                        16L,
                        17L,
                        20L,
                        21L,
                        30L,
                        31L,
                        40L,
                        41L,
                        50L,
                        51L,
                        60L,
                        61L,
                        70L,
                        71L,
                        80L,
                        81L,
                        90L,
                        91L,
                        100L,
                        200L,
                        1000L,
                        2000L,
                        1000000L,
                        1000000000L,
                        1000000000000L,
                        1000000000000000L,
                        1000000000000000000L
                    ), value
                )!!) {
                    1L -> "unième"
                    2L -> "deuxième"
                    3L -> "troisième"
                    4L -> "quatrième"
                    5L -> "cinquième"
                    6L -> "sixième"
                    7L -> "septième"
                    8L -> "huitième"
                    9L -> "neuvième"
                    10L -> "dixième"
                    11L -> "onzième"
                    12L -> "douzième"
                    13L -> "treizième"
                    14L -> "quatorzième"
                    15L -> "quinzième"
                    16L -> "seizième"
                    17L -> "dix-${format(value % 10.0)}"
                    20L -> "vingtième"
                    21L -> "vingt-${etUnieme.format(value % 10.0)}"
                    30L -> "trentième"
                    31L -> "trente-${etUnieme.format(value % 10.0)}"
                    40L -> "quarantième"
                    41L -> "quarante-${etUnieme.format(value % 10.0)}"
                    50L -> "cinquantième"
                    51L -> "cinquante-${etUnieme.format(value % 10.0)}"
                    60L -> "soixantième"
                    61L -> "soixante-${etUnieme.format(value % 10.0)}"
                    70L -> "septantième"
                    71L -> "septante-${etUnieme.format(value % 10.0)}"
                    80L -> "huitantième"
                    81L -> "huitante-${etUnieme.format(value % 10.0)}"
                    90L -> "nonantième"
                    91L -> "nonante-${etUnieme.format(value % 10.0)}"
                    100L -> "cent${centsO.format(value % 100.0)}"
                    200L -> "${spelloutCardinalMasculine.format((value * 200).toLong())} cent${centsO.format(value % 100.0)}"
                    1000L -> "mill${milleO.format(value % 1000.0)}"
                    2000L -> "${spelloutLeading.format((value * 2000).toLong())} mill${milleO.format(value % 1000.0)}"
                    1000000L -> "${spelloutLeading.format((value * 1000000).toLong())} million${centsO.format(
                        value % 1000000.0
                    )}"
                    1000000000L -> "${spelloutLeading.format((value * 1000000000).toLong())} milliard${centsO.format(
                        value % 1000000000.0
                    )}"
                    1000000000000L -> "${spelloutLeading.format((value * 1000000000000).toLong())} billion${centsO.format(
                        value % 1000000000000.0
                    )}"
                    1000000000000000L -> "${spelloutLeading.format((value * 1000000000000000).toLong())} billiard${centsO.format(
                        value % 1000000000000000.0
                    )}"
                    // The top key uses DecimalNumberFormatter instead of words.
                    1000000000000000000L -> DecimalNumberFormatter(
                        1,
                        0,
                        0,
                        3,
                        3,
                        language.numbers.symbols
                    ).format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Plural masculine ordinal: it appends "s" to the singular, so 1 gives "premiers" and 3
         * gives "troisièmes". Negatives throw here before the singular's "moins" branch could
         * apply.
         */
        private inner class SpelloutOrdinalMasculinePlural : NumberFormatter {
            override fun format(value: Long): String {
                return if (value >= 0L) {
                    "${spelloutOrdinalMasculine.format(value)}s"
                } else {
                    throw UnsupportedOperationException("spelloutOrdinalMasculinePlural only supports numbers >= 0")
                }
            }

            override fun format(value: Double): String {
                // For a non-negative Double the singular returns DecimalNumberFormatter output, so
                // the "s" is appended to that text. NaN fails the >= test and throws.
                return if (value >= 0L) {
                    "${spelloutOrdinalMasculine.format(value)}s"
                } else {
                    throw UnsupportedOperationException("spelloutOrdinalMasculinePlural only supports numbers >= 0")
                }
            }

            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0L), value)!!) {
                    0L -> "${spelloutOrdinalMasculine.format(value)}s"
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Masculine ordinal: 0 is "zéroième" and 1 is "premier"; from 2 up it defers to
         * spelloutOrdinal. Only a bare 1 becomes "premier", so 21 still gives "vingt-et-unième".
         */
        private inner class SpelloutOrdinalMasculine : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value < 0L -> "moins ${format(abs(value))}"
                    value == 0L -> "zéroième"
                    value == 1L -> "premier"
                    value >= 2L -> spelloutOrdinal.format(value)
                    else -> throw UnsupportedOperationException("spelloutOrdinalMasculine only supports numbers >= 0")
                }
            }

            /**
             * Negative Doubles get "moins" and recurse; all others go to DecimalNumberFormatter
             * rather than to the ordinal words.
             */
            override fun format(value: Double): String {
                return when {
                    value < 0 -> "moins ${format(abs(value))}"
                    else -> formatImproperFraction(value)
                }
            }

            private fun formatImproperFraction(value: Double): String {
                return DecimalNumberFormatter(
                    1,
                    0,
                    1,
                    3,
                    3,
                    language.numbers.symbols
                ).format(value)
            }

            fun formatF(value: Double): String {
                // Branches on the key chosen from 0, 1 and 2, matching the three cases of the Long
                // path.
                return when (bestDenominatorOrNull(listOf(0L, 1L, 2L), value)!!) {
                    0L -> "zéroième"
                    1L -> "premier"
                    2L -> spelloutOrdinal.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Plural feminine ordinal: it appends "s" to the singular feminine, so 1 gives "premières"
         * and 2 gives "deuxièmes". Negatives and NaN throw.
         */
        private inner class SpelloutOrdinalFemininePlural : NumberFormatter {
            override fun format(value: Long): String {
                return if (value >= 0L) {
                    "${spelloutOrdinalFeminine.format(value)}s"
                } else {
                    throw UnsupportedOperationException("spelloutOrdinalFemininePlural only supports numbers >= 0")
                }
            }

            override fun format(value: Double): String {
                return if (value >= 0L) {
                    "${spelloutOrdinalFeminine.format(value)}s"
                } else {
                    throw UnsupportedOperationException("spelloutOrdinalFemininePlural only supports numbers >= 0")
                }
            }

            fun formatF(value: Double): String {
                return when (bestDenominatorOrNull(listOf(0L), value)!!) {
                    0L -> "${spelloutOrdinalFeminine.format(value)}s"
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }

        /**
         * Feminine ordinal: 0 is "zéroième" and 1 is "première". From 2 up the ordinal has no
         * gender, so it shares spelloutOrdinal with the masculine, and negatives get "moins".
         */
        private inner class SpelloutOrdinalFeminine : NumberFormatter {
            override fun format(value: Long): String {
                return when {
                    value < 0L -> "moins ${format(abs(value))}"
                    value == 0L -> "zéroième"
                    value == 1L -> "première"
                    value >= 2L -> spelloutOrdinal.format(value)
                    else -> throw UnsupportedOperationException("spelloutOrdinalFeminine only supports numbers >= 0")
                }
            }

            override fun format(value: Double): String {
                return when {
                    // As in the masculine ordinal, non-negative Doubles go to
                    // DecimalNumberFormatter instead of being spelled.
                    value < 0 -> "moins ${format(abs(value))}"
                    else -> formatImproperFraction(value)
                }
            }

            private fun formatImproperFraction(value: Double): String {
                return DecimalNumberFormatter(
                    1,
                    0,
                    1,
                    3,
                    3,
                    language.numbers.symbols
                ).format(value)
            }

            fun formatF(value: Double): String {
                // Branches on the key chosen from 0, 1 and 2; only the 1 arm differs from the
                // masculine, giving "première".
                return when (bestDenominatorOrNull(listOf(0L, 1L, 2L), value)!!) {
                    0L -> "zéroième"
                    1L -> "première"
                    2L -> spelloutOrdinal.format(value)
                    else -> throw IllegalStateException("It should not happen")
                }
            }
        }
    }
}

package info.zenlezo.i18n.rbnf

import com.ibm.icu.text.RuleBasedNumberFormat
import info.zenlezo.i18n.Case
import info.zenlezo.i18n.Gender
import info.zenlezo.i18n.Language
import info.zenlezo.i18n.NumberFormatter

/**
 * A language's spell-out rules (number words). The rule sets are CLDR's, run by ICU4J's
 * RuleBasedNumberFormat for the language's locale; each property names one rule set.
 */
abstract class RBNF(protected val language: Language) {
    private val rules by lazy { RuleBasedNumberFormat(language.uLocale, RuleBasedNumberFormat.SPELLOUT) }

    protected fun ruleSet(name: String): NumberFormatter = object : NumberFormatter {
        override fun format(value: Long): String = rules.format(value, "%$name")

        override fun format(value: Double): String = rules.format(value, "%$name")
    }
}

class RBNFEn(language: Language) : RBNF(language) {
    val spelloutCardinal get() = ruleSet("spellout-cardinal")
}

class RBNFEs(language: Language) : RBNF(language) {
    val spelloutCardinalMasculine get() = ruleSet("spellout-cardinal-masculine")

    /**
     * Feminine for a feminine gender, masculine for any other.
     */
    fun spelloutCardinalFor(gender: Gender) =
        if (gender == Gender.Feminine) ruleSet("spellout-cardinal-feminine") else spelloutCardinalMasculine
}

class RBNFHr(language: Language) : RBNF(language) {
    val spelloutCardinalMasculine get() = ruleSet("spellout-cardinal-masculine")

    val spelloutOrdinalMasculine get() = ruleSet("spellout-ordinal-masculine")

    fun spelloutCardinalFor(gender: Gender) = ruleSet("spellout-cardinal-${gender.name.lowercase()}")
}

class RBNFHu(language: Language) : RBNF(language) {
    val spelloutCardinal get() = ruleSet("spellout-cardinal")
}

class RBNFId(language: Language) : RBNF(language) {
    val spelloutCardinal get() = ruleSet("spellout-cardinal")
}

class RBNFNl(language: Language) : RBNF(language) {
    val spelloutCardinal get() = ruleSet("spellout-cardinal")
}

class RBNFPl(language: Language) : RBNF(language) {
    /**
     * CLDR has no plain Polish cardinal; the masculine one is the form numbers are counted in.
     */
    val spelloutCardinal get() = ruleSet("spellout-cardinal-masculine")
}

class RBNFRu(language: Language) : RBNF(language) {
    val spelloutCardinalMasculine get() = ruleSet("spellout-cardinal-masculine")

    val spelloutOrdinalMasculineGenitive get() = ruleSet("spellout-ordinal-masculine-genitive")

    /**
     * The cardinal in the gender and case, e.g. "одну" for feminine accusative 1.
     */
    fun spelloutCardinalFor(gender: Gender, case: Case) = ruleSet(
        "spellout-cardinal-${gender.name.lowercase()}" + if (case == Case.Nominative) "" else "-${case.name.lowercase()}"
    )
}

class RBNFTr(language: Language) : RBNF(language) {
    val spelloutCardinal get() = ruleSet("spellout-cardinal")
}

class RBNFZh(language: Language) : RBNF(language) {
    val spelloutCardinal get() = ruleSet("spellout-cardinal")
}

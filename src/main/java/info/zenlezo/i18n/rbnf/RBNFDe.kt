package info.zenlezo.i18n.rbnf

import info.zenlezo.i18n.Language

/**
 * German spell-out rules, CLDR's rule sets; the suffixes N, R, S and M are the endings of the
 * declined forms (einen, einer, eines, einem).
 */
open class RBNFDe(language: Language) : RBNF(language) {
    open val spelloutNumberingYear get() = ruleSet("spellout-numbering-year")

    open val spelloutNumbering get() = ruleSet("spellout-numbering")

    open val spelloutCardinalNeuter get() = ruleSet("spellout-cardinal-neuter")

    open val spelloutCardinalMasculine get() = ruleSet("spellout-cardinal-masculine")

    open val spelloutCardinalFeminine get() = ruleSet("spellout-cardinal-feminine")

    open val spelloutCardinalN get() = ruleSet("spellout-cardinal-n")

    open val spelloutCardinalR get() = ruleSet("spellout-cardinal-r")

    open val spelloutCardinalS get() = ruleSet("spellout-cardinal-s")

    open val spelloutCardinalM get() = ruleSet("spellout-cardinal-m")

    open val spelloutOrdinal get() = ruleSet("spellout-ordinal")

    open val spelloutOrdinalN get() = ruleSet("spellout-ordinal-n")

    open val spelloutOrdinalR get() = ruleSet("spellout-ordinal-r")

    open val spelloutOrdinalS get() = ruleSet("spellout-ordinal-s")

    open val spelloutOrdinalM get() = ruleSet("spellout-ordinal-m")
}

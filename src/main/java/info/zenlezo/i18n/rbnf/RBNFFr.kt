/*
 * Gives named access to the French spell-out rule sets held by RBNF. Each getter calls ruleSet
 * with the set's name on every read, and spelloutCardinalFor chooses between the two cardinal sets
 * from a gender.
 */
package info.zenlezo.i18n.rbnf

import info.zenlezo.i18n.Gender
import info.zenlezo.i18n.Language

/**
 * French spell-out rules, CLDR's rule sets.
 */
open class RBNFFr(language: Language) : RBNF(language) {
    /**
     * Each getter is open, so a subclass can answer the same name with another rule set.
     */
    open val spelloutNumberingYear get() = ruleSet("spellout-numbering-year")

    open val spelloutNumbering get() = ruleSet("spellout-numbering")

    open val spelloutCardinalMasculine get() = ruleSet("spellout-cardinal-masculine")

    open val spelloutCardinalFeminine get() = ruleSet("spellout-cardinal-feminine")

    open val spelloutOrdinalMasculinePlural get() = ruleSet("spellout-ordinal-masculine-plural")

    open val spelloutOrdinalMasculine get() = ruleSet("spellout-ordinal-masculine")

    open val spelloutOrdinalFemininePlural get() = ruleSet("spellout-ordinal-feminine-plural")

    open val spelloutOrdinalFeminine get() = ruleSet("spellout-ordinal-feminine")

    /**
     * Feminine for a feminine gender, masculine for any other.
     */
    fun spelloutCardinalFor(gender: Gender) =
        if (gender == Gender.Feminine) spelloutCardinalFeminine else spelloutCardinalMasculine
}

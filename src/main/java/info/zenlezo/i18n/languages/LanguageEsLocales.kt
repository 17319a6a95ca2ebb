/*
 * Declares Spanish locales as subclasses of LanguageEs that override only code and territory, so
 * numbers, list, units and rbnf still come from "es" data while uLocale and the plural rules
 * follow the territory. Each accessor returns one private instance typed as its concrete class,
 * created with this file's other top-level values.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * Spanish locales that take all their data from LanguageEs, and their accessors.
 */

class LanguageEs_419 : LanguageEs() {
    override val code = "es_419"
    override val territory = "419"
}

class LanguageEs_AR : LanguageEs() {
    override val code = "es_AR"
    override val territory = "AR"
}

class LanguageEs_BO : LanguageEs() {
    override val code = "es_BO"
    override val territory = "BO"
}

/**
 * pluralFormChooser here asks ICU for es_BR's plural rules, built from this territory field.
 */
class LanguageEs_BR : LanguageEs() {
    override val code = "es_BR"
    override val territory = "BR"
}

class LanguageEs_BZ : LanguageEs() {
    override val code = "es_BZ"
    override val territory = "BZ"
}

class LanguageEs_CL : LanguageEs() {
    override val code = "es_CL"
    override val territory = "CL"
}

class LanguageEs_CO : LanguageEs() {
    override val code = "es_CO"
    override val territory = "CO"
}

class LanguageEs_CR : LanguageEs() {
    override val code = "es_CR"
    override val territory = "CR"
}

class LanguageEs_CU : LanguageEs() {
    override val code = "es_CU"
    override val territory = "CU"
}

/**
 * uLocale is recomputed on each read from code's language part and this territory, giving es_DO.
 */
class LanguageEs_DO : LanguageEs() {
    override val code = "es_DO"
    override val territory = "DO"
}

/**
 * Constructing this object reads no locale data; only the getters inherited from LanguageEs do,
 * each time they are read.
 */
class LanguageEs_EA : LanguageEs() {
    override val code = "es_EA"
    override val territory = "EA"
}

class LanguageEs_GQ : LanguageEs() {
    override val code = "es_GQ"
    override val territory = "GQ"
}

class LanguageEs_GT : LanguageEs() {
    override val code = "es_GT"
    override val territory = "GT"
}

class LanguageEs_HN : LanguageEs() {
    override val code = "es_HN"
    override val territory = "HN"
}

class LanguageEs_IC : LanguageEs() {
    override val code = "es_IC"
    override val territory = "IC"
}

/**
 * As with every class here, numbers still builds NumberLanguage("es"), so es_MX gets "es"
 * separators rather than ones from an es_MX locale.
 */
class LanguageEs_MX : LanguageEs() {
    override val code = "es_MX"
    override val territory = "MX"
}

class LanguageEs_NI : LanguageEs() {
    override val code = "es_NI"
    override val territory = "NI"
}

class LanguageEs_PA : LanguageEs() {
    override val code = "es_PA"
    override val territory = "PA"
}

class LanguageEs_PE : LanguageEs() {
    override val code = "es_PE"
    override val territory = "PE"
}

class LanguageEs_PH : LanguageEs() {
    override val code = "es_PH"
    override val territory = "PH"
}

class LanguageEs_PR : LanguageEs() {
    override val code = "es_PR"
    override val territory = "PR"
}

class LanguageEs_PY : LanguageEs() {
    override val code = "es_PY"
    override val territory = "PY"
}

class LanguageEs_SV : LanguageEs() {
    override val code = "es_SV"
    override val territory = "SV"
}

/**
 * byCode("es_US"), with no alias hit, tries "es_US" and then "es"; this code is written in the
 * first of those forms.
 */
class LanguageEs_US : LanguageEs() {
    override val code = "es_US"
    override val territory = "US"
}

class LanguageEs_UY : LanguageEs() {
    override val code = "es_UY"
    override val territory = "UY"
}

class LanguageEs_VE : LanguageEs() {
    override val code = "es_VE"
    override val territory = "VE"
}

/**
 * Typed LanguageEs_419, so rbnf, declared on LanguageEs, is reachable from Language.es_419 without
 * a cast.
 */
private val languageEs_419 = LanguageEs_419()

val Language.Companion.es_419: LanguageEs_419
    get() = languageEs_419

/**
 * Language.es_AR.list creates a fresh ListLanguage and ListFormatter on each read, passing
 * LanguageEs's ellipsis section.
 */
private val languageEs_AR = LanguageEs_AR()

val Language.Companion.es_AR: LanguageEs_AR
    get() = languageEs_AR

private val languageEs_BO = LanguageEs_BO()

val Language.Companion.es_BO: LanguageEs_BO
    get() = languageEs_BO

private val languageEs_BR = LanguageEs_BR()

val Language.Companion.es_BR: LanguageEs_BR
    get() = languageEs_BR

private val languageEs_BZ = LanguageEs_BZ()

val Language.Companion.es_BZ: LanguageEs_BZ
    get() = languageEs_BZ

private val languageEs_CL = LanguageEs_CL()

val Language.Companion.es_CL: LanguageEs_CL
    get() = languageEs_CL

private val languageEs_CO = LanguageEs_CO()

val Language.Companion.es_CO: LanguageEs_CO
    get() = languageEs_CO

private val languageEs_CR = LanguageEs_CR()

val Language.Companion.es_CR: LanguageEs_CR
    get() = languageEs_CR

private val languageEs_CU = LanguageEs_CU()

val Language.Companion.es_CU: LanguageEs_CU
    get() = languageEs_CU

/**
 * rbnf on Language.es_HN builds RBNFEs with this LanguageEs_HN object, not the base Spanish one.
 */
private val languageEs_HN = LanguageEs_HN()

val Language.Companion.es_HN: LanguageEs_HN
    get() = languageEs_HN

private val languageEs_IC = LanguageEs_IC()

val Language.Companion.es_IC: LanguageEs_IC
    get() = languageEs_IC

/**
 * Language.es_MX and Language.es return different objects; Language has no equals override, so
 * they compare unequal.
 */
private val languageEs_MX = LanguageEs_MX()

val Language.Companion.es_MX: LanguageEs_MX
    get() = languageEs_MX

private val languageEs_NI = LanguageEs_NI()

val Language.Companion.es_NI: LanguageEs_NI
    get() = languageEs_NI

private val languageEs_PA = LanguageEs_PA()

val Language.Companion.es_PA: LanguageEs_PA
    get() = languageEs_PA

private val languageEs_PE = LanguageEs_PE()

val Language.Companion.es_PE: LanguageEs_PE
    get() = languageEs_PE

private val languageEs_PH = LanguageEs_PH()

val Language.Companion.es_PH: LanguageEs_PH
    get() = languageEs_PH

private val languageEs_PR = LanguageEs_PR()

val Language.Companion.es_PR: LanguageEs_PR
    get() = languageEs_PR

private val languageEs_PY = LanguageEs_PY()

val Language.Companion.es_PY: LanguageEs_PY
    get() = languageEs_PY

private val languageEs_SV = LanguageEs_SV()

val Language.Companion.es_SV: LanguageEs_SV
    get() = languageEs_SV

/**
 * territory on this class is typed String, so Language.es_US.territory is "US" without a null
 * check.
 */
private val languageEs_US = LanguageEs_US()

val Language.Companion.es_US: LanguageEs_US
    get() = languageEs_US

private val languageEs_UY = LanguageEs_UY()

val Language.Companion.es_UY: LanguageEs_UY
    get() = languageEs_UY

/**
 * Like the others, every read returns the one instance built above.
 */
private val languageEs_VE = LanguageEs_VE()

val Language.Companion.es_VE: LanguageEs_VE
    get() = languageEs_VE

/*
 * Declares French regional locales as subclasses of LanguageFr that change only their code and
 * territory, so their sections still read the "fr" data. fr_CH also replaces the spell-out rules.
 * Below the classes, each private top-level value holds one instance, built when the file's
 * top-level properties are initialized. A Language.Companion extension property returns that same
 * instance on every read. Accessors are declared for the locales BE through MF.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language
import info.zenlezo.i18n.rbnf.RBNFFr
import info.zenlezo.i18n.rbnf.RBNFFr_ch

/*
 * French locales that take their data from LanguageFr (fr_CH has its own number words), and
 * their accessors.
 */

class LanguageFr_BE : LanguageFr() {
    /**
     * The code joins the base "fr" and the territory with an underscore, so fr and BE give fr_BE.
     * Keep the two fields matching when adding a locale.
     */
    override val code = "fr_BE"
    /**
     * Narrows the base's String? to a non-null String, which Kotlin allows on a val override.
     * script keeps the inherited null.
     */
    override val territory = "BE"
}

class LanguageFr_BF : LanguageFr() {
    override val code = "fr_BF"
    override val territory = "BF"
}

class LanguageFr_BI : LanguageFr() {
    override val code = "fr_BI"
    override val territory = "BI"
}

class LanguageFr_BJ : LanguageFr() {
    override val code = "fr_BJ"
    override val territory = "BJ"
}

class LanguageFr_BL : LanguageFr() {
    override val code = "fr_BL"
    override val territory = "BL"
}

/**
 * Like the other plain locales, fr_CA inherits numbers, list, measurementUnits and rbnf. Each
 * getter still builds sections for "fr", and rbnf builds an RBNFFr that is given this fr_CA
 * instance.
 */
class LanguageFr_CA : LanguageFr() {
    override val code = "fr_CA"
    override val territory = "CA"
}

class LanguageFr_CD : LanguageFr() {
    override val code = "fr_CD"
    override val territory = "CD"
}

class LanguageFr_CF : LanguageFr() {
    override val code = "fr_CF"
    override val territory = "CF"
}

/**
 * fr_CH differs from the other locales only through rbnf. Its numbers, list and measurement units
 * still come from the base's "fr" sections.
 */
class LanguageFr_CH : LanguageFr() {
    override val code = "fr_CH"
    /**
     * The rbnf override below keeps the declared type RBNFFr, so callers typed as LanguageFr see
     * no change. Its getter returns a new RBNFFr_ch built with this locale on each read.
     */
    override val territory = "CH"

    /**
     * Swiss French number words: septante, huitante, nonante.
     */
    override val rbnf: RBNFFr
        get() = RBNFFr_ch(this)
}

class LanguageFr_CI : LanguageFr() {
    override val code = "fr_CI"
    override val territory = "CI"
}

class LanguageFr_DJ : LanguageFr() {
    override val code = "fr_DJ"
    override val territory = "DJ"
}

class LanguageFr_DZ : LanguageFr() {
    override val code = "fr_DZ"
    override val territory = "DZ"
}

class LanguageFr_GA : LanguageFr() {
    override val code = "fr_GA"
    override val territory = "GA"
}

class LanguageFr_GF : LanguageFr() {
    override val code = "fr_GF"
    override val territory = "GF"
}

class LanguageFr_GN : LanguageFr() {
    override val code = "fr_GN"
    override val territory = "GN"
}

class LanguageFr_GP : LanguageFr() {
    override val code = "fr_GP"
    override val territory = "GP"
}

class LanguageFr_GQ : LanguageFr() {
    override val code = "fr_GQ"
    override val territory = "GQ"
}

class LanguageFr_HT : LanguageFr() {
    override val code = "fr_HT"
    override val territory = "HT"
}

class LanguageFr_KM : LanguageFr() {
    override val code = "fr_KM"
    override val territory = "KM"
}

class LanguageFr_LU : LanguageFr() {
    override val code = "fr_LU"
    override val territory = "LU"
}

class LanguageFr_MA : LanguageFr() {
    override val code = "fr_MA"
    override val territory = "MA"
}

class LanguageFr_MC : LanguageFr() {
    override val code = "fr_MC"
    override val territory = "MC"
}

class LanguageFr_MF : LanguageFr() {
    override val code = "fr_MF"
    override val territory = "MF"
}

class LanguageFr_MG : LanguageFr() {
    override val code = "fr_MG"
    override val territory = "MG"
}

class LanguageFr_ML : LanguageFr() {
    override val code = "fr_ML"
    override val territory = "ML"
}

class LanguageFr_MQ : LanguageFr() {
    override val code = "fr_MQ"
    override val territory = "MQ"
}

class LanguageFr_MR : LanguageFr() {
    override val code = "fr_MR"
    override val territory = "MR"
}

class LanguageFr_MU : LanguageFr() {
    override val code = "fr_MU"
    override val territory = "MU"
}

class LanguageFr_NC : LanguageFr() {
    override val code = "fr_NC"
    override val territory = "NC"
}

class LanguageFr_NE : LanguageFr() {
    override val code = "fr_NE"
    override val territory = "NE"
}

class LanguageFr_PF : LanguageFr() {
    override val code = "fr_PF"
    override val territory = "PF"
}

class LanguageFr_PM : LanguageFr() {
    override val code = "fr_PM"
    override val territory = "PM"
}

class LanguageFr_RE : LanguageFr() {
    override val code = "fr_RE"
    override val territory = "RE"
}

class LanguageFr_SC : LanguageFr() {
    override val code = "fr_SC"
    override val territory = "SC"
}

class LanguageFr_SN : LanguageFr() {
    override val code = "fr_SN"
    override val territory = "SN"
}

class LanguageFr_SY : LanguageFr() {
    override val code = "fr_SY"
    override val territory = "SY"
}

class LanguageFr_TG : LanguageFr() {
    override val code = "fr_TG"
    override val territory = "TG"
}

class LanguageFr_TN : LanguageFr() {
    override val code = "fr_TN"
    override val territory = "TN"
}

class LanguageFr_VU : LanguageFr() {
    override val code = "fr_VU"
    override val territory = "VU"
}

class LanguageFr_WF : LanguageFr() {
    override val code = "fr_WF"
    override val territory = "WF"
}

class LanguageFr_YT : LanguageFr() {
    override val code = "fr_YT"
    override val territory = "YT"
}

/**
 * Built once, when the file's top-level properties are initialized, and never replaced. Every read
 * of the accessor returns this same object.
 */
private val languageFr_BE = LanguageFr_BE()

/**
 * Hangs the locale off Language's companion so callers can write Language.fr_BE. The return type
 * is the concrete class, not LanguageFr.
 */
val Language.Companion.fr_BE: LanguageFr_BE
    get() = languageFr_BE

private val languageFr_BF = LanguageFr_BF()

val Language.Companion.fr_BF: LanguageFr_BF
    get() = languageFr_BF

private val languageFr_BI = LanguageFr_BI()

val Language.Companion.fr_BI: LanguageFr_BI
    get() = languageFr_BI

private val languageFr_BJ = LanguageFr_BJ()

val Language.Companion.fr_BJ: LanguageFr_BJ
    get() = languageFr_BJ

private val languageFr_BL = LanguageFr_BL()

val Language.Companion.fr_BL: LanguageFr_BL
    get() = languageFr_BL

/**
 * The same pair of private instance and accessor repeats for each locale below. A locale needs
 * both its class above and such a pair here to be reached through Language's companion.
 */
private val languageFr_CA = LanguageFr_CA()

val Language.Companion.fr_CA: LanguageFr_CA
    get() = languageFr_CA

private val languageFr_CD = LanguageFr_CD()

val Language.Companion.fr_CD: LanguageFr_CD
    get() = languageFr_CD

private val languageFr_GN = LanguageFr_GN()

val Language.Companion.fr_GN: LanguageFr_GN
    get() = languageFr_GN

private val languageFr_GP = LanguageFr_GP()

val Language.Companion.fr_GP: LanguageFr_GP
    get() = languageFr_GP

private val languageFr_GQ = LanguageFr_GQ()

val Language.Companion.fr_GQ: LanguageFr_GQ
    get() = languageFr_GQ

private val languageFr_HT = LanguageFr_HT()

val Language.Companion.fr_HT: LanguageFr_HT
    get() = languageFr_HT

private val languageFr_KM = LanguageFr_KM()

val Language.Companion.fr_KM: LanguageFr_KM
    get() = languageFr_KM

private val languageFr_LU = LanguageFr_LU()

val Language.Companion.fr_LU: LanguageFr_LU
    get() = languageFr_LU

private val languageFr_MA = LanguageFr_MA()

val Language.Companion.fr_MA: LanguageFr_MA
    get() = languageFr_MA

private val languageFr_MC = LanguageFr_MC()

val Language.Companion.fr_MC: LanguageFr_MC
    get() = languageFr_MC

private val languageFr_MF = LanguageFr_MF()

/**
 * Getters on these shared instances are not cached. Each read of numbers, list or rbnf builds new
 * objects, so hold on to the result when formatting many values.
 */
val Language.Companion.fr_MF: LanguageFr_MF
    get() = languageFr_MF

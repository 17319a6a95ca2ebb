/*
 * Declares Portuguese regional locales as subclasses of LanguagePt that change only code and
 * territory, so their sections read the "pt" data. Each has one private instance, built when the
 * file's top-level properties are initialized, and a Language.Companion extension property that
 * returns it. pt_PT is just another locale here, not the base.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * Portuguese locales that take all their data from LanguagePt, and their accessors.
 */

class LanguagePt_AO : LanguagePt() {
    /**
     * The code is "pt", an underscore and the territory, so pt and AO give pt_AO. script stays the
     * inherited null.
     */
    override val code = "pt_AO"
    override val territory = "AO"
}

class LanguagePt_BR : LanguagePt() {
    override val code = "pt_BR"
    override val territory = "BR"
}

/**
 * Territory CH also appears under other languages. The language prefix in the code and accessor
 * name keeps pt_CH apart from fr_CH.
 */
class LanguagePt_CH : LanguagePt() {
    override val code = "pt_CH"
    override val territory = "CH"
}

class LanguagePt_CV : LanguagePt() {
    override val code = "pt_CV"
    override val territory = "CV"
}

class LanguagePt_GQ : LanguagePt() {
    override val code = "pt_GQ"
    override val territory = "GQ"
}

class LanguagePt_GW : LanguagePt() {
    override val code = "pt_GW"
    override val territory = "GW"
}

class LanguagePt_LU : LanguagePt() {
    override val code = "pt_LU"
    override val territory = "LU"
}

class LanguagePt_MO : LanguagePt() {
    override val code = "pt_MO"
    override val territory = "MO"
}

class LanguagePt_MZ : LanguagePt() {
    override val code = "pt_MZ"
    override val territory = "MZ"
}

class LanguagePt_PT : LanguagePt() {
    override val code = "pt_PT"
    override val territory = "PT"
}

class LanguagePt_ST : LanguagePt() {
    override val code = "pt_ST"
    override val territory = "ST"
}

class LanguagePt_TL : LanguagePt() {
    override val code = "pt_TL"
    override val territory = "TL"
}

/**
 * Created once and shared. Every read of Language.pt_AO yields this object, so identity checks
 * between reads hold.
 */
private val languagePt_AO = LanguagePt_AO()

/**
 * Typed as the concrete class, so callers keep LanguagePt_AO without a cast.
 */
val Language.Companion.pt_AO: LanguagePt_AO
    get() = languagePt_AO

private val languagePt_BR = LanguagePt_BR()

val Language.Companion.pt_BR: LanguagePt_BR
    get() = languagePt_BR

private val languagePt_CH = LanguagePt_CH()

val Language.Companion.pt_CH: LanguagePt_CH
    get() = languagePt_CH

private val languagePt_CV = LanguagePt_CV()

val Language.Companion.pt_CV: LanguagePt_CV
    get() = languagePt_CV

private val languagePt_GQ = LanguagePt_GQ()

val Language.Companion.pt_GQ: LanguagePt_GQ
    get() = languagePt_GQ

private val languagePt_GW = LanguagePt_GW()

val Language.Companion.pt_GW: LanguagePt_GW
    get() = languagePt_GW

private val languagePt_LU = LanguagePt_LU()

val Language.Companion.pt_LU: LanguagePt_LU
    get() = languagePt_LU

private val languagePt_MO = LanguagePt_MO()

val Language.Companion.pt_MO: LanguagePt_MO
    get() = languagePt_MO

private val languagePt_MZ = LanguagePt_MZ()

val Language.Companion.pt_MZ: LanguagePt_MZ
    get() = languagePt_MZ

private val languagePt_PT = LanguagePt_PT()

val Language.Companion.pt_PT: LanguagePt_PT
    get() = languagePt_PT

private val languagePt_ST = LanguagePt_ST()

val Language.Companion.pt_ST: LanguagePt_ST
    get() = languagePt_ST

private val languagePt_TL = LanguagePt_TL()

val Language.Companion.pt_TL: LanguagePt_TL
    get() = languagePt_TL

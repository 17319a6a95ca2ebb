/*
 * Declares English locales as subclasses of LanguageEn that override only code and territory, or
 * script, so every section they read still comes from "en" while uLocale and the plural rules
 * follow the subclass's fields. The script-only classes are open so script-plus-territory classes
 * can inherit their script. Accessors return one private instance per locale, typed as its own
 * class.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * English locales that take all their data from LanguageEn, and their accessors.
 */

open class LanguageEn_DSRT : LanguageEn() {
    /**
     * uLocale cuts this at '#' to get "en" and then appends the script, giving ULocale en_Dsrt.
     */
    override val code = "en#Dsrt"
    override val script = "Dsrt"
}

/**
 * Open for the same reason as LanguageEn_DSRT: LanguageEn_GB_SHAW extends it and keeps script
 * "Shaw".
 */
open class LanguageEn_SHAW : LanguageEn() {
    /**
     * Written as language, '#', script with no territory, the second candidate form byCode builds
     * for a tag that has a script.
     */
    override val code = "en#Shaw"
    override val script = "Shaw"
}

/**
 * The territory is a numeric region code; uLocale joins it like any other, giving en_001, and the
 * plural rules are looked up for that.
 */
class LanguageEn_001 : LanguageEn() {
    override val code = "en_001"
    override val territory = "001"
}

class LanguageEn_150 : LanguageEn() {
    override val code = "en_150"
    override val territory = "150"
}

/**
 * Only its fields differ from LanguageEn, so numbers, list and measurementUnits read "en" data
 * rather than data for an en_AE locale.
 */
class LanguageEn_AE : LanguageEn() {
    override val code = "en_AE"
    override val territory = "AE"
}

class LanguageEn_AG : LanguageEn() {
    override val code = "en_AG"
    override val territory = "AG"
}

class LanguageEn_AS : LanguageEn() {
    override val code = "en_AS"
    override val territory = "AS"
}

class LanguageEn_AT : LanguageEn() {
    override val code = "en_AT"
    override val territory = "AT"
}

/**
 * pluralFormChooser asks ICU's PluralRules.forLocale for en_AU, built from this territory, while
 * the sections use "en".
 */
class LanguageEn_AU : LanguageEn() {
    override val code = "en_AU"
    override val territory = "AU"
}

class LanguageEn_BB : LanguageEn() {
    override val code = "en_BB"
    override val territory = "BB"
}

class LanguageEn_BE : LanguageEn() {
    override val code = "en_BE"
    override val territory = "BE"
}

class LanguageEn_BI : LanguageEn() {
    override val code = "en_BI"
    override val territory = "BI"
}

class LanguageEn_BM : LanguageEn() {
    override val code = "en_BM"
    override val territory = "BM"
}

class LanguageEn_BS : LanguageEn() {
    override val code = "en_BS"
    override val territory = "BS"
}

class LanguageEn_BW : LanguageEn() {
    override val code = "en_BW"
    override val territory = "BW"
}

class LanguageEn_BZ : LanguageEn() {
    override val code = "en_BZ"
    override val territory = "BZ"
}

class LanguageEn_CA : LanguageEn() {
    override val code = "en_CA"
    override val territory = "CA"
}

class LanguageEn_CC : LanguageEn() {
    override val code = "en_CC"
    override val territory = "CC"
}

class LanguageEn_CH : LanguageEn() {
    override val code = "en_CH"
    override val territory = "CH"
}

class LanguageEn_CK : LanguageEn() {
    override val code = "en_CK"
    override val territory = "CK"
}

class LanguageEn_CM : LanguageEn() {
    override val code = "en_CM"
    override val territory = "CM"
}

class LanguageEn_CX : LanguageEn() {
    override val code = "en_CX"
    override val territory = "CX"
}

class LanguageEn_CY : LanguageEn() {
    override val code = "en_CY"
    override val territory = "CY"
}

/**
 * Its territory string "DE" is the same as LanguageDe_DE's; the language part of code keeps the
 * two apart in uLocale, en_DE against de_DE.
 */
class LanguageEn_DE : LanguageEn() {
    override val code = "en_DE"
    override val territory = "DE"
}

class LanguageEn_DG : LanguageEn() {
    override val code = "en_DG"
    override val territory = "DG"
}

class LanguageEn_DK : LanguageEn() {
    override val code = "en_DK"
    override val territory = "DK"
}

class LanguageEn_DM : LanguageEn() {
    override val code = "en_DM"
    override val territory = "DM"
}

class LanguageEn_ER : LanguageEn() {
    override val code = "en_ER"
    override val territory = "ER"
}

class LanguageEn_FI : LanguageEn() {
    override val code = "en_FI"
    override val territory = "FI"
}

class LanguageEn_FJ : LanguageEn() {
    override val code = "en_FJ"
    override val territory = "FJ"
}

class LanguageEn_FK : LanguageEn() {
    override val code = "en_FK"
    override val territory = "FK"
}

/**
 * uLocale takes only the part before '_' from code and the territory from this field, so code and
 * territory must name the same territory for uLocale to match code.
 */
class LanguageEn_FM : LanguageEn() {
    override val code = "en_FM"
    override val territory = "FM"
}

/**
 * Extends LanguageEn_SHAW, not LanguageEn, so script "Shaw" is inherited; with territory "GB"
 * uLocale comes out as en_Shaw_GB.
 */
class LanguageEn_GB_SHAW : LanguageEn_SHAW() {
    /**
     * Written the way Java's Locale.toString writes a tag with territory and script, which is also
     * byCode's first candidate form.
     */
    override val code = "en_GB_#Shaw"
    override val territory = "GB"
}

class LanguageEn_GD : LanguageEn() {
    override val code = "en_GD"
    override val territory = "GD"
}

class LanguageEn_GG : LanguageEn() {
    override val code = "en_GG"
    override val territory = "GG"
}

class LanguageEn_GH : LanguageEn() {
    override val code = "en_GH"
    override val territory = "GH"
}

class LanguageEn_GU : LanguageEn() {
    override val code = "en_GU"
    override val territory = "GU"
}

class LanguageEn_ID : LanguageEn() {
    override val code = "en_ID"
    override val territory = "ID"
}

class LanguageEn_IL : LanguageEn() {
    override val code = "en_IL"
    override val territory = "IL"
}

class LanguageEn_IM : LanguageEn() {
    override val code = "en_IM"
    override val territory = "IM"
}

/**
 * As for every class in this file, numbers builds NumberLanguage("en"), so separators come from
 * the "en" symbols rather than from an en_IN locale.
 */
class LanguageEn_IN : LanguageEn() {
    override val code = "en_IN"
    override val territory = "IN"
}

class LanguageEn_IO : LanguageEn() {
    override val code = "en_IO"
    override val territory = "IO"
}

class LanguageEn_JE : LanguageEn() {
    override val code = "en_JE"
    override val territory = "JE"
}

class LanguageEn_JM : LanguageEn() {
    override val code = "en_JM"
    override val territory = "JM"
}

class LanguageEn_KE : LanguageEn() {
    override val code = "en_KE"
    override val territory = "KE"
}

class LanguageEn_KI : LanguageEn() {
    override val code = "en_KI"
    override val territory = "KI"
}

class LanguageEn_KN : LanguageEn() {
    override val code = "en_KN"
    override val territory = "KN"
}

class LanguageEn_KY : LanguageEn() {
    override val code = "en_KY"
    override val territory = "KY"
}

class LanguageEn_LC : LanguageEn() {
    override val code = "en_LC"
    override val territory = "LC"
}

class LanguageEn_LR : LanguageEn() {
    override val code = "en_LR"
    override val territory = "LR"
}

class LanguageEn_LS : LanguageEn() {
    override val code = "en_LS"
    override val territory = "LS"
}

class LanguageEn_MG : LanguageEn() {
    override val code = "en_MG"
    override val territory = "MG"
}

class LanguageEn_MH : LanguageEn() {
    override val code = "en_MH"
    override val territory = "MH"
}

/**
 * Only code and territory are set; script keeps the base's null, so uLocale is the two-part en_MO.
 */
class LanguageEn_MO : LanguageEn() {
    override val code = "en_MO"
    override val territory = "MO"
}

class LanguageEn_MP : LanguageEn() {
    override val code = "en_MP"
    override val territory = "MP"
}

class LanguageEn_MS : LanguageEn() {
    override val code = "en_MS"
    override val territory = "MS"
}

class LanguageEn_MT : LanguageEn() {
    override val code = "en_MT"
    override val territory = "MT"
}

class LanguageEn_MU : LanguageEn() {
    override val code = "en_MU"
    override val territory = "MU"
}

class LanguageEn_MV : LanguageEn() {
    override val code = "en_MV"
    override val territory = "MV"
}

class LanguageEn_MW : LanguageEn() {
    override val code = "en_MW"
    override val territory = "MW"
}

class LanguageEn_MY : LanguageEn() {
    override val code = "en_MY"
    override val territory = "MY"
}

/**
 * The territory "NA" is a plain string, not a null marker; uLocale joins it as it stands, giving
 * en_NA.
 */
class LanguageEn_NA : LanguageEn() {
    override val code = "en_NA"
    override val territory = "NA"
}

class LanguageEn_NF : LanguageEn() {
    override val code = "en_NF"
    override val territory = "NF"
}

class LanguageEn_NL : LanguageEn() {
    override val code = "en_NL"
    override val territory = "NL"
}

class LanguageEn_NU : LanguageEn() {
    override val code = "en_NU"
    override val territory = "NU"
}

class LanguageEn_PG : LanguageEn() {
    override val code = "en_PG"
    override val territory = "PG"
}

class LanguageEn_PK : LanguageEn() {
    override val code = "en_PK"
    override val territory = "PK"
}

class LanguageEn_PN : LanguageEn() {
    override val code = "en_PN"
    override val territory = "PN"
}

class LanguageEn_PR : LanguageEn() {
    override val code = "en_PR"
    override val territory = "PR"
}

class LanguageEn_PW : LanguageEn() {
    override val code = "en_PW"
    override val territory = "PW"
}

class LanguageEn_RW : LanguageEn() {
    override val code = "en_RW"
    override val territory = "RW"
}

class LanguageEn_SB : LanguageEn() {
    override val code = "en_SB"
    override val territory = "SB"
}

class LanguageEn_SC : LanguageEn() {
    override val code = "en_SC"
    override val territory = "SC"
}

class LanguageEn_SE : LanguageEn() {
    override val code = "en_SE"
    override val territory = "SE"
}

class LanguageEn_SI : LanguageEn() {
    override val code = "en_SI"
    override val territory = "SI"
}

class LanguageEn_SL : LanguageEn() {
    override val code = "en_SL"
    override val territory = "SL"
}

class LanguageEn_SS : LanguageEn() {
    override val code = "en_SS"
    override val territory = "SS"
}

class LanguageEn_SZ : LanguageEn() {
    override val code = "en_SZ"
    override val territory = "SZ"
}

class LanguageEn_TK : LanguageEn() {
    override val code = "en_TK"
    override val territory = "TK"
}

class LanguageEn_UG : LanguageEn() {
    override val code = "en_UG"
    override val territory = "UG"
}

class LanguageEn_UM : LanguageEn() {
    override val code = "en_UM"
    override val territory = "UM"
}

/**
 * If no alias table renames a part, byCode("en_US") tries "en_US" and then "en"; with no script in
 * the tag, listOfNotNull drops the two script candidates.
 */
class LanguageEn_US : LanguageEn() {
    override val code = "en_US"
    override val territory = "US"
}

/**
 * Extends LanguageEn_DSRT for the script; uLocale is en_Dsrt_US, script before territory as ICU
 * orders them.
 */
class LanguageEn_US_DSRT : LanguageEn_DSRT() {
    /**
     * For the tag "en_US_#Dsrt", with no alias hit, byCode tries "en_US_#Dsrt", "en#Dsrt", "en_US"
     * and "en" in that order, the forms of this class's, LanguageEn_DSRT's, LanguageEn_US's and
     * LanguageEn's codes.
     */
    override val code = "en_US_#Dsrt"
    override val territory = "US"
}

class LanguageEn_VC : LanguageEn() {
    override val code = "en_VC"
    override val territory = "VC"
}

class LanguageEn_VG : LanguageEn() {
    override val code = "en_VG"
    override val territory = "VG"
}

class LanguageEn_VI : LanguageEn() {
    override val code = "en_VI"
    override val territory = "VI"
}

class LanguageEn_VU : LanguageEn() {
    override val code = "en_VU"
    override val territory = "VU"
}

class LanguageEn_WS : LanguageEn() {
    override val code = "en_WS"
    override val territory = "WS"
}

/**
 * Construction sets only these two fields; the sections are getters, so no ICU data is read until
 * one of them is asked for.
 */
class LanguageEn_ZA : LanguageEn() {
    override val code = "en_ZA"
    override val territory = "ZA"
}

class LanguageEn_ZM : LanguageEn() {
    override val code = "en_ZM"
    override val territory = "ZM"
}

/**
 * Like the rest, this class overrides no section, so all of LanguageEn's getters apply unchanged.
 */
class LanguageEn_ZW : LanguageEn() {
    override val code = "en_ZW"
    override val territory = "ZW"
}

/**
 * Built once with this file's other top-level values; Language.en_DSRT hands back the same object
 * on every read.
 */
private val languageEn_DSRT = LanguageEn_DSRT()

/**
 * Typed as LanguageEn_DSRT rather than Language, so members declared on LanguageEn, such as rbnf,
 * can be reached without a cast.
 */
val Language.Companion.en_DSRT: LanguageEn_DSRT
    get() = languageEn_DSRT

private val languageEn_BI = LanguageEn_BI()

val Language.Companion.en_BI: LanguageEn_BI
    get() = languageEn_BI

/**
 * Each such pair keeps one object per locale; Language does not override equals, so comparing
 * against Language.en_BM compares identity.
 */
private val languageEn_BM = LanguageEn_BM()

val Language.Companion.en_BM: LanguageEn_BM
    get() = languageEn_BM

private val languageEn_BS = LanguageEn_BS()

val Language.Companion.en_BS: LanguageEn_BS
    get() = languageEn_BS

private val languageEn_BW = LanguageEn_BW()

val Language.Companion.en_BW: LanguageEn_BW
    get() = languageEn_BW

private val languageEn_BZ = LanguageEn_BZ()

val Language.Companion.en_BZ: LanguageEn_BZ
    get() = languageEn_BZ

/**
 * Language.en_CA.numbers builds a new NumberLanguage, and reads a new DecimalFormatSymbols, on
 * each access; keep the result to reuse it.
 */
private val languageEn_CA = LanguageEn_CA()

val Language.Companion.en_CA: LanguageEn_CA
    get() = languageEn_CA

private val languageEn_CC = LanguageEn_CC()

val Language.Companion.en_CC: LanguageEn_CC
    get() = languageEn_CC

/**
 * LanguageEn_CH and LanguageDe_CH share territory "CH" but are separate objects with separate
 * codes, en_CH and de_CH.
 */
private val languageEn_CH = LanguageEn_CH()

val Language.Companion.en_CH: LanguageEn_CH
    get() = languageEn_CH

private val languageEn_CK = LanguageEn_CK()

val Language.Companion.en_CK: LanguageEn_CK
    get() = languageEn_CK

private val languageEn_CM = LanguageEn_CM()

val Language.Companion.en_CM: LanguageEn_CM
    get() = languageEn_CM

private val languageEn_CX = LanguageEn_CX()

val Language.Companion.en_CX: LanguageEn_CX
    get() = languageEn_CX

private val languageEn_CY = LanguageEn_CY()

val Language.Companion.en_CY: LanguageEn_CY
    get() = languageEn_CY

/**
 * Its pluralFormChooser is built for en_DE, while its numbers and list still use "en", not "de".
 */
private val languageEn_DE = LanguageEn_DE()

val Language.Companion.en_DE: LanguageEn_DE
    get() = languageEn_DE

private val languageEn_DG = LanguageEn_DG()

val Language.Companion.en_DG: LanguageEn_DG
    get() = languageEn_DG

private val languageEn_DK = LanguageEn_DK()

val Language.Companion.en_DK: LanguageEn_DK
    get() = languageEn_DK

private val languageEn_DM = LanguageEn_DM()

val Language.Companion.en_DM: LanguageEn_DM
    get() = languageEn_DM

private val languageEn_ER = LanguageEn_ER()

val Language.Companion.en_ER: LanguageEn_ER
    get() = languageEn_ER

/**
 * Like every accessor in this file, the instance is created together with the others when the
 * file's top-level values are initialized, not on first use of this accessor.
 */
private val languageEn_IO = LanguageEn_IO()

val Language.Companion.en_IO: LanguageEn_IO
    get() = languageEn_IO

private val languageEn_JE = LanguageEn_JE()

val Language.Companion.en_JE: LanguageEn_JE
    get() = languageEn_JE

/**
 * rbnf on this object builds RBNFEn with the LanguageEn_JM instance itself, since LanguageEn
 * passes this.
 */
private val languageEn_JM = LanguageEn_JM()

val Language.Companion.en_JM: LanguageEn_JM
    get() = languageEn_JM

private val languageEn_KE = LanguageEn_KE()

val Language.Companion.en_KE: LanguageEn_KE
    get() = languageEn_KE

private val languageEn_KI = LanguageEn_KI()

val Language.Companion.en_KI: LanguageEn_KI
    get() = languageEn_KI

private val languageEn_KN = LanguageEn_KN()

val Language.Companion.en_KN: LanguageEn_KN
    get() = languageEn_KN

private val languageEn_KY = LanguageEn_KY()

val Language.Companion.en_KY: LanguageEn_KY
    get() = languageEn_KY

private val languageEn_LC = LanguageEn_LC()

val Language.Companion.en_LC: LanguageEn_LC
    get() = languageEn_LC

private val languageEn_LR = LanguageEn_LR()

val Language.Companion.en_LR: LanguageEn_LR
    get() = languageEn_LR

private val languageEn_LS = LanguageEn_LS()

val Language.Companion.en_LS: LanguageEn_LS
    get() = languageEn_LS

private val languageEn_MG = LanguageEn_MG()

val Language.Companion.en_MG: LanguageEn_MG
    get() = languageEn_MG

private val languageEn_MH = LanguageEn_MH()

val Language.Companion.en_MH: LanguageEn_MH
    get() = languageEn_MH

private val languageEn_MO = LanguageEn_MO()

val Language.Companion.en_MO: LanguageEn_MO
    get() = languageEn_MO

/**
 * uLocale is recomputed from code, script and territory on every read, giving en_MP each time.
 */
private val languageEn_MP = LanguageEn_MP()

val Language.Companion.en_MP: LanguageEn_MP
    get() = languageEn_MP

private val languageEn_MS = LanguageEn_MS()

val Language.Companion.en_MS: LanguageEn_MS
    get() = languageEn_MS

/**
 * The territory override is a non-null String, narrowing the base's String?, so
 * Language.en_MT.territory needs no null check.
 */
private val languageEn_MT = LanguageEn_MT()

val Language.Companion.en_MT: LanguageEn_MT
    get() = languageEn_MT

private val languageEn_MU = LanguageEn_MU()

val Language.Companion.en_MU: LanguageEn_MU
    get() = languageEn_MU

private val languageEn_MV = LanguageEn_MV()

val Language.Companion.en_MV: LanguageEn_MV
    get() = languageEn_MV

private val languageEn_MW = LanguageEn_MW()

val Language.Companion.en_MW: LanguageEn_MW
    get() = languageEn_MW

/**
 * Reading Language.en_MY.list also reads the open ellipsis getter, which no class in this file
 * overrides, so it is LanguageEn's.
 */
private val languageEn_MY = LanguageEn_MY()

val Language.Companion.en_MY: LanguageEn_MY
    get() = languageEn_MY

/**
 * Language.en_ZA.code is "en_ZA", which byCode would split into language "en" and territory "ZA"
 * before any alias lookup.
 */
private val languageEn_ZA = LanguageEn_ZA()

val Language.Companion.en_ZA: LanguageEn_ZA
    get() = languageEn_ZA

private val languageEn_ZM = LanguageEn_ZM()

val Language.Companion.en_ZM: LanguageEn_ZM
    get() = languageEn_ZM

/**
 * Language.en_ZW.measurementUnits builds a new LanguageEn.MeasurementUnitLanguage, reading "en",
 * on every access.
 */
private val languageEn_ZW = LanguageEn_ZW()

val Language.Companion.en_ZW: LanguageEn_ZW
    get() = languageEn_ZW

/*
 * Declares Chinese regional locales, each subclassing the script variant LanguageZh_HANS or
 * LanguageZh_HANT rather than LanguageZh. A locale's sections therefore read its script class's
 * data, and territory is the only other change. Most of the locales get a shared instance with a
 * Language.Companion accessor.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * Chinese locales that take all their data from LanguageZh, and their accessors.
 */

class LanguageZh_CN_HANS : LanguageZh_HANS() {
    /**
     * The code puts the script after the territory, behind "#". For example, zh, CN and Hans give
     * zh_CN_#Hans.
     */
    override val code = "zh_CN_#Hans"
    override val territory = "CN"
}

class LanguageZh_HK_HANS : LanguageZh_HANS() {
    override val code = "zh_HK_#Hans"
    override val territory = "HK"
}

/**
 * HK appears under both scripts. The parent class, not the territory, picks Hans or Hant.
 */
class LanguageZh_HK_HANT : LanguageZh_HANT() {
    override val code = "zh_HK_#Hant"
    override val territory = "HK"
}

class LanguageZh_MO_HANT : LanguageZh_HANT() {
    override val code = "zh_MO_#Hant"
    override val territory = "MO"
}

class LanguageZh_SG_HANS : LanguageZh_HANS() {
    override val code = "zh_SG_#Hans"
    override val territory = "SG"
}

class LanguageZh_TW_HANT : LanguageZh_HANT() {
    override val code = "zh_TW_#Hant"
    override val territory = "TW"
}

private val languageZh_CN_HANS = LanguageZh_CN_HANS()

val Language.Companion.zh_CN_HANS: LanguageZh_CN_HANS
    get() = languageZh_CN_HANS

private val languageZh_HK_HANS = LanguageZh_HK_HANS()

val Language.Companion.zh_HK_HANS: LanguageZh_HK_HANS
    get() = languageZh_HK_HANS

private val languageZh_HK_HANT = LanguageZh_HK_HANT()

val Language.Companion.zh_HK_HANT: LanguageZh_HK_HANT
    get() = languageZh_HK_HANT

private val languageZh_TW_HANT = LanguageZh_TW_HANT()

val Language.Companion.zh_TW_HANT: LanguageZh_TW_HANT
    get() = languageZh_TW_HANT

/*
 * Declares Russian regional locales that subclass LanguageRu and change only code and territory.
 * Their sections, and the RBNFRu behind rbnf, still use the "ru" data. Each locale has one private
 * instance and a Language.Companion accessor returning it.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * Russian locales that take all their data from LanguageRu, and their accessors.
 */

class LanguageRu_BY : LanguageRu() {
    /**
     * Joins "ru" and the territory with an underscore. script stays the inherited null.
     */
    override val code = "ru_BY"
    override val territory = "BY"
}

class LanguageRu_KG : LanguageRu() {
    override val code = "ru_KG"
    override val territory = "KG"
}

class LanguageRu_KZ : LanguageRu() {
    override val code = "ru_KZ"
    override val territory = "KZ"
}

class LanguageRu_MD : LanguageRu() {
    override val code = "ru_MD"
    override val territory = "MD"
}

class LanguageRu_RU : LanguageRu() {
    override val code = "ru_RU"
    override val territory = "RU"
}

class LanguageRu_UA : LanguageRu() {
    override val code = "ru_UA"
    override val territory = "UA"
}

/**
 * Initialized once with the file's other top-level properties. Language.ru_BY always returns this
 * same object.
 */
private val languageRu_BY = LanguageRu_BY()

val Language.Companion.ru_BY: LanguageRu_BY
    get() = languageRu_BY

private val languageRu_KG = LanguageRu_KG()

val Language.Companion.ru_KG: LanguageRu_KG
    get() = languageRu_KG

private val languageRu_KZ = LanguageRu_KZ()

val Language.Companion.ru_KZ: LanguageRu_KZ
    get() = languageRu_KZ

private val languageRu_MD = LanguageRu_MD()

val Language.Companion.ru_MD: LanguageRu_MD
    get() = languageRu_MD

private val languageRu_RU = LanguageRu_RU()

val Language.Companion.ru_RU: LanguageRu_RU
    get() = languageRu_RU

private val languageRu_UA = LanguageRu_UA()

val Language.Companion.ru_UA: LanguageRu_UA
    get() = languageRu_UA

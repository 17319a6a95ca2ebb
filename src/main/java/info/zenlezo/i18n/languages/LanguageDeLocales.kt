/*
 * Declares German locales as subclasses of LanguageDe that override only code and territory, so
 * every section still reads "de" data while uLocale and the plural rules follow the territory,
 * e.g. de_CH gives ULocale de_CH. Each locale has one private instance behind an accessor typed as
 * its own class.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * German locales that take all their data from LanguageDe, and their accessors.
 */

class LanguageDe_AT : LanguageDe() {
    override val code = "de_AT"
    override val territory = "AT"
}

class LanguageDe_BE : LanguageDe() {
    override val code = "de_BE"
    override val territory = "BE"
}

class LanguageDe_CH : LanguageDe() {
    override val code = "de_CH"
    override val territory = "CH"
}

class LanguageDe_DE : LanguageDe() {
    override val code = "de_DE"
    override val territory = "DE"
}

class LanguageDe_IT : LanguageDe() {
    override val code = "de_IT"
    override val territory = "IT"
}

class LanguageDe_LI : LanguageDe() {
    override val code = "de_LI"
    override val territory = "LI"
}

/**
 * Built once, when this file's top-level values are first initialized; every read of
 * Language.de_AT returns this same object.
 */
private val languageDe_AT = LanguageDe_AT()

val Language.Companion.de_AT: LanguageDe_AT
    get() = languageDe_AT

private val languageDe_BE = LanguageDe_BE()

val Language.Companion.de_BE: LanguageDe_BE
    get() = languageDe_BE

private val languageDe_CH = LanguageDe_CH()

val Language.Companion.de_CH: LanguageDe_CH
    get() = languageDe_CH

private val languageDe_DE = LanguageDe_DE()

val Language.Companion.de_DE: LanguageDe_DE
    get() = languageDe_DE

private val languageDe_IT = LanguageDe_IT()

val Language.Companion.de_IT: LanguageDe_IT
    get() = languageDe_IT

private val languageDe_LI = LanguageDe_LI()

val Language.Companion.de_LI: LanguageDe_LI
    get() = languageDe_LI

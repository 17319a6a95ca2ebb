package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/*
 * Ukrainian locales that take all their data from LanguageUk, and their accessors.
 */

class LanguageUk_UA : LanguageUk() {
    override val code = "uk_UA"
    override val territory = "UA"
}

private val languageUk_UA = LanguageUk_UA()

val Language.Companion.uk_UA: LanguageUk_UA
    get() = languageUk_UA

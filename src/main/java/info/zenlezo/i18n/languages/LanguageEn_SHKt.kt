/*
 * Shares one LanguageEn_SH instance through Language.en_SH, with JVM facade class LanguageEn_SHKt.
 */
@file:JvmName("LanguageEn_SHKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SH = LanguageEn_SH()

val Language.Companion.en_SH: LanguageEn_SH
    get() = languageEn_SH

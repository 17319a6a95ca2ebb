/*
 * Shares one LanguageEn_SD instance through Language.en_SD, with JVM facade class LanguageEn_SDKt.
 */
@file:JvmName("LanguageEn_SDKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SD = LanguageEn_SD()

val Language.Companion.en_SD: LanguageEn_SD
    get() = languageEn_SD

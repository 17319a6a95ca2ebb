/*
 * Shares one LanguageEn_SG instance through Language.en_SG, with JVM facade class LanguageEn_SGKt.
 */
@file:JvmName("LanguageEn_SGKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SG = LanguageEn_SG()

val Language.Companion.en_SG: LanguageEn_SG
    get() = languageEn_SG

/*
 * Keeps one LanguageEn_NR and returns the same object from Language.en_NR.
 */
@file:JvmName("LanguageEn_NRKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_NR = LanguageEn_NR()

val Language.Companion.en_NR get() = languageEn_NR

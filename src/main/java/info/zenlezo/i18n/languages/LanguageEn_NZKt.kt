/*
 * Keeps one LanguageEn_NZ, created with this facade class, and returns it from Language.en_NZ.
 */
@file:JvmName("LanguageEn_NZKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_NZ = LanguageEn_NZ()

val Language.Companion.en_NZ get() = languageEn_NZ

/*
 * Builds one LanguageEn_NG when this facade class initializes, and Language.en_NG returns it on
 * every access.
 */
@file:JvmName("LanguageEn_NGKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_NG = LanguageEn_NG()

val Language.Companion.en_NG get() = languageEn_NG

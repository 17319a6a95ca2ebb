/*
 * Names the JVM facade class and exposes one shared LanguageEn_PN as Language.en_PN.
 */
@file:JvmName("LanguageEn_PNKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_PN = LanguageEn_PN()

val Language.Companion.en_PN get() = languageEn_PN

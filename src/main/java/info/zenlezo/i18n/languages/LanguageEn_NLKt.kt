/*
 * Names the JVM facade class and exposes one shared LanguageEn_NL as Language.en_NL.
 */
@file:JvmName("LanguageEn_NLKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_NL = LanguageEn_NL()

val Language.Companion.en_NL get() = languageEn_NL

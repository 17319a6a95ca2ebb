/*
 * Names the JVM facade class and exposes one shared LanguageEn_NU as Language.en_NU.
 */
@file:JvmName("LanguageEn_NUKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_NU = LanguageEn_NU()

val Language.Companion.en_NU get() = languageEn_NU

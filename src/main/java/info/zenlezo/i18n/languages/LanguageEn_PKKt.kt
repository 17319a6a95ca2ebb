/*
 * Names the JVM facade class and exposes one shared LanguageEn_PK as Language.en_PK.
 */
@file:JvmName("LanguageEn_PKKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_PK = LanguageEn_PK()

val Language.Companion.en_PK get() = languageEn_PK

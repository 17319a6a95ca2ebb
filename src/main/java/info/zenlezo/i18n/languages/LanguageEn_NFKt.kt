/*
 * Names the JVM facade class and exposes one shared LanguageEn_NF as Language.en_NF.
 */
@file:JvmName("LanguageEn_NFKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_NF = LanguageEn_NF()

val Language.Companion.en_NF get() = languageEn_NF

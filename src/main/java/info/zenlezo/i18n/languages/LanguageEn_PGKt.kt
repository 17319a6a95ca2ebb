/*
 * Names the JVM facade class and exposes one shared LanguageEn_PG as Language.en_PG.
 */
@file:JvmName("LanguageEn_PGKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_PG = LanguageEn_PG()

val Language.Companion.en_PG get() = languageEn_PG

/*
 * Shares one LanguageEn_SHAW instance through Language.en_SHAW, with JVM facade class
 * LanguageEn_SHAWKt.
 */
@file:JvmName("LanguageEn_SHAWKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_SHAW = LanguageEn_SHAW()

val Language.Companion.en_SHAW: LanguageEn_SHAW
    get() = languageEn_SHAW

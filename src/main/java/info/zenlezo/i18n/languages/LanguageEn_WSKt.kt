/*
 * Exposes one shared LanguageEn_WS instance through the Language.Companion.en_WS extension.
 */
@file:JvmName("LanguageEn_WSKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_WS = LanguageEn_WS()

public val Language.Companion.en_WS: LanguageEn_WS
    get() = languageEn_WS

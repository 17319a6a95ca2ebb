/*
 * Keeps one LanguageEn_PH and returns that instance from Language.en_PH.
 */
@file:JvmName("LanguageEn_PHKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_PH = LanguageEn_PH()

val Language.Companion.en_PH get() = languageEn_PH

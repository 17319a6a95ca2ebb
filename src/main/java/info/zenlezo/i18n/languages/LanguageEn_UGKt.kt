/*
 * Language.Companion.en_UG returns the same LanguageEn_UG instance, created once per class load.
 */
@file:JvmName("LanguageEn_UGKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_UG = LanguageEn_UG()

public val Language.Companion.en_UG: LanguageEn_UG
    get() = languageEn_UG

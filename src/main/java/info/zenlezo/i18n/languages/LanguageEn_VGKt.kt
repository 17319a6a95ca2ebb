/*
 * Language.Companion.en_VG returns the same LanguageEn_VG instance, created once per class load.
 */
@file:JvmName("LanguageEn_VGKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_VG = LanguageEn_VG()

public val Language.Companion.en_VG: LanguageEn_VG
    get() = languageEn_VG

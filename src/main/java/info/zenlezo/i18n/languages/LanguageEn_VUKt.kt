/*
 * Language.Companion.en_VU returns the same LanguageEn_VU instance, created once per class load.
 */
@file:JvmName("LanguageEn_VUKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_VU = LanguageEn_VU()

public val Language.Companion.en_VU: LanguageEn_VU
    get() = languageEn_VU

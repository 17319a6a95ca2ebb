/*
 * Language.Companion.en_US returns the same LanguageEn_US instance, created once per class load.
 */
@file:JvmName("LanguageEn_USKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_US = LanguageEn_US()

public val Language.Companion.en_US: LanguageEn_US
    get() = languageEn_US

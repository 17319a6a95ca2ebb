/*
 * Exposes one shared LanguageEn_VI instance through the Language.Companion.en_VI extension.
 */
@file:JvmName("LanguageEn_VIKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_VI = LanguageEn_VI()

public val Language.Companion.en_VI: LanguageEn_VI
    get() = languageEn_VI

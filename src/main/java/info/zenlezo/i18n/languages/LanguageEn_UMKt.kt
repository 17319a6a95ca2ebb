/*
 * Exposes one shared LanguageEn_UM instance through the Language.Companion.en_UM extension.
 */
@file:JvmName("LanguageEn_UMKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_UM = LanguageEn_UM()

public val Language.Companion.en_UM: LanguageEn_UM
    get() = languageEn_UM

/*
 * Exposes one shared LanguageEn_TZ instance through the Language.Companion.en_TZ extension.
 */
@file:JvmName("LanguageEn_TZKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_TZ = LanguageEn_TZ()

public val Language.Companion.en_TZ: LanguageEn_TZ
    get() = languageEn_TZ

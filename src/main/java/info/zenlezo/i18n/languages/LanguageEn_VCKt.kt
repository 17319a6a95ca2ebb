/*
 * Exposes one shared LanguageEn_VC instance through the Language.Companion.en_VC extension.
 */
@file:JvmName("LanguageEn_VCKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_VC = LanguageEn_VC()

public val Language.Companion.en_VC: LanguageEn_VC
    get() = languageEn_VC

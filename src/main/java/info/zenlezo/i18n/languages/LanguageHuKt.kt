/*
 * Creates one LanguageHu when this file loads and returns that instance from every Language.hu
 * access.
 */
@file:JvmName("LanguageHuKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageHu = LanguageHu()

val Language.Companion.hu: LanguageHu
    get() = languageHu

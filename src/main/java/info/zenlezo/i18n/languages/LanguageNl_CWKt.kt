/*
 * Creates one LanguageNl_CW when this file loads and returns that instance from every
 * Language.nl_CW access.
 */
@file:JvmName("LanguageNl_CWKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageNl_CW = LanguageNl_CW()

val Language.Companion.nl_CW: LanguageNl_CW
  get() = languageNl_CW

/*
 * Creates one LanguageNl_AW when this file loads and returns that instance from every
 * Language.nl_AW access.
 */
@file:JvmName("LanguageNl_AWKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageNl_AW = LanguageNl_AW()

val Language.Companion.nl_AW: LanguageNl_AW
  get() = languageNl_AW

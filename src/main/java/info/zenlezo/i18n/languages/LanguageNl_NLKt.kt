/*
 * Creates one LanguageNl_NL when this file loads and returns that instance from every
 * Language.nl_NL access.
 */
@file:JvmName("LanguageNl_NLKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageNl_NL = LanguageNl_NL()

val Language.Companion.nl_NL: LanguageNl_NL
  get() = languageNl_NL

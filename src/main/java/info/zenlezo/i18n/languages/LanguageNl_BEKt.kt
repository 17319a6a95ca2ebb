/*
 * Creates one LanguageNl_BE when this file loads and returns that instance from every
 * Language.nl_BE access.
 */
@file:JvmName("LanguageNl_BEKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageNl_BE = LanguageNl_BE()

val Language.Companion.nl_BE: LanguageNl_BE
  get() = languageNl_BE

/*
 * Creates one LanguageNl when this file loads and returns that instance from every Language.nl
 * access.
 */
@file:JvmName("LanguageNlKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageNl = LanguageNl()

val Language.Companion.nl: LanguageNl
  get() = languageNl

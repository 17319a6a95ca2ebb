/*
 * Creates one LanguageNl_SX when this file loads and returns that instance from every
 * Language.nl_SX access.
 */
@file:JvmName("LanguageNl_SXKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageNl_SX = LanguageNl_SX()

val Language.Companion.nl_SX: LanguageNl_SX
  get() = languageNl_SX

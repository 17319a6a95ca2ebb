/*
 * Creates one LanguageNl_BQ when this file loads and returns that instance from every
 * Language.nl_BQ access.
 */
@file:JvmName("LanguageNl_BQKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageNl_BQ = LanguageNl_BQ()

val Language.Companion.nl_BQ: LanguageNl_BQ
  get() = languageNl_BQ

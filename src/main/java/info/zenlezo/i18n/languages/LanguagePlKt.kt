/*
 * Creates one LanguagePl when this file loads and returns that instance from every Language.pl
 * access.
 */
@file:JvmName("LanguagePlKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languagePl = LanguagePl()

val Language.Companion.pl: LanguagePl
  get() = languagePl

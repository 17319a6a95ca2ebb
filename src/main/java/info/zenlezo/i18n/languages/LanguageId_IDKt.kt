/*
 * Creates one LanguageId_ID when this file loads and returns that instance from every
 * Language.id_ID access.
 */
@file:JvmName("LanguageId_IDKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageId_ID = LanguageId_ID()

val Language.Companion.id_ID: LanguageId_ID
  get() = languageId_ID

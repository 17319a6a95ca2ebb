/*
 * Creates one LanguageHu_HU when this file loads and returns that instance from every
 * Language.hu_HU access.
 */
@file:JvmName("LanguageHu_HUKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageHu_HU = LanguageHu_HU()

val Language.Companion.hu_HU: LanguageHu_HU
  get() = languageHu_HU

/*
 * Creates one LanguageHr_HR when this file loads and returns that instance from every
 * Language.hr_HR access.
 */
@file:JvmName("LanguageHr_HRKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageHr_HR = LanguageHr_HR()

val Language.Companion.hr_HR: LanguageHr_HR
  get() = languageHr_HR

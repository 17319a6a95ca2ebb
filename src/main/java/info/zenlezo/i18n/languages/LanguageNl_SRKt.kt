/*
 * Creates one LanguageNl_SR when this file loads and returns that instance from every
 * Language.nl_SR access.
 */
@file:JvmName("LanguageNl_SRKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageNl_SR = LanguageNl_SR()

val Language.Companion.nl_SR: LanguageNl_SR
  get() = languageNl_SR

/*
 * Creates one LanguageId when this file loads and returns that instance from every Language.id
 * access.
 */
@file:JvmName("LanguageIdKt")

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageId = LanguageId()

val Language.Companion.id: LanguageId
    get() = languageId

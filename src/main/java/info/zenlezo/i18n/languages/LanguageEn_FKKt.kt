/*
 * Exposes one shared LanguageEn_FK instance as the Language.en_FK property.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

private val languageEn_FK = LanguageEn_FK()

val Language.Companion.en_FK: LanguageEn_FK
    get() = languageEn_FK

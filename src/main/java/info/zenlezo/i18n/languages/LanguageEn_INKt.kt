package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * Single shared instance; every read of en_IN returns this same object.
 */
private val languageEn_IN = LanguageEn_IN()

/** Instance of the Language representation for language tag en-IN */
public val Language.Companion.en_IN: LanguageEn_IN
    get() = languageEn_IN

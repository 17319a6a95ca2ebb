package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * Single shared instance; every read of en_ID returns this same object.
 */
private val languageEn_ID = LanguageEn_ID()

/** Instance of the Language representation for language tag en-ID */
public val Language.Companion.en_ID: LanguageEn_ID
    get() = languageEn_ID

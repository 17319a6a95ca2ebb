package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * Single shared instance; every read of en_IL returns this same object.
 */
private val languageEn_IL = LanguageEn_IL()

/** Instance of the Language representation for language tag en-IL */
public val Language.Companion.en_IL: LanguageEn_IL
    get() = languageEn_IL

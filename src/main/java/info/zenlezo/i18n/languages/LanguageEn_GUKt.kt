package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * Single shared instance; every read of en_GU returns this same object.
 */
private val languageEn_GU = LanguageEn_GU()

/** Instance of the Language representation for language tag en-GU */
public val Language.Companion.en_GU: LanguageEn_GU
    get() = languageEn_GU

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * Single shared instance; every read of en_IM returns this same object.
 */
private val languageEn_IM = LanguageEn_IM()

/** Instance of the Language representation for language tag en-IM */
public val Language.Companion.en_IM: LanguageEn_IM
    get() = languageEn_IM

package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * The constructor is internal, so this shared object is the public entry point.
 */
private val languageEn_HK = LanguageEn_HK()

/** Instance of the Language representation for language tag en-HK */
public val Language.Companion.en_HK: LanguageEn_HK
    get() = languageEn_HK

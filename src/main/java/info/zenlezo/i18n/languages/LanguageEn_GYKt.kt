package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * The constructor is internal, so this shared object is the public entry point.
 */
private val languageEn_GY = LanguageEn_GY()

/** Instance of the Language representation for language tag en-GY */
public val Language.Companion.en_GY: LanguageEn_GY
    get() = languageEn_GY

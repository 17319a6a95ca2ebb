package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * The constructor is internal, so this shared object is the public entry point.
 */
private val languageEn_GM = LanguageEn_GM()

/** Instance of the Language representation for language tag en-GM */
public val Language.Companion.en_GM: LanguageEn_GM
    get() = languageEn_GM

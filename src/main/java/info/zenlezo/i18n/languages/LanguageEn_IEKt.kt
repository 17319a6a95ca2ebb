package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * The constructor is internal, so this shared object is the public entry point.
 */
private val languageEn_IE = LanguageEn_IE()

/** Instance of the Language representation for language tag en-IE */
public val Language.Companion.en_IE: LanguageEn_IE
    get() = languageEn_IE

package info.zenlezo.i18n.languages

/*
 * Croatian locales that take all their data from LanguageHr, and their accessors.
 */

class LanguageHr_BA : LanguageHr() {
    override val code = "hr_BA"
    override val territory = "BA"
}

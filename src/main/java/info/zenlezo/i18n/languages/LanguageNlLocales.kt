package info.zenlezo.i18n.languages

/*
 * Dutch locales that take all their data from LanguageNl, and their accessors.
 */

class LanguageNl_AW : LanguageNl() {
    override val code = "nl_AW"
    override val territory = "AW"
}

class LanguageNl_BQ : LanguageNl() {
    override val code = "nl_BQ"
    override val territory = "BQ"
}

class LanguageNl_SR : LanguageNl() {
    override val code = "nl_SR"
    override val territory = "SR"
}

class LanguageNl_SX : LanguageNl() {
    override val code = "nl_SX"
    override val territory = "SX"
}

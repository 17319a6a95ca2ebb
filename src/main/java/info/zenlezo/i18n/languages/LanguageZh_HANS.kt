/*
 * Defines Simplified Chinese: code "zh#Hans", script "Hans", and territory still null. Its nested
 * sections subclass LanguageZh's with the default "zh" locale, so it reads the same data as the
 * base.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Language

/**
 * Chinese in the Simplified script, the one CLDR's "zh" data is written in.
 */
open class LanguageZh_HANS : LanguageZh() {
    override val code = "zh#Hans"
    override val script = "Hans"

    open class NumberLanguage : LanguageZh.NumberLanguage()

    open class EllipsisLanguage : LanguageZh.EllipsisLanguage()

    open class ListLanguage(ellipsis: EllipsisLanguage) : LanguageZh.ListLanguage(ellipsis)

    open class MeasurementUnitLanguage : LanguageZh.MeasurementUnitLanguage()

    override val numbers get() = NumberLanguage()

    override val ellipsis get() = EllipsisLanguage()

    /**
     * This compiles because ellipsis is overridden with the narrower EllipsisLanguage type that
     * this ListLanguage requires.
     */
    override val list get() = ListLanguage(ellipsis)

    override val measurementUnits get() = MeasurementUnitLanguage()
}

private val languageZh_HANS = LanguageZh_HANS()

val Language.Companion.zh_HANS: LanguageZh_HANS
    get() = languageZh_HANS

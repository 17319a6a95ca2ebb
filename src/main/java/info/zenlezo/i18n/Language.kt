package info.zenlezo.i18n

import com.ibm.icu.text.DecimalFormatSymbols
import com.ibm.icu.text.PluralRules
import com.ibm.icu.util.ULocale
import info.zenlezo.i18n.units.MeasurementUnitLanguage

/**
 * A locale's language data. Each language has a base class LanguageXx in languages/ whose sections
 * read CLDR data through ICU4J; where its locales LanguageXx_YY narrow those sections, the base
 * class nests open ones for them. An accessor such as Language.en_GB holds a locale's one instance.
 */
abstract class Language {
    /**
     * Locale tag: language, territory and "#" before the script, e.g. "zh_MO_#Hans".
     */
    abstract val code: String
    abstract val territory: String?
    abstract val script: String?
    abstract val numbers: NumberLanguage
    abstract val list: ListLanguage
    abstract val measurementUnits: MeasurementUnitLanguage

    /**
     * Chooses plural forms by the CLDR plural rules of this locale.
     */
    val pluralFormChooser: PluralFormChooser
        get() = PluralFormChooser(PluralRules.forLocale(uLocale))

    /**
     * The locale as ICU writes it, language_Script_TERRITORY, e.g. zh_Hans_MO; "root" is ICU's root.
     */
    internal val uLocale: ULocale
        get() = ULocale(listOfNotNull(code.substringBefore('_').substringBefore('#'), script, territory).joinToString("_"))

    open class NumberLanguage(locale: String) {
        open val symbols: NumberSymbols = DecimalFormatSymbols.getInstance(ULocale(locale)).let {
            NumberSymbols(it.decimalSeparatorString, it.groupingSeparatorString)
        }
    }

    open class ListLanguage(locale: String) {
        /**
         * Joins items with the locale's "and" list pattern, e.g. "a, b and c".
         */
        val formatter = ListFormatter(ULocale(locale))
    }

    companion object
}

/*
 * Defines the zh_MO_#Hans locale by extending LanguageZh_HANS and changing only the locale
 * identifiers and a set of measurement-unit patterns. The list, ellipsis and number classes
 * subclass their LanguageZh_HANS counterparts without changes, so they behave exactly like the
 * parent's. Every component property is a getter with no backing field, so each read builds a new
 * object instead of reusing one. Each unit override passes the parent's pattern into
 * MultiLengthGenderedPattern along with new text for only the lengths it names.
 */
package info.zenlezo.i18n.languages

import info.zenlezo.i18n.Cases
import info.zenlezo.i18n.GenderedPattern
import info.zenlezo.i18n.MultiLengthGenderedPattern
import info.zenlezo.i18n.PluralPattern
import info.zenlezo.i18n.Plurals

@Suppress("ClassName")
class LanguageZh_MO_HANS : info.zenlezo.i18n.languages.LanguageZh_HANS() {
    /**
     * Joins language, territory and script, with a '#' before the script part.
     */
    override val code = "zh_MO_#Hans"
    override val territory = "MO"
    override val script = "Hans"
    /**
     * Each read builds a new list object, bound to a new ellipsis object from the getter below.
     */
    override val list: info.zenlezo.i18n.languages.LanguageZh_MO_HANS.ListLanguage get() = info.zenlezo.i18n.languages.LanguageZh_MO_HANS.ListLanguage(ellipsis)
    override val ellipsis: info.zenlezo.i18n.languages.LanguageZh_MO_HANS.EllipsisLanguage get() = info.zenlezo.i18n.languages.LanguageZh_MO_HANS.EllipsisLanguage()
    override val numbers: info.zenlezo.i18n.languages.LanguageZh_MO_HANS.NumberLanguage get() = info.zenlezo.i18n.languages.LanguageZh_MO_HANS.NumberLanguage()
    override val measurementUnits: info.zenlezo.i18n.languages.LanguageZh_MO_HANS.MeasurementUnitLanguage get() = info.zenlezo.i18n.languages.LanguageZh_MO_HANS.MeasurementUnitLanguage()
    /**
     * Adds nothing to the parent class; these nested types exist so the overridden properties
     * above can declare types specific to this locale.
     */
    class ListLanguage(ellipsis: info.zenlezo.i18n.languages.LanguageZh_MO_HANS.EllipsisLanguage) : info.zenlezo.i18n.languages.LanguageZh_HANS.ListLanguage(ellipsis)
    class EllipsisLanguage : info.zenlezo.i18n.languages.LanguageZh_HANS.EllipsisLanguage()
    class NumberLanguage : info.zenlezo.i18n.languages.LanguageZh_HANS.NumberLanguage()
    class MeasurementUnitLanguage : info.zenlezo.i18n.languages.LanguageZh_HANS.MeasurementUnitLanguage() {
        // Only the short form is replaced. {0} stands for the formatted number, and only the
        // "other" plural category is filled, in the nominative case.
        override val accelerationGForce get() = MultiLengthGenderedPattern(super.accelerationGForce, short = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}G力")))))
        // The long, short and narrow forms all get the same text.
        override val concentrationKarat get() = MultiLengthGenderedPattern(super.concentrationKarat, long = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}开")))), short = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}开")))), narrow = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}开")))))
        override val durationSecond get() = MultiLengthGenderedPattern(super.durationSecond, long = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}秒")))))
        override val lengthPicometer get() = MultiLengthGenderedPattern(super.lengthPicometer, narrow = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}皮米")))))
        override val lengthMile get() = MultiLengthGenderedPattern(super.lengthMile, narrow = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}英里")))))
        override val lengthYard get() = MultiLengthGenderedPattern(super.lengthYard, narrow = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}码")))))
        override val lengthFoot get() = MultiLengthGenderedPattern(super.lengthFoot, narrow = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}英尺")))))
        override val lengthInch get() = MultiLengthGenderedPattern(super.lengthInch, narrow = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}英寸")))))
        override val lengthLightYear get() = MultiLengthGenderedPattern(super.lengthLightYear, narrow = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}光年")))))
        // The long and short forms differ: the long form spells out the unit name, while the short
        // form uses the °K symbol.
        override val temperatureKelvin get() = MultiLengthGenderedPattern(super.temperatureKelvin, long = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}开氏度")))), short = GenderedPattern(cases = Cases(nominative = PluralPattern(Plurals(other = "{0}°K")))))
    }
}

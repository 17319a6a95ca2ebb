/*
 * Defines the hu_HU locale, with territory HU and no script. It reuses LanguageHu's ellipsis,
 * list, measurement-unit and number behavior through subclasses that add nothing.
 */
package info.zenlezo.i18n.languages

class LanguageHu_HU : LanguageHu() {
  
  override val script: String? = null

  override val code: String = "hu_HU"

  override val territory: String = "HU"

  override val ellipsis: EllipsisLanguage
    get() = EllipsisLanguage()

  /**
   * Each access builds a new ListLanguage around a new EllipsisLanguage, because both getters
   * construct objects rather than caching them.
   */
  override val list: ListLanguage
    get() = ListLanguage(ellipsis)

  override val measurementUnits: MeasurementUnitLanguage
    get() = MeasurementUnitLanguage()

  override val numbers: NumberLanguage
    get() = NumberLanguage()

  class EllipsisLanguage : LanguageHu.EllipsisLanguage()

  class ListLanguage(ellipsis: EllipsisLanguage) : LanguageHu.ListLanguage(
    ellipsis = ellipsis
  )

  class MeasurementUnitLanguage : LanguageHu.MeasurementUnitLanguage()

  class NumberLanguage : LanguageHu.NumberLanguage()
}

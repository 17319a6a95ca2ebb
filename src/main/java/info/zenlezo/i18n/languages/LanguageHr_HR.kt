/*
 * Defines the hr_HR locale, with territory HR and no script. It reuses LanguageHr's ellipsis,
 * list, measurement-unit and number behavior through subclasses that add nothing.
 */
package info.zenlezo.i18n.languages

class LanguageHr_HR : LanguageHr() {
  
  override val script: String? = null

  override val code: String = "hr_HR"

  override val territory: String = "HR"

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

  class EllipsisLanguage : LanguageHr.EllipsisLanguage()

  class ListLanguage(ellipsis: EllipsisLanguage) : LanguageHr.ListLanguage(
    ellipsis = ellipsis
  )

  class MeasurementUnitLanguage : LanguageHr.MeasurementUnitLanguage()

  class NumberLanguage : LanguageHr.NumberLanguage()
}

/*
 * Defines the nl_CW locale, with territory CW and no script. It reuses LanguageNl's ellipsis,
 * list, measurement-unit and number behavior through subclasses that add nothing.
 */
package info.zenlezo.i18n.languages

class LanguageNl_CW : LanguageNl() {
  
  override val script: String? = null

  override val code: String = "nl_CW"

  override val territory: String = "CW"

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

  class EllipsisLanguage : LanguageNl.EllipsisLanguage()

  class ListLanguage(ellipsis: EllipsisLanguage) : LanguageNl.ListLanguage(
    ellipsis = ellipsis
  )

  class MeasurementUnitLanguage : LanguageNl.MeasurementUnitLanguage()

  class NumberLanguage : LanguageNl.NumberLanguage()
}

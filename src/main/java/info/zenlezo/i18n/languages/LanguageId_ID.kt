/*
 * Defines the id_ID locale, with territory ID and no script. It reuses LanguageId's ellipsis,
 * list, measurement-unit and number behavior through subclasses that add nothing.
 */
package info.zenlezo.i18n.languages

class LanguageId_ID : LanguageId() {
  
  override val script: String? = null

  override val code: String = "id_ID"

  override val territory: String = "ID"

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

  class EllipsisLanguage : LanguageId.EllipsisLanguage()

  class ListLanguage(ellipsis: EllipsisLanguage) : LanguageId.ListLanguage(
    ellipsis = ellipsis
  )

  class MeasurementUnitLanguage : LanguageId.MeasurementUnitLanguage()

  class NumberLanguage : LanguageId.NumberLanguage()
}

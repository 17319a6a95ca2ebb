package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.EnumType

/**
 * Fill direction of background
 */
enum class FlagBackgroundCombination(
  val rawValue: String
) {
  /**
   * Background colors when single background
   */
  Single("Single"),
  /**
   * Background colors top and bottom
   */
  TopBottom("TopBottom"),
  /**
   * Background colors left to right
   */
  LeftRight("LeftRight"),
  /**
   * Background colors top left to bottom right
   */
  TopLeftBottomRight("TopLeftBottomRight"),
  /**
   * Background colors bottom left to top right
   */
  BottomLeftTopRight("BottomLeftTopRight"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the schema's known values, so UNKNOWN__ is left out.
     */
    val type: EnumType = EnumType("FlagBackgroundCombination", listOf("Single", "TopBottom", "LeftRight", "TopLeftBottomRight", "BottomLeftTopRight"))

    /**
     * Any unmatched raw value, such as one added to the schema later, maps to UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): FlagBackgroundCombination = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__

    /**
     * Same as values() without UNKNOWN__.
     */
    fun knownValues(): Array<info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination> = arrayOf(
      Single,
      TopBottom,
      LeftRight,
      TopLeftBottomRight,
      BottomLeftTopRight
    )
  }
}

package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class RaceAreaStatus(
  val rawValue: String,
) {
  `open`("open"),
  started("started"),
  closed("closed"),
  general_recall("general_recall"),
  postponing("postponing"),
  postponed("postponed"),
  abandoned("abandoned"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * The semicolon ends the constants so the companion object can follow.
   */
  ;

  companion object {
    /**
     * Omits UNKNOWN__; keep this list in step with the constants.
     */
    val type: EnumType = EnumType(
      name = "RaceAreaStatus",
      values = listOf(
        "open",
        "started",
        "closed",
        "general_recall",
        "postponing",
        "postponed",
        "abandoned",
      ),
    )

    /**
     * Unmatched raw values fall back to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * @return an array of the values defined in the enum (excluding UNKNOWN__)
     */
    fun knownValues() = arrayOf(
      open,
      started,
      closed,
      general_recall,
      postponing,
      postponed,
      abandoned
    )
  }
}

/*
 * Maps the server's race-mode strings to constants, with UNKNOWN__ catching any value not listed.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class RaceMode(
  val rawValue: String,
) {
  Fleet("Fleet"),
  Match("Match"),
  Team("Team"),
  Radio("Radio"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "RaceMode",
      values = listOf("Fleet", "Match", "Team", "Radio")
    )

    /**
     * Searches values() by rawValue; an unmatched string yields UNKNOWN__ instead of throwing as
     * valueOf would.
     */
    fun safeValueOf(rawValue: String): RaceMode = RaceMode.values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<RaceMode> = arrayOf(
      Fleet,
      Match,
      Team,
      Radio,
    )
  }
}

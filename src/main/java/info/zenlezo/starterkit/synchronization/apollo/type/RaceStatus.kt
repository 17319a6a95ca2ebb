/*
 * Maps race-status strings from the server to constants; safeValueOf falls back to UNKNOWN__ for
 * unlisted strings.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class RaceStatus(
  val rawValue: String,
) {
  Scheduled("Scheduled"),
  Starting("Starting"),
  Running("Running"),
  FirstFinished("FirstFinished"),
  LastFinished("LastFinished"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Describes the schema enum and lists only the five known strings, never UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "RaceStatus",
      values = listOf("Scheduled", "Starting", "Running", "FirstFinished", "LastFinished")
    )

    fun safeValueOf(rawValue: String): RaceStatus = RaceStatus.values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Excludes UNKNOWN__, unlike values(), which returns all six constants.
     */
    fun knownValues(): Array<RaceStatus> = arrayOf(
      Scheduled,
      Starting,
      Running,
      FirstFinished,
      LastFinished,
    )
  }
}

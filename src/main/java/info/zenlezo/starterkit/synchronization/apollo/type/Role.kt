/*
 * Maps the server's role strings to constants; strings outside the six known roles become
 * UNKNOWN__ through safeValueOf.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class Role(
  val rawValue: String,
) {
  Owner("Owner"),
  Copilot("Copilot"),
  Mark("Mark"),
  Finish("Finish"),
  Sailor("Sailor"),
  Spectator("Spectator"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "Role",
      values = listOf("Owner", "Copilot", "Mark", "Finish", "Sailor", "Spectator")
    )

    /**
     * Compares rawValue exactly, so "owner" in lower case also falls back to UNKNOWN__ rather than
     * throwing.
     */
    fun safeValueOf(rawValue: String): Role = Role.values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<Role> = arrayOf(
      Owner,
      Copilot,
      Mark,
      Finish,
      Sailor,
      Spectator,
    )
  }
}

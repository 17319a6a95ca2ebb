/*
 * Input for one boat, where boatClass and sailNumber are required. The other fields default to
 * Absent, so they are omitted unless they are set, which differs from sending an explicit null.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional

data class BoatInput(
  val boatClass: String,
  val sailNumber: String,
  val altSailNumber: Optional<String?> = Optional.Absent,
  val helm: Optional<String?> = Optional.Absent,
  val crew: Optional<String?> = Optional.Absent,
)

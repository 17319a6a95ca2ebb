/*
 * Holds two required token flags and a buoyZoneCode that stays Absent, and so is left out of the
 * request, unless it is given.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional

data class RaceAreaConfigurationInput(
  val requireSpectatorToken: Boolean,
  val requireCompetitorToken: Boolean,
  val buoyZoneCode: Optional<String?> = Optional.Absent,
)

/*
 * Bundles the values needed to create a race area into one input object.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Only races defaults, to Optional.Absent; every other field is required.
 */
data class CreateRaceAreaInput(
  val status: RaceAreaStatus,
  val timezone: String,
  val state: String,
  val classes: List<BoatClassInput>,
  val club: String,
  val name: String,
  val flag: FlagInput,
  val mode: RaceMode,
  val location: LocationInput,
  val races: Optional<List<RaceInput>?> = Optional.Absent,
  val configuration: RaceAreaConfigurationInput
)

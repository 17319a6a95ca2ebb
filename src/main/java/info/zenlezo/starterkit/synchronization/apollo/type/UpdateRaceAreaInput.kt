package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * The UpdateRaceAreaInput for partial updates
 */
data class UpdateRaceAreaInput(
  /**
   * Identifier to document
   */
  val id: String,
  val status: Optional<RaceAreaStatus?> = Optional.Absent,
  /**
   * An explicit representation of the state of a Race Area.
   */
  val state: Optional<String?> = Optional.Absent,
  /**
   * Race area boat classes
   */
  val classes: Optional<List<BoatClassInput>?> = Optional.Absent,
  val club: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val location: Optional<LocationInput?> = Optional.Absent,
  val races: Optional<List<RaceInput>?> = Optional.Absent,
  val events: Optional<List<EventInput>?> = Optional.Absent,
  val configuration: Optional<RaceAreaConfigurationInput?> = Optional.Absent,
)

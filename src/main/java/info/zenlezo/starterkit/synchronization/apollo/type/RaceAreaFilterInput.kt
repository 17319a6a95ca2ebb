/*
 * Combines optional filters on status, classes, club, name and location into one input value. Each
 * filter defaults to Optional.Absent and is left out unless it is set, while Present(null) sends
 * an explicit null.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional

data class RaceAreaFilterInput(
  val status: Optional<StringFilterInput?> = Optional.Absent,
  val classes: Optional<StringFilterInput?> = Optional.Absent,
  val club: Optional<StringFilterInput?> = Optional.Absent,
  val name: Optional<StringFilterInput?> = Optional.Absent,
  val location: Optional<CoordinatesFilterInput?> = Optional.Absent,
)

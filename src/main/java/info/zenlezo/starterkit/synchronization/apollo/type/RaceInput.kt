/*
 * Holds a race as a GraphQL input; id, classes and status must always be given.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional
import info.zenlezo.starterkit.glue.ADate

/**
 * Fields left Optional.Absent are omitted; Optional.Present(null) sends an explicit null instead.
 */
data class RaceInput(
  val id: String,
  val classes: List<String>,
  val status: RaceStatus,
  val warning: Optional<ADate?> = Optional.Absent,
  val start: Optional<ADate?> = Optional.Absent,
  val firstFinish: Optional<ADate?> = Optional.Absent,
  val lastFinish: Optional<ADate?> = Optional.Absent,
  val starts: Optional<List<BoatTimeInput>?> = Optional.Absent,
  val finishes: Optional<List<BoatTimeInput>?> = Optional.Absent,
  val roundings: Optional<List<MarkTimesInput>?> = Optional.Absent,
)

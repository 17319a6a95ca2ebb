/*
 * Describes string conditions for a GraphQL filter, one optional field per comparison operator.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Only operators given as Optional.Present are sent; between takes a list of strings rather than a
 * single value.
 */
data class StringFilterInput(
  val ne: Optional<String?> = Optional.Absent,
  val eq: Optional<String?> = Optional.Absent,
  val le: Optional<String?> = Optional.Absent,
  val lt: Optional<String?> = Optional.Absent,
  val ge: Optional<String?> = Optional.Absent,
  val gt: Optional<String?> = Optional.Absent,
  val contains: Optional<String?> = Optional.Absent,
  val notContains: Optional<String?> = Optional.Absent,
  val between: Optional<List<String>?> = Optional.Absent,
  val beginsWith: Optional<String?> = Optional.Absent,
)

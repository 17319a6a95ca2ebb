/*
 * Input for a filter that holds one optional bounding box. The field in is backticked because it
 * is a Kotlin keyword.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional

data class CoordinatesFilterInput(
  val `in`: Optional<CoordinatesBoundingBoxInput?> = Optional.Absent,
)

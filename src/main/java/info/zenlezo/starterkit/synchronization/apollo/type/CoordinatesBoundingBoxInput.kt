/*
 * Input for a bounding box made from two required corners, ne and sw.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

data class CoordinatesBoundingBoxInput(
  val ne: CoordinatesInput,
  val sw: CoordinatesInput,
)

/*
 * Holds one point as a latitude and a longitude, both Double values.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

data class CoordinatesInput(
  val latitude: Double,
  val longitude: Double,
)

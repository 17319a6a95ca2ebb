/*
 * Bundles lat, lon and an ADate time into one input value, and all three are required.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import info.zenlezo.starterkit.glue.ADate

data class LocationInput(
  val lat: Double,
  val lon: Double,
  val time: ADate,
)

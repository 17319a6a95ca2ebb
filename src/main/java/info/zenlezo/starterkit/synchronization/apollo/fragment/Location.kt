/*
 * A latitude and longitude as Doubles, stamped with a required time.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

import info.zenlezo.starterkit.glue.ADate

interface Location {
  val lat: Double

  val lon: Double

  val time: ADate
}

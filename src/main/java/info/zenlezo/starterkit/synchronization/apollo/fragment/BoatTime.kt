/*
 * A sail number with a required recordTime and an optional time.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

import info.zenlezo.starterkit.glue.ADate

interface BoatTime {
  val recordTime: ADate

  val sailNumber: String

  val time: ADate?
}

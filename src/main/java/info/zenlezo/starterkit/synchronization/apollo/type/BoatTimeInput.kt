/*
 * Input for timing one sail number, where time may be Absent or null but recordTime is always
 * required.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

import com.apollographql.apollo3.api.Optional
import info.zenlezo.starterkit.glue.ADate

data class BoatTimeInput(
  val sailNumber: String,
  val time: Optional<ADate?> = Optional.Absent,
  val recordTime: ADate,
)

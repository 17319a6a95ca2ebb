/*
 * Input for a boat class, where the name, flag and boats are all required.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

data class BoatClassInput(
  val name: String,
  val flag: FlagInput,
  val boats: List<BoatInput>,
)

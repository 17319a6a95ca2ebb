/*
 * Groups a mark, a rounding number and its BoatTimeInput list, and none of them is optional.
 */
package info.zenlezo.starterkit.synchronization.apollo.type

data class MarkTimesInput(
  val mark: String,
  val rounding: Int,
  val times: List<BoatTimeInput>,
)

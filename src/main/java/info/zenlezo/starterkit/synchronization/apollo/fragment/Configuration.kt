/*
 * Area settings: two required Boolean token switches and an optional buoyZoneCode.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

interface Configuration {
  val buoyZoneCode: String?

  val requireCompetitorToken: Boolean

  val requireSpectatorToken: Boolean
}

/*
 * Links an areaId to one boat. The nested Boat adds __typename to the shared Boat fields, and
 * boat() returns that same object typed as the shared Boat.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

interface Racer {
  val areaId: String

  val boat: Boat

  interface Boat: info.zenlezo.starterkit.synchronization.apollo.fragment.Boat {
    override val altSailNumber: String?

    override val boatClass: String

    override val crew: String?

    override val helm: String?

    override val sailNumber: String

    val __typename: String

    companion object {
      fun Racer.Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
          this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
    }
  }
}

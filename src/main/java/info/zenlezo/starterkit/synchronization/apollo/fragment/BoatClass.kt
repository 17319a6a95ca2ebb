/*
 * Describes a boat class as a name, a flag and its boats. Each nested type extends the shared Boat
 * or Flag fragment and adds __typename. The nested Boat and Flag hide the top-level fragment names
 * of the same package, so their supertypes and casts are written with full package paths.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination

interface BoatClass {
  val boats: List<Boat>

  val flag: Flag

  val name: String

  interface Boat: info.zenlezo.starterkit.synchronization.apollo.fragment.Boat {
    override val altSailNumber: String?

    override val boatClass: String

    override val crew: String?

    override val helm: String?

    override val sailNumber: String

    val __typename: String

    companion object {
      /**
       * Returns the receiver as the shared Boat. The shared Boat is a supertype, so the cast
       * succeeds for every instance and the nullable result is never null.
       */
      fun BoatClass.Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
    }
  }

  interface Flag: info.zenlezo.starterkit.synchronization.apollo.fragment.Flag {
    override val background: String?

    override val background2: String?

    override val backgroundCombination: FlagBackgroundCombination?

    override val custom: Boolean?

    override val foreground: String?

    override val logo: String?

    override val name: String

    override val text: String?

    val __typename: String

    companion object {
      fun BoatClass.Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
    }
  }
}

/*
 * Describes a complete race area: identity, club, timezone, mode, status and timestamps, plus its
 * configuration, flag, location, boat classes, races, events and tokens. Every nested interface
 * extends the matching shared fragment, restates its fields with the same types and adds
 * __typename, so one object serves code written against either view. The companion helpers make
 * that hand-off by casting the receiver to the shared type. Inside this interface, a bare name
 * such as Flag or Race means the nested type, so the shared ones are written with their package
 * path.
 */
package info.zenlezo.starterkit.synchronization.apollo.fragment

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role

interface RaceAreaComplete {
  /**
   * Each element is a Class, so it is also a BoatClass whose boats and flag are already typed as
   * Class.Boat and Class.Flag.
   */
  val classes: List<Class>

  val club: String

  /**
   * A bare Configuration resolves to the nested RaceAreaComplete.Configuration, not the shared
   * fragment. The same holds for Flag, Location, Event, Race and Tokens below, so the values read
   * here all carry __typename.
   */
  val configuration: Configuration

  val created: ADate

  /**
   * Null and an empty list are different states here, so callers must check for null before
   * iterating; races behaves the same way.
   */
  val events: List<Event>?

  val flag: Flag

  val id: String

  val location: Location

  val mode: RaceMode

  val name: String

  val races: List<Race>?

  val role: Role?

  val state: String?

  val status: RaceAreaStatus

  val timezone: String

  val tokens: Tokens?

  val updated: ADate

  /**
   * Overriding boats as List<Boat> narrows List<BoatClass.Boat> to List<Class.Boat>, which
   * compiles because Kotlin's List is covariant.
   */
  interface Class: BoatClass {
    override val boats: List<Boat>

    override val flag: Flag

    override val name: String

    val __typename: String

    /**
     * Inherits from both the shared Boat and BoatClass.Boat. __typename is marked override because
     * BoatClass.Boat already declares it.
     */
    interface Boat: info.zenlezo.starterkit.synchronization.apollo.fragment.Boat, BoatClass.Boat {
      override val altSailNumber: String?

      override val boatClass: String

      override val crew: String?

      override val helm: String?

      override val sailNumber: String

      override val __typename: String

      companion object {
        /**
         * Returns the receiver as the shared Boat. The cast succeeds for every instance because
         * Boat is a supertype, so the nullable result is never null.
         */
        fun RaceAreaComplete.Class.Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
      }
    }

    /**
     * Also extends BoatClass.Flag, so a Class can stand wherever a BoatClass is expected, with its
     * flag matching the inherited type.
     */
    interface Flag: info.zenlezo.starterkit.synchronization.apollo.fragment.Flag, BoatClass.Flag {
      override val background: String?

      override val background2: String?

      override val backgroundCombination: FlagBackgroundCombination?

      override val custom: Boolean?

      override val foreground: String?

      override val logo: String?

      override val name: String

      override val text: String?

      override val __typename: String

      companion object {
        fun RaceAreaComplete.Class.Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
      }
    }

    companion object {
      fun RaceAreaComplete.Class.boatClass(): BoatClass? = this as? BoatClass
    }
  }

  interface Configuration: info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration {
    override val buoyZoneCode: String?

    override val requireCompetitorToken: Boolean

    override val requireSpectatorToken: Boolean

    val __typename: String

    companion object {
      fun RaceAreaComplete.Configuration.configuration(): info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration
    }
  }

  /**
   * Its display and remove lists hold the nested Display and Remove. Each of these is both a Flag
   * and an entry of the shared Event.
   */
  interface Event: info.zenlezo.starterkit.synchronization.apollo.fragment.Event {
    override val date: ADate

    override val display: List<List<Display>>

    override val id: String

    override val remove: List<List<Remove>>

    override val sounds: String?

    override val start: Boolean

    val __typename: String

    /**
     * Names both the shared Flag and Event.Display as supertypes. The Flag one is already
     * inherited through Event.Display, so it adds no members.
     */
    interface Display: info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
        info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Display {
      override val background: String?

      override val background2: String?

      override val backgroundCombination: FlagBackgroundCombination?

      override val custom: Boolean?

      override val foreground: String?

      override val logo: String?

      override val name: String

      override val text: String?

      override val __typename: String

      companion object {
        fun RaceAreaComplete.Event.Display.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
            this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
      }
    }

    interface Remove: info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
        info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Remove {
      override val background: String?

      override val background2: String?

      override val backgroundCombination: FlagBackgroundCombination?

      override val custom: Boolean?

      override val foreground: String?

      override val logo: String?

      override val name: String

      override val text: String?

      override val __typename: String

      companion object {
        fun RaceAreaComplete.Event.Remove.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
            this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
      }
    }

    companion object {
      /**
       * Returns the same Event object typed as the shared fragment. Seen through that type, its
       * display and remove entries appear as Event.Display and Event.Remove.
       */
      fun RaceAreaComplete.Event.event(): info.zenlezo.starterkit.synchronization.apollo.fragment.Event? =
          this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Event
    }
  }

  /**
   * This area-level flag differs from Class.Flag: it extends only the shared Flag and not
   * BoatClass.Flag, so it cannot be used where a class flag is expected.
   */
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
      fun RaceAreaComplete.Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
    }
  }

  interface Location: info.zenlezo.starterkit.synchronization.apollo.fragment.Location {
    override val lat: Double

    override val lon: Double

    override val time: ADate

    val __typename: String

    companion object {
      fun RaceAreaComplete.Location.location(): info.zenlezo.starterkit.synchronization.apollo.fragment.Location? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Location
    }
  }

  interface Race: info.zenlezo.starterkit.synchronization.apollo.fragment.Race {
    override val classes: List<String>

    override val finishes: List<Finish>?

    override val firstFinish: ADate?

    override val id: String

    override val lastFinish: ADate?

    override val roundings: List<Rounding>?

    override val start: ADate?

    override val starts: List<Start>?

    override val status: RaceStatus

    override val warning: ADate?

    val __typename: String

    /**
     * Naming BoatTime next to Race.Finish repeats a supertype that Race.Finish already has.
     * boatTime() returns the receiver unchanged.
     */
    interface Finish: BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish {
      override val recordTime: ADate

      override val sailNumber: String

      override val time: ADate?

      override val __typename: String

      companion object {
        fun RaceAreaComplete.Race.Finish.boatTime(): BoatTime? = this as? BoatTime
      }
    }

    /**
     * Has no __typename and no companion, matching the shared Rounding; only its Time entries
     * carry a type name.
     */
    interface Rounding: info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding {
      override val mark: String

      override val rounding: Int

      override val times: List<Time>

      interface Time: BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding.Time {
        override val recordTime: ADate

        override val sailNumber: String

        override val time: ADate?

        override val __typename: String

        companion object {
          fun RaceAreaComplete.Race.Rounding.Time.boatTime(): BoatTime? = this as? BoatTime
        }
      }
    }

    interface Start: BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start {
      override val recordTime: ADate

      override val sailNumber: String

      override val time: ADate?

      override val __typename: String

      companion object {
        fun RaceAreaComplete.Race.Start.boatTime(): BoatTime? = this as? BoatTime
      }
    }

    companion object {
      /**
       * Returns the receiver typed as the shared Race. The cast succeeds for every instance, so it
       * never yields null.
       */
      fun RaceAreaComplete.Race.race(): info.zenlezo.starterkit.synchronization.apollo.fragment.Race? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Race
    }
  }

  /**
   * Only competitor, owner and spectator are nullable; copilot, finish and mark are non-null
   * whenever a Tokens object exists.
   */
  interface Tokens: RaceAreaTokensComplete {
    override val competitor: String?

    override val copilot: String

    override val finish: String

    override val mark: String

    override val owner: String?

    override val spectator: String?

    val __typename: String

    companion object {
      fun RaceAreaComplete.Tokens.raceAreaTokensComplete(): RaceAreaTokensComplete? = this as? RaceAreaTokensComplete
    }
  }
}

/*
 * Defines a GraphQL mutation that deletes one race area by its id and types the race area the
 * server returns in the same response. An Apollo client reads id(), document() and name() to
 * describe the request, calls serializeVariables to write the single id variable, and uses
 * adapter() to parse the JSON response into Data. rootField() gives the selection tree of that
 * response for code that walks it field by field. The nested data classes mirror the
 * RaceAreaComplete fragment and the fragments it spreads. Each companion carries an accessor that
 * returns the receiver typed as its fragment interface.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.DeleteRaceAreaMutation_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.DeleteRaceAreaMutation_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.DeleteRaceAreaMutationSelections
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role

/**
 * The constructor's id is the only variable and fills $id in the document, declared there as ID!,
 * so it cannot be null. Being a data class, two instances with the same id are equal.
 */
data class DeleteRaceAreaMutation(
  val id: String,
) : Mutation<DeleteRaceAreaMutation.Data> {
  /**
   * Returns the fixed constant for every instance; the value does not change with the id variable.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The text contains the mutation plus every fragment that RaceAreaComplete reaches, directly or
   * through spreads. GraphQL rejects a document that spreads a fragment it does not define, so
   * none of them can be dropped on its own.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter and passes this, so the adapter reads the id property and
   * writes it into the caller's writer. customScalarAdapters is handed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = DeleteRaceAreaMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The response adapter reads the fields of Data, and obj() wraps it so Data is read from a JSON
   * object.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
      DeleteRaceAreaMutation_ResponseAdapter.Data.obj()

  /**
   * The type is written out in full because the short name Mutation here means the imported Apollo
   * interface, not the schema's Mutation type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = info.zenlezo.starterkit.synchronization.apollo.type.Mutation.type,
  )
      .selections(selections = DeleteRaceAreaMutationSelections.__root)
      .build()

  /**
   * deleteRaceArea is nullable, so a response whose field is null parses to Data(null), and
   * callers must check it before use.
   */
  data class Data(
    val deleteRaceArea: DeleteRaceArea?,
  ) : Mutation.Data {
    // Implementing RaceAreaComplete lets this object go wherever the fragment type is expected.
    // __typename is the one property here that does not override the interface. classes is a
    // non-null list, while races, events, role and tokens may be null.
    data class DeleteRaceArea(
      val __typename: String,
      override val id: String,
      override val timezone: String,
      override val mode: RaceMode,
      override val status: RaceAreaStatus,
      override val state: String?,
      override val classes: List<Class>,
      override val club: String,
      override val name: String,
      override val flag: Flag,
      override val created: ADate,
      override val updated: ADate,
      override val location: Location,
      override val races: List<Race>?,
      override val configuration: Configuration,
      override val events: List<Event>?,
      override val role: Role?,
      override val tokens: Tokens?,
    ) : RaceAreaComplete {
      /**
       * Implements both BoatClass and RaceAreaComplete.Class because the classes selection spreads
       * the BoatClass fragment inside RaceAreaComplete.
       */
      data class Class(
        override val __typename: String,
        override val name: String,
        override val flag: Flag,
        override val boats: List<Boat>,
      ) : BoatClass, RaceAreaComplete.Class {
        /**
         * A boat seen through three interfaces. sailNumber and boatClass are required, while
         * altSailNumber, helm and crew may be null.
         */
        data class Boat(
          override val __typename: String,
          override val boatClass: String,
          override val sailNumber: String,
          override val altSailNumber: String?,
          override val helm: String?,
          override val crew: String?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat, BoatClass.Boat,
            RaceAreaComplete.Class.Boat {
          companion object {
            /**
             * Class Boat declares fragment.Boat as a supertype, so this safe cast on a non-null
             * receiver always returns the receiver, never null.
             */
            fun Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
          }
        }

        /**
         * Has the same fields as the race area's own Flag, but the two are distinct types. Code
         * that needs both can treat them through the shared fragment.Flag interface.
         */
        data class Flag(
          override val __typename: String,
          override val name: String,
          override val background: String?,
          override val background2: String?,
          override val backgroundCombination: FlagBackgroundCombination?,
          override val text: String?,
          override val logo: String?,
          override val foreground: String?,
          override val custom: Boolean?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag, BoatClass.Flag,
            RaceAreaComplete.Class.Flag {
          companion object {
            fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        companion object {
          /**
           * Class declares BoatClass, so the cast returns the receiver.
           */
          fun Class.boatClass(): BoatClass? = this as? BoatClass
        }
      }

      /**
       * Every field except name may be null, so display code must handle missing colours, text and
       * logo.
       */
      data class Flag(
        override val __typename: String,
        override val name: String,
        override val background: String?,
        override val background2: String?,
        override val backgroundCombination: FlagBackgroundCombination?,
        override val text: String?,
        override val logo: String?,
        override val foreground: String?,
        override val custom: Boolean?,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag, RaceAreaComplete.Flag {
        companion object {
          fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
        }
      }

      /**
       * lat and lon are non-null Doubles, and time is a required ADate.
       */
      data class Location(
        override val __typename: String,
        override val lat: Double,
        override val lon: Double,
        override val time: ADate,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Location, RaceAreaComplete.Location {
        companion object {
          fun Location.location(): info.zenlezo.starterkit.synchronization.apollo.fragment.Location? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Location
        }
      }

      /**
       * classes here is a list of plain strings, not Class objects. warning, start, firstFinish
       * and lastFinish are each nullable, as are the starts, finishes and roundings lists.
       */
      data class Race(
        override val __typename: String,
        override val id: String,
        override val classes: List<String>,
        override val status: RaceStatus,
        override val warning: ADate?,
        override val start: ADate?,
        override val firstFinish: ADate?,
        override val lastFinish: ADate?,
        override val starts: List<Start>?,
        override val finishes: List<Finish>?,
        override val roundings: List<Rounding>?,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race, RaceAreaComplete.Race {
        /**
         * Finish, Start and Rounding.Time all implement BoatTime with the same fields. time may be
         * null, but recordTime is always present.
         */
        data class Finish(
          override val __typename: String,
          override val sailNumber: String,
          override val time: ADate?,
          override val recordTime: ADate,
        ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish,
            RaceAreaComplete.Race.Finish {
          companion object {
            fun Finish.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        /**
         * The document selects no __typename on roundings, so Rounding has no such property and no
         * companion cast. Only its times spread a fragment.
         */
        data class Rounding(
          override val mark: String,
          override val rounding: Int,
          override val times: List<Time>,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding,
            RaceAreaComplete.Race.Rounding {
          /**
           * Each entry in times is a BoatTime for one sail number at this mark and rounding.
           */
          data class Time(
            override val __typename: String,
            override val sailNumber: String,
            override val time: ADate?,
            override val recordTime: ADate,
          ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding.Time,
              RaceAreaComplete.Race.Rounding.Time {
            companion object {
              fun Time.boatTime(): BoatTime? = this as? BoatTime
            }
          }
        }

        data class Start(
          override val __typename: String,
          override val sailNumber: String,
          override val time: ADate?,
          override val recordTime: ADate,
        ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start,
            RaceAreaComplete.Race.Start {
          companion object {
            fun Start.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        companion object {
          /**
           * Race declares fragment.Race, so this returns the receiver typed as that fragment.
           */
          fun Race.race(): info.zenlezo.starterkit.synchronization.apollo.fragment.Race? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Race
        }
      }

      /**
       * The Kotlin name follows the Configuration fragment, while the document's type condition is
       * RaceAreaConfiguration. The two token flags are required booleans; buoyZoneCode may be
       * null.
       */
      data class Configuration(
        override val __typename: String,
        override val requireCompetitorToken: Boolean,
        override val requireSpectatorToken: Boolean,
        override val buoyZoneCode: String?,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration,
          RaceAreaComplete.Configuration {
        companion object {
          fun Configuration.configuration(): info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration
        }
      }

      /**
       * display and remove are lists of lists. Each inner element carries the Flag fragment's
       * fields, and sounds may be null.
       */
      data class Event(
        override val __typename: String,
        override val id: String,
        override val date: ADate,
        override val display: List<List<Display>>,
        override val remove: List<List<Remove>>,
        override val sounds: String?,
        override val start: Boolean,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Event, RaceAreaComplete.Event {
        /**
         * Display and Remove have identical fields. They stay separate types because each also
         * implements its own Event and RaceAreaComplete member interface.
         */
        data class Display(
          override val __typename: String,
          override val name: String,
          override val background: String?,
          override val background2: String?,
          override val backgroundCombination: FlagBackgroundCombination?,
          override val text: String?,
          override val logo: String?,
          override val foreground: String?,
          override val custom: Boolean?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Display,
            RaceAreaComplete.Event.Display {
          companion object {
            fun Display.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        data class Remove(
          override val __typename: String,
          override val name: String,
          override val background: String?,
          override val background2: String?,
          override val backgroundCombination: FlagBackgroundCombination?,
          override val text: String?,
          override val logo: String?,
          override val foreground: String?,
          override val custom: Boolean?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Remove,
            RaceAreaComplete.Event.Remove {
          companion object {
            fun Remove.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        companion object {
          fun Event.event(): info.zenlezo.starterkit.synchronization.apollo.fragment.Event? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Event
        }
      }

      /**
       * copilot, mark and finish are non-null strings, while owner, competitor and spectator may
       * be null.
       */
      data class Tokens(
        override val __typename: String,
        override val owner: String?,
        override val copilot: String,
        override val mark: String,
        override val finish: String,
        override val competitor: String?,
        override val spectator: String?,
      ) : RaceAreaTokensComplete, RaceAreaComplete.Tokens {
        companion object {
          fun Tokens.raceAreaTokensComplete(): RaceAreaTokensComplete? = this as? RaceAreaTokensComplete
        }
      }

      companion object {
        /**
         * DeleteRaceArea declares RaceAreaComplete, so the cast yields the receiver.
         */
        fun DeleteRaceArea.raceAreaComplete(): RaceAreaComplete? = this as? RaceAreaComplete
      }
    }
  }

  companion object {
    /**
     * id() returns this constant unchanged, so every instance reports the same value.
     */
    const val OPERATION_ID: String = "e7f3cc634fe9d70e5c9d58c56cce0e3af5f45769fec6e125d099001056594183"

    /**
     * In a Kotlin raw string, a bare $ starts a template, so ${'$'} inserts a literal dollar sign.
     * The document therefore reads $id, the variable name GraphQL expects. The getter returns the
     * same text on each access.
     */
    @Suppress("UNUSED_VARIABLE")
    val OPERATION_DOCUMENT: String
      get() = """mutation DeleteRaceArea(${'$'}id: ID!) { deleteRaceArea(id: ${'$'}id) { __typename ...RaceAreaComplete } }  fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } }  fragment Location on Location { lat lon time }  fragment BoatTime on BoatTime { sailNumber time recordTime }  fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } }  fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode }  fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start }  fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator }  fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"""

    /**
     * Matches the name after the mutation keyword in OPERATION_DOCUMENT; name() returns it.
     */
    const val OPERATION_NAME: String = "DeleteRaceArea"
  }
}

/*
 * Sends one UpdateRaceAreaInput to a GraphQL server as the variable raceArea and reads back the
 * full race area, shaped by the RaceAreaComplete fragment. The Apollo runtime calls
 * serializeVariables to write the variables, sends the operation by document, name or id, and then
 * parses the JSON reply into the nested Data classes using the adapter from adapter(). rootField
 * gives Apollo the selection tree under the schema's Mutation root, for when the response is read
 * or written field by field. Each nested class implements its fragment interface and its
 * RaceAreaComplete sub-interface, so one object can be passed wherever either view is expected.
 * The companion cast helpers return that fragment view, or null when the receiver does not
 * implement it.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.UpdateRaceAreaMutation_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.UpdateRaceAreaMutation_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.UpdateRaceAreaMutationSelections
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role
import info.zenlezo.starterkit.synchronization.apollo.type.UpdateRaceAreaInput

/**
 * As a data class, two mutations with equal raceArea inputs are equal and share a hashCode, so
 * they behave as the same operation in collections or comparisons.
 */
data class UpdateRaceAreaMutation(
  val raceArea: UpdateRaceAreaInput,
) : Mutation<UpdateRaceAreaMutation.Data> {
  /**
   * Returns the fixed OPERATION_ID, which Apollo can send in place of the full document text when
   * operations are looked up by id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter with this instance, so only raceArea is written. The custom
   * scalar adapters are passed along so that custom scalar values inside the input can be encoded.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = UpdateRaceAreaMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so that it reads a whole JSON object for the response's data
   * field.
   */
  override fun adapter(): Adapter<Data> = UpdateRaceAreaMutation_ResponseAdapter.Data.obj()

  /**
   * The Mutation type is fully qualified because the simple name Mutation already refers to the
   * imported Apollo interface this class implements.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = info.zenlezo.starterkit.synchronization.apollo.type.Mutation.type
  ).selections(UpdateRaceAreaMutationSelections.__root)
    .build()

  /**
   * Holds the single root selection of the mutation, typed non-nullable as declared here.
   */
  data class Data(
    val updateRaceArea: UpdateRaceArea,
  ) : Mutation.Data {
    // Mirrors the RaceAreaComplete selection field by field. state, races, events, role and tokens
    // are nullable, so callers must handle their absence, while lists such as classes are
    // required.
    data class UpdateRaceArea(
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
       * Implements BoatClass as well as RaceAreaComplete.Class because the fragment reaches
       * classes through a spread of BoatClass.
       */
      data class Class(
        override val __typename: String,
        override val name: String,
        override val flag: Flag,
        override val boats: List<Boat>,
      ) : BoatClass,
          RaceAreaComplete.Class {
        /**
         * Reached through BoatClass's flag selection, which spreads Flag, so it satisfies the Flag
         * fragment and both parents' Flag interfaces.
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
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
            BoatClass.Flag,
            RaceAreaComplete.Class.Flag {
          companion object {
            /**
             * The receiver type already implements the Flag fragment, so for these objects the
             * safe cast succeeds and never returns null.
             */
            fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        /**
         * Matches the Boat fragment. Only boatClass and sailNumber are required, and the other
         * person and number fields may be null.
         */
        data class Boat(
          override val __typename: String,
          override val boatClass: String,
          override val sailNumber: String,
          override val altSailNumber: String?,
          override val helm: String?,
          override val crew: String?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat,
            BoatClass.Boat,
            RaceAreaComplete.Class.Boat {
          companion object {
            fun Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
          }
        }

        /**
         * Returns the BoatClass view of a class entry. For this receiver type the cast always
         * succeeds.
         */
        companion object {
          fun Class.boatClass(): BoatClass? = this as? BoatClass
        }
      }

      /**
       * Same fields as the class-level Flag but a distinct type, so two flags with equal values
       * from the two places are not equal under data class equality.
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
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
          RaceAreaComplete.Flag {
        companion object {
          fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
        }
      }

      /**
       * lat and lon are plain Doubles, and time uses the ADate custom scalar.
       */
      data class Location(
        override val __typename: String,
        override val lat: Double,
        override val lon: Double,
        override val time: ADate,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Location,
          RaceAreaComplete.Location {
        companion object {
          fun Location.location(): info.zenlezo.starterkit.synchronization.apollo.fragment.Location? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Location
        }
      }

      /**
       * classes holds only class names as strings, not class objects. starts, finishes and
       * roundings may each be null, as the Race fragment selects them without a non-null guarantee
       * here.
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
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race,
          RaceAreaComplete.Race {
        /**
         * time is nullable while recordTime is always present, so a start can exist with a record
         * moment but no race time.
         */
        data class Start(
          override val __typename: String,
          override val sailNumber: String,
          override val time: ADate?,
          override val recordTime: ADate,
        ) : BoatTime,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start,
            RaceAreaComplete.Race.Start {
          companion object {
            fun Start.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        /**
         * Shares the BoatTime shape with Start and Rounding.Time. Code written against BoatTime
         * can process starts, finishes and rounding times alike.
         */
        data class Finish(
          override val __typename: String,
          override val sailNumber: String,
          override val time: ADate?,
          override val recordTime: ADate,
        ) : BoatTime,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish,
            RaceAreaComplete.Race.Finish {
          companion object {
            fun Finish.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        /**
         * Has no __typename because the Race fragment selects mark, rounding and times directly,
         * without a type-named spread at this level.
         */
        data class Rounding(
          override val mark: String,
          override val rounding: Int,
          override val times: List<Time>,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding,
            RaceAreaComplete.Race.Rounding {
          /**
           * One boat's time at a given mark and rounding, read through the BoatTime fragment.
           */
          data class Time(
            override val __typename: String,
            override val sailNumber: String,
            override val time: ADate?,
            override val recordTime: ADate,
          ) : BoatTime,
              info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding.Time,
              RaceAreaComplete.Race.Rounding.Time {
            companion object {
              fun Time.boatTime(): BoatTime? = this as? BoatTime
            }
          }
        }

        /**
         * Gives the Race fragment view of a race entry. The receiver implements that fragment, so
         * the result is not null here.
         */
        companion object {
          fun Race.race(): info.zenlezo.starterkit.synchronization.apollo.fragment.Race? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Race
        }
      }

      /**
       * Backs the Configuration fragment, which is declared on the schema type
       * RaceAreaConfiguration rather than on a type named Configuration.
       */
      data class Configuration(
        override val __typename: String,
        override val requireCompetitorToken: Boolean,
        override val requireSpectatorToken: Boolean,
        override val buoyZoneCode: String?,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration,
          RaceAreaComplete.Configuration {
        companion object {
          fun Configuration.configuration(): info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration
        }
      }

      /**
       * display and remove are lists of lists of flags. Each inner element carries the full Flag
       * fields because the document spreads Flag in both selections.
       */
      data class Event(
        override val __typename: String,
        override val id: String,
        override val date: ADate,
        override val display: List<List<Display>>,
        override val remove: List<List<Remove>>,
        override val sounds: String?,
        override val start: Boolean,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Event,
          RaceAreaComplete.Event {
        /**
         * Implements Flag as well as Event.Display, so a display entry can be handled by any code
         * that accepts a Flag fragment.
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
            fun Display.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        /**
         * Structurally the same as Display but a separate type, so entries from display and remove
         * are never equal to each other.
         */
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
            fun Remove.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        companion object {
          fun Event.event(): info.zenlezo.starterkit.synchronization.apollo.fragment.Event? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Event
        }
      }

      /**
       * copilot, mark and finish are required strings, while owner, competitor and spectator may
       * be null in the reply.
       */
      data class Tokens(
        override val __typename: String,
        override val owner: String?,
        override val copilot: String,
        override val mark: String,
        override val finish: String,
        override val competitor: String?,
        override val spectator: String?,
      ) : RaceAreaTokensComplete,
          RaceAreaComplete.Tokens {
        companion object {
          fun Tokens.raceAreaTokensComplete(): RaceAreaTokensComplete? = this as? RaceAreaTokensComplete
        }
      }

      companion object {
        /**
         * Lets callers treat the mutation result as the shared RaceAreaComplete fragment, so it
         * can be handled the same way as race areas from other operations.
         */
        fun UpdateRaceArea.raceAreaComplete(): RaceAreaComplete? = this as? RaceAreaComplete
      }
    }
  }

  companion object {
    /**
     * Identifies this exact document text, and id() returns it. A server that resolves operations
     * by id must know it under this value.
     */
    const val OPERATION_ID: String = "28e1d0661daf337e7ad015854fd237e64e81b96e34764afa5c3026e41b2f70c3"

    /**
     * A getter, so the string is rebuilt on each read instead of being stored in a field. ${'$'}
     * emits a literal dollar sign, because a bare $ would start a Kotlin template. Every fragment
     * reachable from RaceAreaComplete is appended, so the server can resolve each spread from this
     * one string.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateRaceArea(${'$'}raceArea: UpdateRaceAreaInput!) { updateRaceArea(input: ${'$'}raceArea) { __typename ...RaceAreaComplete } } " +
        " fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom } " +
        " fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew } " +
        " fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } } " +
        " fragment Location on Location { lat lon time } " +
        " fragment BoatTime on BoatTime { sailNumber time recordTime } " +
        " fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } } " +
        " fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode } " +
        " fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start } " +
        " fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator } " +
        " fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"

    /**
     * Must match the operation name in the document, UpdateRaceArea, since name() reports it
     * alongside the document.
     */
    const val OPERATION_NAME: String = "UpdateRaceArea"
  }
}

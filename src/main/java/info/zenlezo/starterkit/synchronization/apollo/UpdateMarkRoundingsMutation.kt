/*
 * Defines the GraphQL mutation that sends new mark rounding times for a race area, along with the
 * typed Kotlin model of the full race area the server returns. Apollo calls id, document,
 * serializeVariables and adapter when it sends the request and parses the reply, and uses
 * rootField when it writes the result to its normalized cache. The response classes nest to match
 * the RaceAreaComplete fragment selection, and each one implements the matching fragment
 * interfaces. Each companion helper casts a nested object to one of those fragment interfaces, so
 * code written against the fragment types can reuse these objects.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.UpdateMarkRoundingsMutation_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.UpdateMarkRoundingsMutation_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.UpdateMarkRoundingsMutationSelections
import info.zenlezo.starterkit.synchronization.apollo.type.BoatTimeInput
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role

/**
 * GraphQL mutation that stores the mark roundings of a race area and returns the complete race area.
 */
data class UpdateMarkRoundingsMutation(
  val id: String,
  val mark: String,
  val finishes: List<BoatTimeInput>,
) : Mutation<UpdateMarkRoundingsMutation.Data> {
  /**
   * Returns the fixed operation hash from the companion, so the server can identify the operation
   * without receiving the full document text.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text, including every fragment the selection depends on, because
   * GraphQL rejects a document whose fragment spreads have no definitions.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This must stay equal to the operation name written inside OPERATION_DOCUMENT.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * The generated response adapter parses the data object, and obj() wraps it so that it reads a
   * JSON object rather than a bare value.
   */
  override fun adapter(): Adapter<Data> = UpdateMarkRoundingsMutation_ResponseAdapter.Data.obj()

  /**
   * Writes id, mark and finishes as the JSON variables object. The variable names must match the
   * $id, $mark and $finishes declarations in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UpdateMarkRoundingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Describes the root selection under the schema's Mutation type, which Apollo's normalized cache
   * uses to map response fields onto cache records.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = info.zenlezo.starterkit.synchronization.apollo.type.Mutation.type
  )
  .selections(UpdateMarkRoundingsMutationSelections.__root)
  .build()

  /**
   * The top-level response has exactly one field, updateMarkRoundings. It is non-null, so a reply
   * without it cannot be parsed into this class.
   */
  data class Data(
    val updateMarkRoundings: UpdateMarkRoundings,
  ) : Mutation.Data {
    // Holds the race area returned after the update, with every field selected by
    // RaceAreaComplete. Nullable properties such as state, races, events, role and tokens may come
    // back absent, while the non-null ones are required by the adapter.
    data class UpdateMarkRoundings(
      val __typename: kotlin.String,
      override val id: kotlin.String,
      override val timezone: kotlin.String,
      override val mode: RaceMode,
      override val status: RaceAreaStatus,
      override val state: kotlin.String?,
      override val classes: List<Class>,
      override val club: kotlin.String,
      override val name: kotlin.String,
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
       * A boat class in the race area, shaped by the BoatClass fragment, with its own flag and its
       * list of boats.
       */
      data class Class(
        override val __typename: kotlin.String,
        override val name: kotlin.String,
        override val flag: Flag,
        override val boats: List<Boat>,
      ) : BoatClass, RaceAreaComplete.Class {
        /**
         * A single boat entry, with fields taken from the Boat fragment. The helm, crew and
         * alternate sail number are optional, but the boat class and sail number are always
         * present.
         */
        data class Boat(
          override val __typename: kotlin.String,
          override val boatClass: kotlin.String,
          override val sailNumber: kotlin.String,
          override val altSailNumber: kotlin.String?,
          override val helm: kotlin.String?,
          override val crew: kotlin.String?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat, BoatClass.Boat,
            RaceAreaComplete.Class.Boat {
          companion object {
            /**
             * The cast always succeeds, because this class implements the Boat fragment. The
             * nullable return type comes only from the use of as?.
             */
            fun Class.Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
          }
        }

        /**
         * A class flag with the same nine fields as the Flag fragment. In the nested scope, the
         * Kotlin name Flag refers to this class, which is why the fragment interface is fully
         * qualified.
         */
        data class Flag(
          override val __typename: kotlin.String,
          override val name: kotlin.String,
          override val background: kotlin.String?,
          override val background2: kotlin.String?,
          override val backgroundCombination: FlagBackgroundCombination?,
          override val text: kotlin.String?,
          override val logo: kotlin.String?,
          override val foreground: kotlin.String?,
          override val custom: kotlin.Boolean?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag, BoatClass.Flag,
            RaceAreaComplete.Class.Flag {
          companion object {
            /**
             * This returns the same object typed as the Flag fragment, and it is non-null for
             * every instance of this class.
             */
            fun Class.Flag.flag():
                info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as?
                info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        companion object {
          /**
           * This exposes the boat class through the BoatClass fragment interface, which this class
           * implements.
           */
          fun UpdateMarkRoundings.Class.boatClass(): BoatClass? = this as? BoatClass
        }
      }

      /**
       * The race area's own flag, which has the same shape as the class and event flags but is a
       * separate type because it sits under a different response path.
       */
      data class Flag(
        override val __typename: kotlin.String,
        override val name: kotlin.String,
        override val background: kotlin.String?,
        override val background2: kotlin.String?,
        override val backgroundCombination: FlagBackgroundCombination?,
        override val text: kotlin.String?,
        override val logo: kotlin.String?,
        override val foreground: kotlin.String?,
        override val custom: kotlin.Boolean?,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag, RaceAreaComplete.Flag {
        companion object {
          /**
           * The result is never null here, because UpdateMarkRoundings.Flag declares the Flag
           * fragment as a supertype.
           */
          fun UpdateMarkRoundings.Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
        }
      }

      /**
       * The race area position, given as latitude and longitude in degrees as Double values, with
       * the time it was recorded as an ADate.
       */
      data class Location(
        override val __typename: kotlin.String,
        override val lat: kotlin.Double,
        override val lon: kotlin.Double,
        override val time: ADate,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Location,
          RaceAreaComplete.Location {
        companion object {
          /**
           * Views the location through the Location fragment interface, which it implements.
           */
          fun UpdateMarkRoundings.Location.location():
              info.zenlezo.starterkit.synchronization.apollo.fragment.Location? = this as?
              info.zenlezo.starterkit.synchronization.apollo.fragment.Location
        }
      }

      /**
       * A race with its timing milestones. Warning, start, firstFinish and lastFinish stay null
       * until the server has recorded them, and the classes list holds boat class names as plain
       * strings.
       */
      data class Race(
        override val __typename: kotlin.String,
        override val id: kotlin.String,
        override val classes: List<kotlin.String>,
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
         * A start record from the BoatTime fragment, where time may be null but recordTime is
         * always present.
         */
        data class Start(
          override val __typename: kotlin.String,
          override val sailNumber: kotlin.String,
          override val time: ADate?,
          override val recordTime: ADate,
        ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start,
            RaceAreaComplete.Race.Start {
          companion object {
            /**
             * Inside this companion, Race resolves to the enclosing response class, so the
             * receiver is this Start type and the cast to BoatTime succeeds.
             */
            fun Race.Start.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        /**
         * A finish record with the same BoatTime shape as Start.
         */
        data class Finish(
          override val __typename: kotlin.String,
          override val sailNumber: kotlin.String,
          override val time: ADate?,
          override val recordTime: ADate,
        ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish,
            RaceAreaComplete.Race.Finish {
          companion object {
            /**
             * Returns this finish typed as BoatTime, which is never null for this class.
             */
            fun Race.Finish.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        /**
         * A group of times at one mark. The rounding integer tells apart repeated passes of the
         * same mark. This type has no __typename field, because the document selects roundings
         * without it, and it has no cast helper.
         */
        data class Rounding(
          override val mark: kotlin.String,
          override val rounding: kotlin.Int,
          override val times: List<Time>,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding,
            RaceAreaComplete.Race.Rounding {
          /**
           * One boat's passing time at the mark, in BoatTime shape.
           */
          data class Time(
            override val __typename: kotlin.String,
            override val sailNumber: kotlin.String,
            override val time: ADate?,
            override val recordTime: ADate,
          ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding.Time,
              RaceAreaComplete.Race.Rounding.Time {
            companion object {
              /**
               * The cast always succeeds, because Time implements BoatTime.
               */
              fun Rounding.Time.boatTime(): BoatTime? = this as? BoatTime
            }
          }
        }

        companion object {
          /**
           * Returns this race typed as the Race fragment, which it implements.
           */
          fun UpdateMarkRoundings.Race.race():
              info.zenlezo.starterkit.synchronization.apollo.fragment.Race? = this as?
              info.zenlezo.starterkit.synchronization.apollo.fragment.Race
        }
      }

      /**
       * Race area settings: whether competitor and spectator tokens are required, plus an optional
       * buoy zone code.
       */
      data class Configuration(
        override val __typename: kotlin.String,
        override val requireCompetitorToken: kotlin.Boolean,
        override val requireSpectatorToken: kotlin.Boolean,
        override val buoyZoneCode: kotlin.String?,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration,
          RaceAreaComplete.Configuration {
        companion object {
          /**
           * Views the settings through the Configuration fragment, which maps to the schema type
           * RaceAreaConfiguration.
           */
          fun UpdateMarkRoundings.Configuration.configuration():
              info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration? = this as?
              info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration
        }
      }

      /**
       * A scheduled signal event. Display and remove are nested lists of flags, and start is a
       * required flag on the event.
       */
      data class Event(
        override val __typename: kotlin.String,
        override val id: kotlin.String,
        override val date: ADate,
        override val display: List<List<Display>>,
        override val remove: List<List<Remove>>,
        override val sounds: kotlin.String?,
        override val start: kotlin.Boolean,
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Event, RaceAreaComplete.Event {
        /**
         * A flag to raise for the event. It implements both the generic Flag fragment and the
         * Event fragment's Display type, so one object serves either view.
         */
        data class Display(
          override val __typename: kotlin.String,
          override val name: kotlin.String,
          override val background: kotlin.String?,
          override val background2: kotlin.String?,
          override val backgroundCombination: FlagBackgroundCombination?,
          override val text: kotlin.String?,
          override val logo: kotlin.String?,
          override val foreground: kotlin.String?,
          override val custom: kotlin.Boolean?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Display,
            RaceAreaComplete.Event.Display {
          companion object {
            /**
             * Here, Event means the enclosing response class, so the receiver is this Display type
             * and the cast cannot fail.
             */
            fun Event.Display.flag():
                info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as?
                info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        /**
         * A flag to lower for the event, with the same nine Flag fields as Display.
         */
        data class Remove(
          override val __typename: kotlin.String,
          override val name: kotlin.String,
          override val background: kotlin.String?,
          override val background2: kotlin.String?,
          override val backgroundCombination: FlagBackgroundCombination?,
          override val text: kotlin.String?,
          override val logo: kotlin.String?,
          override val foreground: kotlin.String?,
          override val custom: kotlin.Boolean?,
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Remove,
            RaceAreaComplete.Event.Remove {
          companion object {
            /**
             * Returns this Remove typed as the Flag fragment, and it is non-null for every
             * instance.
             */
            fun Event.Remove.flag():
                info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as?
                info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        companion object {
          /**
           * Returns this event typed as the Event fragment, which it implements.
           */
          fun UpdateMarkRoundings.Event.event():
              info.zenlezo.starterkit.synchronization.apollo.fragment.Event? = this as?
              info.zenlezo.starterkit.synchronization.apollo.fragment.Event
        }
      }

      /**
       * The race area tokens. Copilot, mark and finish are always present, while owner, competitor
       * and spectator may be null.
       */
      data class Tokens(
        override val __typename: kotlin.String,
        override val owner: kotlin.String?,
        override val copilot: kotlin.String,
        override val mark: kotlin.String,
        override val finish: kotlin.String,
        override val competitor: kotlin.String?,
        override val spectator: kotlin.String?,
      ) : RaceAreaTokensComplete, RaceAreaComplete.Tokens {
        companion object {
          /**
           * Views the tokens through the RaceAreaTokensComplete fragment, which this class
           * implements.
           */
          fun UpdateMarkRoundings.Tokens.raceAreaTokensComplete():
              RaceAreaTokensComplete? = this as? RaceAreaTokensComplete
        }
      }

      companion object {
        /**
         * Lets callers pass the mutation result wherever a RaceAreaComplete is expected. The cast
         * succeeds because the class implements that fragment.
         */
        fun UpdateMarkRoundings.raceAreaComplete(): RaceAreaComplete? = this as? RaceAreaComplete
      }
    }
  }

  companion object {
    /**
     * An opaque identifier for this exact document text. If the document changes, this value must
     * change with it, or servers that look operations up by id will resolve the wrong text.
     */
    const val OPERATION_ID: String =
        "d4749857b5bcb08463efa67e42ad119d8b0ed5e8271070ab99b494378e8f2aa1"


    /**
     * The ${'$'} sequences produce literal dollar signs, since a bare $ would start a Kotlin
     * string template. The Kotlin property finishes is passed to the server argument named
     * roundings.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateMarkRoundings(${'$'}id: ID!, ${'$'}mark: String!, ${'$'}finishes: [BoatTimeInput!]!) { updateMarkRoundings(id: ${'$'}id, mark: ${'$'}mark, roundings: ${'$'}finishes) { __typename ...RaceAreaComplete } }  fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } }  fragment Location on Location { lat lon time }  fragment BoatTime on BoatTime { sailNumber time recordTime }  fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } }  fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode }  fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start }  fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator }  fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"

    /**
     * This name matches the one declared at the start of OPERATION_DOCUMENT, and Apollo sends it
     * as operationName.
     */
    const val OPERATION_NAME: String = "UpdateMarkRoundings"
  }
}

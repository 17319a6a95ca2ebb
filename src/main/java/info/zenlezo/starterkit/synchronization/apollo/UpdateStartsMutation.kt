/*
 * Describes one GraphQL mutation that sends a race area id and a list of boat time inputs, and
 * models the full race area that the server returns. An Apollo client calls serializeVariables to
 * write the variables, sends the document text or the operation id, and then parses the reply into
 * Data through the adapter from adapter(). rootField pairs the root "data" field with the
 * selection tree, which lets Apollo walk the response by field. The nested data classes implement
 * both the standalone fragment interfaces and the RaceAreaComplete sub-interfaces, so code written
 * against either view can take these objects directly.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.UpdateStartsMutation_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.UpdateStartsMutation_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.UpdateStartsMutationSelections
import info.zenlezo.starterkit.synchronization.apollo.type.BoatTimeInput
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role

/**
 * id fills $id and starts fills $starts in OPERATION_DOCUMENT; both are declared non-null there,
 * and each list element must be non-null too ([BoatTimeInput!]!). As a data class, two mutations
 * with equal id and starts compare equal.
 */
data class UpdateStartsMutation(
  val id: String,
  val starts: List<BoatTimeInput>
) : Mutation<UpdateStartsMutation.Data> {
  /**
   * Returns the fixed OPERATION_ID string, which Apollo can send in place of the full document
   * when persisted queries are in use.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The document holds the operation and every fragment it spreads, so it must stay in step with
   * the classes below and the response adapter that reads them.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing is fully delegated to the variables adapter, which reads this object's id and starts
   * fields.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateStartsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so that it reads a whole JSON object, opening and closing
   * braces included, before it builds Data.
   */
  override fun adapter(): Adapter<Data> = UpdateStartsMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Mutation type; its selections come
   * from UpdateStartsMutationSelections and must mirror the field set in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = info.zenlezo.starterkit.synchronization.apollo.type.Mutation.type
  )
      .selections(UpdateStartsMutationSelections.__root)
      .build()

  /**
   * updateStarts is non-null, which matches the document, where updateStarts is selected as a
   * single object.
   */
  data class Data(
    val updateStarts: UpdateStarts
  ) : Mutation.Data {
    // __typename is a plain val here, not an override, so RaceAreaComplete does not expose it; all
    // other fields follow the RaceAreaComplete fragment in the document's order.
    data class UpdateStarts(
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
      override val tokens: Tokens?
    ) : RaceAreaComplete {
      companion object {
        /**
         * UpdateStarts implements RaceAreaComplete, so this safe cast always returns the receiver
         * and never null.
         */
        fun UpdateStarts.raceAreaComplete(): RaceAreaComplete? = this as? RaceAreaComplete
      }

      /**
       * One Class object serves both the BoatClass fragment and RaceAreaComplete.Class, because
       * the document selects classes through ...BoatClass.
       */
      data class Class(
        override val __typename: String,
        override val name: String,
        override val flag: Flag,
        override val boats: List<Boat>
      ) : BoatClass,
          RaceAreaComplete.Class {
        companion object {
          /**
           * Class implements BoatClass, so the cast always succeeds.
           */
          fun Class.boatClass(): BoatClass? = this as? BoatClass
        }

        /**
         * The fragment Boat interface is written out in full because this nested class's own name,
         * Boat, would otherwise shadow it.
         */
        data class Boat(
          override val __typename: String,
          override val boatClass: String,
          override val sailNumber: String,
          override val altSailNumber: String?,
          override val helm: String?,
          override val crew: String?
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat,
            BoatClass.Boat,
            RaceAreaComplete.Class.Boat {
          companion object {
            /**
             * Boat implements the fragment Boat interface, so the result is never null.
             */
            fun Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
          }
        }

        /**
         * Carries the same nine fields as the Flag fragment; only __typename and name are
         * non-null.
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
          override val custom: Boolean?
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
            BoatClass.Flag,
            RaceAreaComplete.Class.Flag {
          companion object {
            /**
             * Always returns the receiver, since Flag implements the fragment Flag.
             */
            fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }
      }

      /**
       * Display and remove are lists of lists, and neither level is ever null.
       */
      data class Event(
        override val __typename: String,
        override val id: String,
        override val date: ADate,
        override val display: List<List<Display>>,
        override val remove: List<List<Remove>>,
        override val sounds: String?,
        override val start: Boolean
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Event,
          RaceAreaComplete.Event {
        companion object {
          /**
           * Event implements the fragment Event, so this never yields null.
           */
          fun Event.event(): info.zenlezo.starterkit.synchronization.apollo.fragment.Event? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Event
        }

        /**
         * Display takes the Flag fields because the document's display selection spreads ...Flag.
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
          override val custom: Boolean?
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Display,
            RaceAreaComplete.Event.Display {
          companion object {
            /**
             * Display implements the fragment Flag, so the cast always succeeds.
             */
            fun Display.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        /**
         * Remove has the same shape as Display, since the document also selects remove through
         * ...Flag.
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
          override val custom: Boolean?
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Remove,
            RaceAreaComplete.Event.Remove {
          companion object {
            /**
             * Remove implements the fragment Flag, so the result is always the receiver.
             */
            fun Remove.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }
      }

      /**
       * This is the race area's own flag, kept apart from the class flag type even though both
       * hold the same fields.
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
        override val custom: Boolean?
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag,
          RaceAreaComplete.Flag {
        companion object {
          /**
           * Always non-null, because this Flag implements the fragment Flag.
           */
          fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
        }
      }

      /**
       * lat and lon are non-null doubles and time is an ADate, as selected by the Location
       * fragment.
       */
      data class Location(
        override val __typename: String,
        override val lat: Double,
        override val lon: Double,
        override val time: ADate
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Location,
          RaceAreaComplete.Location {
        companion object {
          /**
           * Location implements the fragment Location, so the cast never fails.
           */
          fun Location.location(): info.zenlezo.starterkit.synchronization.apollo.fragment.Location? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Location
        }
      }

      /**
       * Starts, finishes and roundings can each be null as a whole. Classes is never null.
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
        override val roundings: List<Rounding>?
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race,
          RaceAreaComplete.Race {
        companion object {
          /**
           * Race implements the fragment Race, so this returns the receiver.
           */
          fun Race.race(): info.zenlezo.starterkit.synchronization.apollo.fragment.Race? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Race
        }

        /**
         * time may be null while recordTime is always present; Start and Rounding.Time follow the
         * same rule through BoatTime.
         */
        data class Finish(
          override val __typename: String,
          override val sailNumber: String,
          override val time: ADate?,
          override val recordTime: ADate
        ) : BoatTime,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish,
            RaceAreaComplete.Race.Finish {
          companion object {
            /**
             * Finish implements BoatTime, so the cast always succeeds.
             */
            fun Finish.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        /**
         * Rounding has no __typename because the document's roundings selection lists mark,
         * rounding and times without it; times itself is a non-null list.
         */
        data class Rounding(
          override val mark: String,
          override val rounding: Int,
          override val times: List<Time>
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding,
            RaceAreaComplete.Race.Rounding {
          /**
           * Each Time is a BoatTime entry for one sail number at this mark and rounding.
           */
          data class Time(
            override val __typename: String,
            override val sailNumber: String,
            override val time: ADate?,
            override val recordTime: ADate
          ) : BoatTime,
              info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding.Time,
              RaceAreaComplete.Race.Rounding.Time {
            companion object {
              /**
               * Time implements BoatTime, so the result is never null.
               */
              fun Time.boatTime(): BoatTime? = this as? BoatTime
            }
          }
        }

        /**
         * A Start holds the same three BoatTime fields as Finish and Time.
         */
        data class Start(
          override val __typename: String,
          override val sailNumber: String,
          override val time: ADate?,
          override val recordTime: ADate
        ) : BoatTime,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start,
            RaceAreaComplete.Race.Start {
          companion object {
            /**
             * Start implements BoatTime, so the cast always returns the receiver.
             */
            fun Start.boatTime(): BoatTime? = this as? BoatTime
          }
        }
      }

      /**
       * Both token flags are non-null booleans, while buoyZoneCode may be null.
       */
      data class Configuration(
        override val __typename: String,
        override val requireCompetitorToken: Boolean,
        override val requireSpectatorToken: Boolean,
        override val buoyZoneCode: String?
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration,
          RaceAreaComplete.Configuration {
        companion object {
          /**
           * Configuration implements the fragment Configuration, so this never yields null.
           */
          fun Configuration.configuration(): info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration
        }
      }

      /**
       * copilot, mark and finish are always present, while owner, competitor and spectator may be
       * null.
       */
      data class Tokens(
        override val __typename: String,
        override val owner: String?,
        override val copilot: String,
        override val mark: String,
        override val finish: String,
        override val competitor: String?,
        override val spectator: String?
      ) : RaceAreaTokensComplete,
          RaceAreaComplete.Tokens {
        companion object {
          /**
           * Tokens implements RaceAreaTokensComplete, so the cast always succeeds.
           */
          fun Tokens.raceAreaTokensComplete(): RaceAreaTokensComplete? =
              this as? RaceAreaTokensComplete
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "70da241e53e59528b652931b18c3dc026412435d9d3d08ed705bb563c1edd8f2"

    /**
     * A getter returns the same literal on each read; each \$ is escaped so that Kotlin keeps $id
     * and $starts as GraphQL variables instead of interpolating them.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateStarts(\$id: ID!, \$starts: [BoatTimeInput!]!) { updateStarts(id: \$id, starts: \$starts) { __typename ...RaceAreaComplete } }  fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } }  fragment Location on Location { lat lon time }  fragment BoatTime on BoatTime { sailNumber time recordTime }  fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } }  fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode }  fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start }  fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator }  fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"

    /**
     * Matches the operation name after "mutation" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "UpdateStarts"
  }
}

/*
 * Describes a GraphQL query that fetches a single race area by id and maps the answer into typed
 * Kotlin objects. The Apollo client reads the query text, name and id from the three accessor
 * overrides and writes the instance's id as the $id variable through the variables adapter. It
 * decodes the JSON response with the response adapter into the nested Data tree. Every nested data
 * class mirrors one selection of OPERATION_DOCUMENT and implements the matching fragment
 * interfaces, so other code can accept it as RaceAreaComplete, Flag, BoatTime and so on. Data is
 * immutable, and nothing is kept between calls.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.GetRaceAreaQuery_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.GetRaceAreaQuery_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.GetRaceAreaQuerySelections

/**
 * One instance is one request, and its id fills the non-null ID! variable. Being a data class, two
 * queries with the same id are equal and share a hash code.
 */
data class GetRaceAreaQuery(
  val id: kotlin.String
) : Query<GetRaceAreaQuery.Data> {
  /**
   * Returns the full query text, including every fragment it spreads, because the server needs
   * each fragment definition sent with the operation.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Returns OPERATION_ID, a fixed identifier for this exact operation text that does not depend on
   * the variable values.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Writes the variables object, which holds only the id entry, by passing this query to the
    // variables adapter.
    GetRaceAreaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter as an object adapter, so Data is read from and written to a
   * JSON object.
   */
  override fun adapter(): Adapter<Data> = GetRaceAreaQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data", typed as the schema's Query type, and attaches the
   * precomputed selection tree so Apollo can walk the response field by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = info.zenlezo.starterkit.synchronization.apollo.type.Query.type
    )
    .selections(GetRaceAreaQuerySelections.__root)
    .build()


  /**
   * getRaceArea is nullable, so a null from the server parses into a Data with a null field rather
   * than failing.
   */
  data class Data(
    val getRaceArea: GetRaceArea?
  ) : Query.Data {
    // Carries every field of the RaceAreaComplete fragment, and __typename is the first field of
    // each object in the selection. races, events, role, tokens and state may be null, while
    // classes is a non-null list.
    data class GetRaceArea(
      val `__typename`: kotlin.String,
      override val id: kotlin.String,
      override val timezone: kotlin.String,
      override val mode: info.zenlezo.starterkit.synchronization.apollo.type.RaceMode,
      override val status: info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus,
      override val state: kotlin.String?,
      override val classes: kotlin.collections.List<GetRaceArea.Class>,
      override val club: kotlin.String,
      override val name: kotlin.String,
      override val flag: GetRaceArea.Flag,
      override val created: ADate,
      override val updated: ADate,
      override val location: GetRaceArea.Location,
      override val races: kotlin.collections.List<GetRaceArea.Race>?,
      override val configuration: GetRaceArea.Configuration,
      override val events: kotlin.collections.List<GetRaceArea.Event>?,
      override val role: info.zenlezo.starterkit.synchronization.apollo.type.Role?,
      override val tokens: GetRaceArea.Tokens?
    ) : RaceAreaComplete {
      /**
       * One boat class of the area, built from the BoatClass fragment. It also implements the
       * RaceAreaComplete view so it can be stored in the classes list.
       */
      data class Class(
        override val `__typename`: kotlin.String,
        override val name: kotlin.String,
        override val flag: GetRaceArea.Class.Flag,
        override val boats: kotlin.collections.List<GetRaceArea.Class.Boat>
      ) : BoatClass,
          RaceAreaComplete.Class {
        /**
         * boatClass, sailNumber and __typename are required. altSailNumber, helm and crew may be
         * absent and then parse as null.
         */
        data class Boat(
          override val `__typename`: kotlin.String,
          override val boatClass: kotlin.String,
          override val sailNumber: kotlin.String,
          override val altSailNumber: kotlin.String?,
          override val helm: kotlin.String?,
          override val crew: kotlin.String?
        ) : BoatClass.Boat,
            RaceAreaComplete.Class.Boat,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Boat {
          companion object {
            /**
             * The class declares that it implements the Boat fragment, so this safe cast always
             * succeeds and never returns null.
             */
            public fun GetRaceArea.Class.Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
          }
        }

        /**
         * Has the same fields as the area's own Flag, Display and Remove types. It is a separate
         * class because each selection path produces its own type, so values are not
         * interchangeable between these classes.
         */
        data class Flag(
          override val `__typename`: kotlin.String,
          override val name: kotlin.String,
          override val background: kotlin.String?,
          override val background2: kotlin.String?,
          override val backgroundCombination: info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination?,
          override val text: kotlin.String?,
          override val logo: kotlin.String?,
          override val foreground: kotlin.String?,
          override val custom: kotlin.Boolean?
        ) : BoatClass.Flag,
            RaceAreaComplete.Class.Flag,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Flag {
          companion object {
            public fun GetRaceArea.Class.Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        companion object {
          /**
           * Always non-null, because Class implements BoatClass directly.
           */
          public fun GetRaceArea.Class.boatClass(): BoatClass? = this as? BoatClass
        }
      }

      /**
       * The two token flags are non-null Booleans, while buoyZoneCode may be null.
       */
      data class Configuration(
        override val `__typename`: kotlin.String,
        override val requireCompetitorToken: kotlin.Boolean,
        override val requireSpectatorToken: kotlin.Boolean,
        override val buoyZoneCode: kotlin.String?
      ) : RaceAreaComplete.Configuration,
          info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration {
        companion object {
          public fun GetRaceArea.Configuration.configuration(): info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration
        }
      }

      /**
       * The area's own flag, which is non-null on GetRaceArea. Only the name is required, and
       * every styling field may be null.
       */
      data class Flag(
        override val `__typename`: kotlin.String,
        override val name: kotlin.String,
        override val background: kotlin.String?,
        override val background2: kotlin.String?,
        override val backgroundCombination: info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination?,
        override val text: kotlin.String?,
        override val logo: kotlin.String?,
        override val foreground: kotlin.String?,
        override val custom: kotlin.Boolean?
      ) : RaceAreaComplete.Flag,
          info.zenlezo.starterkit.synchronization.apollo.fragment.Flag {
        companion object {
          /**
           * Always succeeds, because this Flag implements the Flag fragment interface.
           */
          public fun GetRaceArea.Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
        }
      }

      /**
       * lat and lon are non-null Doubles, and time uses the project's ADate scalar type.
       */
      data class Location(
        override val `__typename`: kotlin.String,
        override val lat: kotlin.Double,
        override val lon: kotlin.Double,
        override val time: ADate
      ) : RaceAreaComplete.Location,
          info.zenlezo.starterkit.synchronization.apollo.fragment.Location {
        companion object {
          public fun GetRaceArea.Location.location(): info.zenlezo.starterkit.synchronization.apollo.fragment.Location? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Location
        }
      }

      /**
       * warning, start, firstFinish and lastFinish may each be null. The starts, finishes and
       * roundings lists may be null as a whole, while classes is a non-null list of class names.
       */
      data class Race(
        override val `__typename`: kotlin.String,
        override val id: kotlin.String,
        override val classes: kotlin.collections.List<kotlin.String>,
        override val status: info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus,
        override val warning: ADate?,
        override val start: ADate?,
        override val firstFinish: ADate?,
        override val lastFinish: ADate?,
        override val starts: kotlin.collections.List<GetRaceArea.Race.Start>?,
        override val finishes: kotlin.collections.List<GetRaceArea.Race.Finish>?,
        override val roundings: kotlin.collections.List<GetRaceArea.Race.Rounding>?
      ) : RaceAreaComplete.Race,
          info.zenlezo.starterkit.synchronization.apollo.fragment.Race {
        /**
         * A per-boat timestamp. time may be null but recordTime is always present, and the same
         * shape is shared with Start and Rounding.Time through BoatTime.
         */
        data class Finish(
          override val `__typename`: kotlin.String,
          override val sailNumber: kotlin.String,
          override val time: ADate?,
          override val recordTime: ADate
        ) : RaceAreaComplete.Race.Finish,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish,
            BoatTime {
          companion object {
            public fun GetRaceArea.Race.Finish.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        /**
         * Has no __typename property, because the document selects roundings with only mark,
         * rounding and times and spreads no fragment on it.
         */
        data class Rounding(
          override val mark: kotlin.String,
          override val rounding: kotlin.Int,
          override val times: kotlin.collections.List<GetRaceArea.Race.Rounding.Time>
        ) : RaceAreaComplete.Race.Rounding,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding {
          /**
           * The times inside a rounding use the BoatTime fragment, so they have the same fields as
           * Start and Finish.
           */
          data class Time(
            override val `__typename`: kotlin.String,
            override val sailNumber: kotlin.String,
            override val time: ADate?,
            override val recordTime: ADate
          ) : RaceAreaComplete.Race.Rounding.Time,
              info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding.Time,
              BoatTime {
            companion object {
              public fun GetRaceArea.Race.Rounding.Time.boatTime(): BoatTime? = this as? BoatTime
            }
          }
        }

        /**
         * Its boatTime() cast, like the ones on Finish and Rounding.Time, never returns null,
         * because the class implements BoatTime.
         */
        data class Start(
          override val `__typename`: kotlin.String,
          override val sailNumber: kotlin.String,
          override val time: ADate?,
          override val recordTime: ADate
        ) : RaceAreaComplete.Race.Start,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start,
            BoatTime {
          companion object {
            public fun GetRaceArea.Race.Start.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        companion object {
          public fun GetRaceArea.Race.race(): info.zenlezo.starterkit.synchronization.apollo.fragment.Race? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Race
        }
      }

      /**
       * owner, competitor and spectator may be null, while copilot, mark and finish are required.
       * The whole Tokens object on GetRaceArea may also be null.
       */
      data class Tokens(
        override val `__typename`: kotlin.String,
        override val owner: kotlin.String?,
        override val copilot: kotlin.String,
        override val mark: kotlin.String,
        override val finish: kotlin.String,
        override val competitor: kotlin.String?,
        override val spectator: kotlin.String?
      ) : RaceAreaComplete.Tokens,
          RaceAreaTokensComplete {
        companion object {
          public fun GetRaceArea.Tokens.raceAreaTokensComplete(): RaceAreaTokensComplete? = this as? RaceAreaTokensComplete
        }
      }

      /**
       * display and remove are lists of lists. Each inner element carries the Flag fragment
       * fields, so one entry can group several flags.
       */
      data class Event(
        override val `__typename`: kotlin.String,
        override val id: kotlin.String,
        override val date: ADate,
        override val display: kotlin.collections.List<kotlin.collections.List<GetRaceArea.Event.Display>>,
        override val remove: kotlin.collections.List<kotlin.collections.List<GetRaceArea.Event.Remove>>,
        override val sounds: kotlin.String?,
        override val start: kotlin.Boolean
      ) : RaceAreaComplete.Event,
          info.zenlezo.starterkit.synchronization.apollo.fragment.Event {
        /**
         * One flag shown by an event. It implements both the Event.Display view and the Flag
         * fragment, so flag() always succeeds.
         */
        data class Display(
          override val `__typename`: kotlin.String,
          override val name: kotlin.String,
          override val background: kotlin.String?,
          override val background2: kotlin.String?,
          override val backgroundCombination: info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination?,
          override val text: kotlin.String?,
          override val logo: kotlin.String?,
          override val foreground: kotlin.String?,
          override val custom: kotlin.Boolean?
        ) : RaceAreaComplete.Event.Display,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Display,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Flag {
          companion object {
            public fun GetRaceArea.Event.Display.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        /**
         * Has the same fields as Display but a different interface, which keeps flags that are
         * taken down separate from flags that are shown.
         */
        data class Remove(
          override val `__typename`: kotlin.String,
          override val name: kotlin.String,
          override val background: kotlin.String?,
          override val background2: kotlin.String?,
          override val backgroundCombination: info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination?,
          override val text: kotlin.String?,
          override val logo: kotlin.String?,
          override val foreground: kotlin.String?,
          override val custom: kotlin.Boolean?
        ) : RaceAreaComplete.Event.Remove,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Event.Remove,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Flag {
          companion object {
            public fun GetRaceArea.Event.Remove.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        companion object {
          public fun GetRaceArea.Event.event(): info.zenlezo.starterkit.synchronization.apollo.fragment.Event? = this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Event
        }
      }

      companion object {
        /**
         * Always returns this object, because GetRaceArea implements RaceAreaComplete directly.
         */
        public fun GetRaceArea.raceAreaComplete(): RaceAreaComplete? = this as? RaceAreaComplete
      }
    }
  }

  companion object {
    /**
     * A fixed string that is returned unchanged by id().
     */
    const val OPERATION_ID: kotlin.String = "f07dc8aea39478e3ac351bc0c4d792abb817ed36528b0fe00dbba2d659a8d87e"

    /**
     * Matches the operation name written after "query" in OPERATION_DOCUMENT, which name()
     * returns.
     */
    const val OPERATION_NAME: kotlin.String = "getRaceArea"

    /**
     * Defined as a getter, so the string is built on each read. ${'$'} produces a literal dollar
     * sign, because a bare $ would start a Kotlin string template. The fragments must stay in line
     * with the data classes above, since the response adapter expects those fields.
     */
    val OPERATION_DOCUMENT: kotlin.String
      get() = "query getRaceArea(${'$'}id: ID!) { getRaceArea(id: ${'$'}id) { __typename ...RaceAreaComplete } }  fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } }  fragment Location on Location { lat lon time }  fragment BoatTime on BoatTime { sailNumber time recordTime }  fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } }  fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode }  fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start }  fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator }  fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"
  }
}

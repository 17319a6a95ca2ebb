/*
 * Describes the typed GraphQL query listRaceAreas, which fetches a page of race areas. The query's
 * three optional arguments go out through ListRaceAreasQuery_VariablesAdapter, and the response
 * comes back through ListRaceAreasQuery_ResponseAdapter into the nested Data classes. Each nested
 * class implements both a fragment interface and the matching RaceAreaComplete sub-interface, so
 * the same object can be handed to code that expects either one. The constants in the companion
 * object supply the operation id, the document text and the name that the Query methods return.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.ListRaceAreasQuery_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.ListRaceAreasQuery_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.ListRaceAreasQuerySelections
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaFilterInput
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role

/**
 * Each argument defaults to Optional.Absent, which keeps "not given" apart from
 * Optional.Present(null), an explicit null; how each case is written is left to
 * ListRaceAreasQuery_VariablesAdapter. The nextToken read from a response's ListRaceAreas can be
 * wrapped in Optional.Present and passed to a new instance to ask for the following page.
 */
data class ListRaceAreasQuery(
  val filter: Optional<RaceAreaFilterInput?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val nextToken: Optional<String?> = Optional.Absent
) : Query<ListRaceAreasQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID, so every instance reports the same id whatever its variables.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The returned text holds the operation and every fragment it spreads, so it can be sent as one
   * self-contained request.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole instance to the variables adapter, which reads filter, limit and nextToken
   * from it. Changing the constructor parameters without changing that adapter would put the two
   * out of step.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListRaceAreasQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the object adapter for Data as an Adapter<Data>, so the response is parsed by
   * ListRaceAreasQuery_ResponseAdapter.Data.
   */
  override fun adapter(): Adapter<Data> = ListRaceAreasQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a root field named "data" of the schema Query type, with its sub-selections taken from
   * ListRaceAreasQuerySelections.__root. Those selections have to describe the same fields as
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = info.zenlezo.starterkit.synchronization.apollo.type.Query.type
  ).selections(ListRaceAreasQuerySelections.__root).build()

  /**
   * listRaceAreas is non-null here, so a response that lacks it cannot be turned into a Data.
   */
  data class Data(
    val listRaceAreas: ListRaceAreas
  ) : Query.Data {
    // items is nullable and separate from an empty list: null means the field came back null, and
    // an empty list means there were no entries. nextToken is the value to feed into the query's
    // nextToken argument.
    data class ListRaceAreas(
      val items: List<Item>?,
      val nextToken: String?
    ) {
      /**
       * Carries every field of the RaceAreaComplete fragment plus __typename, which is not part of
       * that interface. The nullable fields (state, races, events, role, tokens) follow the
       * nullability the interface declares.
       */
      data class Item(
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
           * Never returns null for an Item, because Item always implements RaceAreaComplete, so
           * takeIf always keeps the receiver.
           */
          fun Item.raceAreaComplete(): RaceAreaComplete? = this.takeIf { it is RaceAreaComplete }
        }

        /**
         * Fills both the BoatClass fragment and RaceAreaComplete.Class, so one instance serves
         * either view of a class entry.
         */
        data class Class(
          override val __typename: String,
          override val name: String,
          override val flag: Flag,
          override val boats: List<Boat>
        ) : BoatClass, RaceAreaComplete.Class {
          companion object {
            fun Class.boatClass(): BoatClass? = this.takeIf { it is BoatClass }
          }

          /**
           * The fragment interface is written with its full package path because the simple name
           * Boat in this scope refers to this nested class.
           */
          data class Boat(
            override val __typename: String,
            override val boatClass: String,
            override val sailNumber: String,
            override val altSailNumber: String?,
            override val helm: String?,
            override val crew: String?
          ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat, BoatClass.Boat,
              RaceAreaComplete.Class.Boat {
            companion object {
              fun Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
                  this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Boat }
            }
          }

          /**
           * This Flag is a different type from Item.Flag below even though the fields match. It
           * also implements BoatClass.Flag, so the two cannot be swapped for one another.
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
          ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag, BoatClass.Flag,
              RaceAreaComplete.Class.Flag {
            companion object {
              fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                  this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Flag }
            }
          }
        }

        /**
         * The flag of the race area itself. It implements the Flag fragment and
         * RaceAreaComplete.Flag, but not BoatClass.Flag.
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
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Flag, RaceAreaComplete.Flag {
          companion object {
            fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Flag }
          }
        }

        /**
         * Every field is non-null, so a location without lat, lon or time cannot be held here.
         */
        data class Location(
          override val __typename: String,
          override val lat: Double,
          override val lon: Double,
          override val time: ADate
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Location, RaceAreaComplete.Location {
          companion object {
            fun Location.location(): info.zenlezo.starterkit.synchronization.apollo.fragment.Location? =
                this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Location }
          }
        }

        /**
         * classes is a non-null list of strings, not Class objects. starts, finishes and roundings
         * may each be null apart from being empty.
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
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race, RaceAreaComplete.Race {
          companion object {
            fun Race.race(): info.zenlezo.starterkit.synchronization.apollo.fragment.Race? =
                this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Race }
          }

          /**
           * Its fields come from the BoatTime fragment: time may be null, while recordTime is
           * always present.
           */
          data class Finish(
            override val __typename: String,
            override val sailNumber: String,
            override val time: ADate?,
            override val recordTime: ADate
          ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish,
              RaceAreaComplete.Race.Finish {
            companion object {
              fun Finish.boatTime(): BoatTime? = this.takeIf { it is BoatTime }
            }
          }

          /**
           * Has no __typename field, because the roundings selection in OPERATION_DOCUMENT does
           * not ask for one. Only its times entries carry a type name.
           */
          data class Rounding(
            override val mark: String,
            override val rounding: Int,
            override val times: List<Time>
          ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding,
              RaceAreaComplete.Race.Rounding {
            /**
             * Each rounding time fills BoatTime, the Race fragment's Rounding.Time and
             * RaceAreaComplete's, all with the same four fields.
             */
            data class Time(
              override val __typename: String,
              override val sailNumber: String,
              override val time: ADate?,
              override val recordTime: ADate
            ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding.Time,
                RaceAreaComplete.Race.Rounding.Time {
              companion object {
                fun Time.boatTime(): BoatTime? = this.takeIf { it is BoatTime }
              }
            }
          }

          /**
           * Same shape as Finish, but a separate type so that starts and finishes cannot be mixed
           * up in a list.
           */
          data class Start(
            override val __typename: String,
            override val sailNumber: String,
            override val time: ADate?,
            override val recordTime: ADate
          ) : BoatTime, info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start,
              RaceAreaComplete.Race.Start {
            companion object {
              fun Start.boatTime(): BoatTime? = this.takeIf { it is BoatTime }
            }
          }
        }

        /**
         * The two token flags are non-null Booleans. buoyZoneCode is the only field here that may
         * be null.
         */
        data class Configuration(
          override val __typename: String,
          override val requireCompetitorToken: Boolean,
          override val requireSpectatorToken: Boolean,
          override val buoyZoneCode: String?
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration,
            RaceAreaComplete.Configuration {
          companion object {
            fun Configuration.configuration(): info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration? =
                this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration }
          }
        }

        /**
         * display and remove are lists of lists of flags, non-null at both levels. For example,
         * [[a, b], [c]] is two groups, the first holding flags a and b.
         */
        data class Event(
          override val __typename: String,
          override val id: String,
          override val date: ADate,
          override val display: List<List<Display>>,
          override val remove: List<List<Remove>>,
          override val sounds: String?,
          override val start: Boolean
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Event, RaceAreaComplete.Event {
          companion object {
            fun Event.event(): info.zenlezo.starterkit.synchronization.apollo.fragment.Event? =
                this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Event }
          }

          /**
           * An element of the inner display lists, which implements the Flag fragment so it can be
           * used wherever a plain flag is expected.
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
              fun Display.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                  this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Flag }
            }
          }

          /**
           * Mirrors Display field for field, but as its own type for the remove lists.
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
              fun Remove.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                  this.takeIf { it is info.zenlezo.starterkit.synchronization.apollo.fragment.Flag }
            }
          }
        }

        /**
         * copilot, mark and finish are always present, while owner, competitor and spectator may
         * be null, matching RaceAreaTokensComplete.
         */
        data class Tokens(
          override val __typename: String,
          override val owner: String?,
          override val copilot: String,
          override val mark: String,
          override val finish: String,
          override val competitor: String?,
          override val spectator: String?
        ) : RaceAreaTokensComplete, RaceAreaComplete.Tokens {
          companion object {
            /**
             * Never null for a Tokens, because the class always implements RaceAreaTokensComplete.
             */
            fun Tokens.raceAreaTokensComplete(): RaceAreaTokensComplete? = this.takeIf {
              it is
                  RaceAreaTokensComplete
            }
          }
        }
      }
    }
  }

  companion object {
    /**
     * Returned as is by id(). It is an opaque constant, and nothing in this class checks it
     * against the document.
     */
    const val OPERATION_ID: String =
        "55234238162c4bccf0da9c87a1270cbd81fae4d9167a5ad5b5c661cd9cc07a67"

    /**
     * A getter, so the string is handed out on each read rather than stored in a field. The
     * escaped \$ keeps $filter, $limit and $nextToken as literal GraphQL variables instead of
     * Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query listRaceAreas(\$filter: RaceAreaFilterInput, \$limit: Int, \$nextToken: String) { listRaceAreas(filter: \$filter, limit: \$limit, nextToken: \$nextToken) { items { __typename ...RaceAreaComplete } nextToken } }  fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } }  fragment Location on Location { lat lon time }  fragment BoatTime on BoatTime { sailNumber time recordTime }  fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } }  fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode }  fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start }  fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator }  fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"

    /**
     * Must match the operation name "listRaceAreas" written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "listRaceAreas"
  }
}

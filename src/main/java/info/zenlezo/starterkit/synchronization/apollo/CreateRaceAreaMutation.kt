/*
 * Describes one GraphQL mutation that creates a race area from a CreateRaceAreaInput and returns
 * the new area through the RaceAreaComplete fragment. The client takes the operation name, id and
 * document text from the companion constants, writes the single raceArea variable through the
 * variables adapter, and reads the reply into Data through the response adapter. Data's nested
 * classes follow the document's selection tree. Each class implements the fragment interfaces that
 * its selection spreads, so parsed values can be handed to code typed on those fragments. The
 * mutation holds no state beyond its immutable input and the values it parses.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.CreateRaceAreaMutation_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.CreateRaceAreaMutation_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.CreateRaceAreaMutationSelections
import info.zenlezo.starterkit.synchronization.apollo.type.CreateRaceAreaInput
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role

/**
 * Holds the one input sent as $raceArea. Because this is a data class, two mutations with equal
 * inputs compare equal.
 */
data class CreateRaceAreaMutation(
  val raceArea: CreateRaceAreaInput
) : Mutation<CreateRaceAreaMutation.Data> {
  /**
   * Root of the parsed reply. The document selects only createRaceArea under the mutation root,
   * and this class types that field as non-null.
   */
  data class Data(
    val createRaceArea: CreateRaceArea
  ) : Mutation.Data {
    /**
     * This carries every field of the RaceAreaComplete fragment, so a newly created area can be
     * passed to code that takes that fragment. races and events may be null as well as empty.
     * classes is always present.
     */
    data class CreateRaceArea(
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
      /**
       * One boat class of the area, selected through the BoatClass fragment. It therefore
       * implements both BoatClass and the RaceAreaComplete view of a class. Its boats list is
       * non-null, though it may be empty.
       */
      data class Class(
        override val __typename: String,
      override val name: String,
      override val flag: Flag,
      override val boats: List<Boat>
      ) : BoatClass,
          RaceAreaComplete.Class {
        /**
         * The class's own flag. Its fields are exactly those of the Flag fragment, which is why it
         * can stand as fragment.Flag as well as the two nested Flag views.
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
            RaceAreaComplete.Class.Flag,
            BoatClass.Flag {
          companion object {
            /**
             * Flag already declares fragment.Flag as a supertype, so this safe cast succeeds for
             * every instance and never yields null.
             */
            fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }
        /**
         * One boat entry carrying the Boat fragment fields. Only boatClass and sailNumber are
         * required; altSailNumber, helm and crew may be null.
         */
        data class Boat(
          override val __typename: String,
      override val boatClass: String,
      override val sailNumber: String,
      override val altSailNumber: String?,
      override val helm: String?,
      override val crew: String?
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Boat,
            RaceAreaComplete.Class.Boat,
            BoatClass.Boat {
          companion object {
            /**
             * The cast to fragment.Boat always succeeds, because Boat implements it.
             */
            fun Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
          }
        }

        companion object {
          /**
           * Returns the class as BoatClass. The cast cannot fail, because Class lists BoatClass as
           * a supertype.
           */
          fun Class.boatClass(): BoatClass? = this as? BoatClass
        }
      }

      /**
       * The area's own flag. It is a separate type from the class flags and event flags, although
       * it holds the same Flag fragment fields.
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
          fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
        }
      }

      /**
       * Position of the area together with a time. lat and lon are required Doubles, and time uses
       * the ADate type.
       */
      data class Location(
        override val __typename: String,
      override val lat: Double,
      override val lon: Double,
      override val time: ADate
      ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Location,
          RaceAreaComplete.Location {
        companion object {
          fun Location.location(): info.zenlezo.starterkit.synchronization.apollo.fragment.Location? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Location
        }
      }

      /**
       * classes here is a non-null list of non-null names. starts, finishes and roundings may each
       * be null.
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
        /**
         * Starts, finishes and rounding times all share the BoatTime fields. In each of them time
         * may be null, while recordTime is always present.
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
             * The cast to BoatTime always succeeds, as Start lists BoatTime as a supertype.
             */
            fun Start.boatTime(): BoatTime? = this as? BoatTime
          }
        }
        /**
         * Same shape as Start. It is kept as its own type so it can implement the Finish views of
         * the Race fragment.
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
            fun Finish.boatTime(): BoatTime? = this as? BoatTime
          }
        }
        /**
         * Unlike its siblings, Rounding has no __typename field. The document selects mark,
         * rounding and times directly, without requesting __typename or spreading a fragment on
         * this object.
         */
        data class Rounding(
          override val mark: String,
      override val rounding: Int,
      override val times: List<Time>
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding,
            RaceAreaComplete.Race.Rounding {
          /**
           * One boat's time at a mark rounding. It is built from the BoatTime fragment, like Start
           * and Finish.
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
              fun Time.boatTime(): BoatTime? = this as? BoatTime
            }
          }
        }

        companion object {
          /**
           * Views the race as the Race fragment. Race implements that type, so the result is never
           * null.
           */
          fun Race.race(): info.zenlezo.starterkit.synchronization.apollo.fragment.Race? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Race
        }
      }

      /**
       * Token rules for the area. buoyZoneCode is the only optional field; both token flags are
       * required Booleans.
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
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration
        }
      }

      /**
       * display and remove are lists of lists. start is a required Boolean, unlike the optional
       * sounds.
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
        /**
         * One flag inside an inner list of display. It spreads the Flag fragment, so it also
         * serves as fragment.Flag.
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
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }
        /**
         * Mirror of Display for the remove lists, with the same Flag fields and the same pair of
         * views.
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
                this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
          }
        }

        companion object {
          /**
           * The cast to fragment.Event always succeeds, since Event declares it as a supertype.
           */
          fun Event.event(): info.zenlezo.starterkit.synchronization.apollo.fragment.Event? =
              this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Event
        }
      }

      /**
       * Access tokens of the area. copilot, mark and finish are required strings, while owner,
       * competitor and spectator may be null. The whole object may also be missing, because tokens
       * on CreateRaceArea is nullable.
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
           * The cast cannot fail, because Tokens implements RaceAreaTokensComplete.
           */
          fun Tokens.raceAreaTokensComplete(): RaceAreaTokensComplete? = this as? RaceAreaTokensComplete
        }
      }

      companion object {
        /**
         * Gives the created area as RaceAreaComplete. Since CreateRaceArea implements that type,
         * every call returns the receiver itself and never null.
         */
        fun CreateRaceArea.raceAreaComplete(): RaceAreaComplete? = this as? RaceAreaComplete
      }
    }
  }

  /**
   * Returns OPERATION_ID, a fixed string kept alongside the document; it is not computed at run
   * time.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Full operation text, including every fragment the mutation uses directly or through nesting.
   * GraphQL requires each spread fragment to be defined in the same document.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name written in the document text.
   */
  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the whole mutation to the variables adapter, which writes its raceArea into the JSON
    // variables object. customScalarAdapters is passed on so any custom scalar inside the input
    // can be converted.
    CreateRaceAreaMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the reply into Data. obj() wraps the generated Data adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = CreateRaceAreaMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the reply tree to the client as a field named data of the schema's Mutation type,
   * carrying the selections generated for this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = info.zenlezo.starterkit.synchronization.apollo.type.Mutation.type
	).selections(CreateRaceAreaMutationSelections.__root).build()

  companion object {
    // Fixed id string for this operation. Declaring it const makes it a compile-time constant.
    const val OPERATION_ID: String =
        "c55158bd1be7b6ec9d1dd2432823d1935ae193ae0934b826b98a0d66e9513199"

    const val OPERATION_NAME: String = "CreateRaceArea"

    // Built by a getter, so the string is produced on each read. The ${'$'} template puts a
    // literal dollar sign in the text for $raceArea. Fields added or removed here must also change
    // in Data, the response adapter and the selections, or the reply and the parser will disagree.
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateRaceArea(${'$'}raceArea: CreateRaceAreaInput!) { createRaceArea(input: ${'$'}raceArea) { __typename ...RaceAreaComplete } }  fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } }  fragment Location on Location { lat lon time }  fragment BoatTime on BoatTime { sailNumber time recordTime }  fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } }  fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode }  fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start }  fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator }  fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"
  }
}

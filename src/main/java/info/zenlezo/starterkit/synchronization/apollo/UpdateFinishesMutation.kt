/*
 * Defines a GraphQL mutation that sends a race area id and a list of boat time inputs, and
 * receives the full race area back. A caller builds an instance with the two variables. The Apollo
 * runtime then calls serializeVariables to write them, and sends the document text under the
 * operation name and id. The reply is parsed through adapter() into Data, while rootField
 * describes the same selection tree for code that walks the response. The nested data classes
 * mirror the selection shape and implement the fragment interfaces, so results can be handed to
 * code typed against RaceAreaComplete, BoatClass, BoatTime and the other fragments.
 */
package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.UpdateFinishesMutation_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.UpdateFinishesMutation_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.UpdateFinishesMutationSelections
import info.zenlezo.starterkit.synchronization.apollo.type.BoatTimeInput
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role

/**
 * The two constructor properties are the operation variables: id feeds $id (ID!) and finishes
 * feeds $finishes ([BoatTimeInput!]!). Both are non-null here, so an empty list can be sent but
 * null cannot. As a data class, two instances with equal variables compare equal.
 */
data class UpdateFinishesMutation(
    val id: String,
    val finishes: List<BoatTimeInput>
) : Mutation<UpdateFinishesMutation.Data> {
  /**
   * Returns the fixed identifier from the companion object, so every instance reports the same id
   * regardless of its variables.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full operation text including every fragment it spreads. The server parses this
   * string, so it must stay in step with the response classes and the selections object.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which reads id and finishes from this instance.
   * customScalarAdapters is passed through so that any custom scalar in the inputs is encoded by
   * the registered adapters.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UpdateFinishesMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data response adapter so that it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = UpdateFinishesMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data", typed as the schema's Mutation type, with the selection
   * tree from UpdateFinishesMutationSelections.__root; that tree describes the response
   * independently of the Kotlin classes.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = info.zenlezo.starterkit.synchronization.apollo.type.Mutation.type
  ).selections(UpdateFinishesMutationSelections.__root).build()

  /**
   * Data holds the single root field. updateFinishes is non-null, so a response lacking it cannot
   * be represented by this class.
   */
  data class Data(
    val updateFinishes: UpdateFinishes
  ) : Mutation.Data {
  // The returned race area, filled entirely from the RaceAreaComplete fragment spread and
  // implementing that interface. state, races, events, role and tokens may be null; the rest are
  // required.
  data class UpdateFinishes(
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
       * UpdateFinishes already implements RaceAreaComplete, so this safe cast always succeeds on a
       * receiver of this type and simply returns it typed as the fragment.
       */
      fun UpdateFinishes.raceAreaComplete(): RaceAreaComplete? = this as? RaceAreaComplete
    }
  /**
   * Boat classes are reached through ...BoatClass inside ...RaceAreaComplete, so this type
   * implements both BoatClass and RaceAreaComplete.Class.
   */
  data class Class(
    override val __typename: String,
    override val name: String,
    override val flag: Flag,
    override val boats: List<Boat>
  ) : BoatClass,
      RaceAreaComplete.Class {
    companion object {
      fun Class.boatClass(): BoatClass? = this as? BoatClass
    }
  /**
   * The same flag object is reached via ...Flag inside ...BoatClass inside ...RaceAreaComplete, so
   * it implements all three matching interfaces. Only name is required; every other field may be
   * null.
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
      fun Flag.flag(): info.zenlezo.starterkit.synchronization.apollo.fragment.Flag? =
          this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Flag
    }
  }
  /**
   * boatClass and sailNumber are required, while altSailNumber, helm and crew may be null.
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
      fun Boat.boat(): info.zenlezo.starterkit.synchronization.apollo.fragment.Boat? =
          this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Boat
    }
  }
  }
  /**
   * Has the same fields as Class.Flag but implements RaceAreaComplete.Flag instead of the
   * class-level interfaces, so the two Flag types are distinct and not interchangeable.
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
   * lat and lon are Doubles and time is an ADate, and all three are required.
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
   * classes is a non-null list of strings. The four timestamps and the starts, finishes and
   * roundings lists may each be null, so code reading a race must handle those absences.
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
      fun Race.race(): info.zenlezo.starterkit.synchronization.apollo.fragment.Race? =
          this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Race
    }
  /**
   * Start, Finish and Rounding.Time carry the same BoatTime fields: sailNumber, an optional time
   * and a required recordTime. They stay separate types so that each can implement its own nested
   * Race interface.
   */
  data class Start(
    override val __typename: String,
    override val sailNumber: String,
    override val time: ADate?,
    override val recordTime: ADate
  ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start,
      BoatTime,
      RaceAreaComplete.Race.Start {
    companion object {
      fun Start.boatTime(): BoatTime? = this as? BoatTime
    }
  }
  data class Finish(
    override val __typename: String,
    override val sailNumber: String,
    override val time: ADate?,
    override val recordTime: ADate
  ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish,
      BoatTime,
      RaceAreaComplete.Race.Finish {
    companion object {
      fun Finish.boatTime(): BoatTime? = this as? BoatTime
    }
  }
  /**
   * Has no __typename because the document selects mark, rounding and times here without
   * requesting it. rounding is an Int and times is a non-null list.
   */
  data class Rounding(
    override val mark: String,
    override val rounding: Int,
    override val times: List<Time>
  ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding,
      RaceAreaComplete.Race.Rounding {
  data class Time(
    override val __typename: String,
    override val sailNumber: String,
    override val time: ADate?,
    override val recordTime: ADate
  ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding.Time,
      BoatTime,
      RaceAreaComplete.Race.Rounding.Time {
    companion object {
      fun Time.boatTime(): BoatTime? = this as? BoatTime
    }
  }
  }
  }
  /**
   * Configuration holds the two token requirement flags as required Booleans, and buoyZoneCode may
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
          this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Configuration
    }
  }
  /**
   * display and remove are lists of lists, so each element is itself a list of flag-shaped items.
   * sounds may be null and start is a required Boolean.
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
      fun Event.event(): info.zenlezo.starterkit.synchronization.apollo.fragment.Event? =
          this as? info.zenlezo.starterkit.synchronization.apollo.fragment.Event
    }
  /**
   * Display and Remove hold identical flag fields but stay separate so that each implements its
   * own Event nested interface along with the Flag fragment.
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
  }
  /**
   * copilot, mark and finish are required strings, while owner, competitor and spectator may be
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
      fun Tokens.raceAreaTokensComplete(): RaceAreaTokensComplete? = this as? RaceAreaTokensComplete
    }
  }
  }
  }

  companion object {
    /**
     * Fixed operation identifier returned by id(). It is a compile-time constant and is not
     * derived from the document at run time.
     */
    const val OPERATION_ID: String =
        "980544150b65c3a2415a0f9be9c244be8711c0a696f3ab6cddaef0faf722d7db"

    /**
     * Each $ is escaped, so Kotlin keeps $id and $finishes as literal GraphQL variable names
     * instead of string templates. The fragment definitions follow the operation in one line, and
     * each nested object selection requests __typename before its fragment spread, except
     * roundings.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdateFinishes(\$id: ID!, \$finishes: [BoatTimeInput!]!) { updateFinishes(id: \$id, finishes: \$finishes) { __typename ...RaceAreaComplete } }  fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } }  fragment Location on Location { lat lon time }  fragment BoatTime on BoatTime { sailNumber time recordTime }  fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } }  fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode }  fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start }  fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator }  fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"

    /**
     * Matches the operation name written in OPERATION_DOCUMENT and is returned by name().
     */
    const val OPERATION_NAME: String = "UpdateFinishes"
  }
}

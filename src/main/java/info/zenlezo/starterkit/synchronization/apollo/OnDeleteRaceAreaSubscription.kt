package info.zenlezo.starterkit.synchronization.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.adapter.OnDeleteRaceAreaSubscription_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.adapter.OnDeleteRaceAreaSubscription_VariablesAdapter
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.selections.OnDeleteRaceAreaSubscriptionSelections
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role

import java.io.IOException

/**
 * Equality and hashCode cover only `id`, so two subscriptions for the same race area compare
 * equal.
 */
data class OnDeleteRaceAreaSubscription(
  val id: String
) : Subscription<OnDeleteRaceAreaSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes only the `id` property as the `$id` variable. Any IOException from the writer
   * propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OnDeleteRaceAreaSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OnDeleteRaceAreaSubscription_ResponseAdapter.Data.obj()

  /**
   * Describes the response shape as a field tree rooted at "data" on the Subscription type. This
   * lets code that walks fields, rather than the adapter, find the same selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = info.zenlezo.starterkit.synchronization.apollo.type.Subscription.type
  ).selections(OnDeleteRaceAreaSubscriptionSelections.__root)
  .build()

  /**
   * `onDeleteRaceArea` is nullable, so a response may carry no race area and callers must handle
   * null.
   */
  data class Data(
    val onDeleteRaceArea: OnDeleteRaceArea?
  ) : Subscription.Data {
    // Unlike the nested types, `__typename` here overrides nothing. The document selects it beside
    // `...RaceAreaComplete`, not inside that fragment. Implementing RaceAreaComplete lets code
    // written against the fragment accept this payload.
    data class OnDeleteRaceArea(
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
       * Implements both BoatClass and RaceAreaComplete.Class because the document reaches these
       * fields through `...BoatClass` inside `classes`.
       */
      data class Class(
        override val __typename: String,
        override val name: String,
        override val flag: Flag,
        override val boats: List<Boat>
      ) : BoatClass,
          RaceAreaComplete.Class {
        /**
         * Holds the same fields as the area's own Flag but is a separate type. It must also
         * satisfy BoatClass.Flag, which the area-level Flag does not.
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

        companion object {
          fun Class.boatClass(): BoatClass? = this as? BoatClass
        }
      }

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
       * `starts`, `finishes` and `roundings` are nullable, so null and an empty list are separate
       * states. The same is true of `races` and `events` on the area.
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

        data class Start(
          override val __typename: String,
          override val sailNumber: String,
          override val time: ADate?,
          override val recordTime: ADate
        ) : BoatTime,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Start,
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
        ) : BoatTime,
            info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Finish,
            RaceAreaComplete.Race.Finish {
          companion object {
            fun Finish.boatTime(): BoatTime? = this as? BoatTime
          }
        }

        /**
         * Has no `__typename` because the document selects `roundings { mark rounding times {...}
         * }` without it. Adding it here without changing the document would break parsing.
         */
        data class Rounding(
          override val mark: String,
          override val rounding: Int,
          override val times: List<Time>
        ) : info.zenlezo.starterkit.synchronization.apollo.fragment.Race.Rounding,
            RaceAreaComplete.Race.Rounding {
          /**
           * Each time comes from `...BoatTime`. `time` may be null while `recordTime` is always
           * present, and Start and Finish follow the same rule.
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
      }

      /**
       * `requireCompetitorToken` and `requireSpectatorToken` are non-null booleans, and only
       * `buoyZoneCode` may be absent.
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
       * `display` and `remove` are lists of lists of flags, and each inner list is kept as its own
       * group.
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
         * Display and Remove carry the Flag fields through `...Flag`, so either can be passed
         * where a fragment Flag is expected.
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
       * `owner`, `competitor` and `spectator` may be null, while `copilot`, `mark` and `finish`
       * are always present.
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

      companion object {
        /**
         * The cast always succeeds because OnDeleteRaceArea implements RaceAreaComplete. The null
         * branch of `as?` is never taken here, and the same holds for each helper below.
         */
        fun OnDeleteRaceArea.raceAreaComplete(): RaceAreaComplete? = this as? RaceAreaComplete
      }
    }
  }

  companion object {
    /**
     * Returned by id() alongside document(). Keep it paired with OPERATION_DOCUMENT when either
     * changes.
     */
    const val OPERATION_ID: String =
        "5d281de3964602b319b798ea211a1c948da90312425c470b5d07ae186dc16078"

    /**
     * Built anew on every read because it is a getter. The text must select exactly the fields
     * that OnDeleteRaceAreaSubscriptionSelections.__root and the response adapter expect, or
     * parsing fails or fields come back missing. The backslashes stop Kotlin from treating `$id`
     * as a string template, so the variable reaches the server literally. `ID!` makes the `id`
     * argument non-null.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "subscription OnDeleteRaceArea(\$id: ID!) { onDeleteRaceArea(id: \$id) { __typename ...RaceAreaComplete } }  fragment Flag on Flag { name background background2 backgroundCombination text logo foreground custom }  fragment Boat on Boat { boatClass sailNumber altSailNumber helm crew }  fragment BoatClass on BoatClass { name flag { __typename ...Flag } boats { __typename ...Boat } }  fragment Location on Location { lat lon time }  fragment BoatTime on BoatTime { sailNumber time recordTime }  fragment Race on Race { id classes status warning start firstFinish lastFinish starts { __typename ...BoatTime } finishes { __typename ...BoatTime } roundings { mark rounding times { __typename ...BoatTime } } }  fragment Configuration on RaceAreaConfiguration { requireCompetitorToken requireSpectatorToken buoyZoneCode }  fragment Event on Event { id date display { __typename ...Flag } remove { __typename ...Flag } sounds start }  fragment RaceAreaTokensComplete on RaceAreaTokens { owner copilot mark finish competitor spectator }  fragment RaceAreaComplete on RaceArea { id timezone mode status state classes { __typename ...BoatClass } club name flag { __typename ...Flag } created updated location { __typename ...Location } races { __typename ...Race } configuration { __typename ...Configuration } events { __typename ...Event } role tokens { __typename ...RaceAreaTokensComplete } }"

    const val OPERATION_NAME: String = "OnDeleteRaceArea"
  }
}

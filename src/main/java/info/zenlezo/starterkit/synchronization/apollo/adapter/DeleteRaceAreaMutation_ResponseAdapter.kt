/*
 * Converts the JSON response of DeleteRaceAreaMutation into the nested DeleteRaceAreaMutation.Data
 * model classes and writes those classes back to JSON, using one private adapter object for each
 * nested selection. Data reads the single deleteRaceArea field and hands it to DeleteRaceArea.
 * DeleteRaceArea delegates each object-valued field to a nested adapter (Class, Flag,
 * Configuration, Event, Location, Race, Tokens and their children), wrapped with obj(), list() and
 * nullable() to match that field's shape. Each fromJson fills nullable locals as the reader
 * reports indices into RESPONSE_NAMES, then calls the constructor, applying `!!` to the fields the
 * model requires. Each toJson writes the same names in list order, whatever order the input had,
 * and the CustomScalarAdapters instance is passed unchanged down every call.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.DeleteRaceAreaMutation
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.Role
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.FlagBackgroundCombination_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.RaceAreaStatus_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.RaceMode_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.RaceStatus_ResponseAdapter
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.Role_ResponseAdapter
import info.zenlezo.starterkit.synchronization.awsDateTimeAdapter
import info.zenlezo.starterkit.synchronization.awsTimestampAdapter

/**
 * @see DeleteRaceAreaMutation
 */
public object DeleteRaceAreaMutation_ResponseAdapter {
  /**
   * @see DeleteRaceAreaMutation.Data
   */
  public object Data : Adapter<DeleteRaceAreaMutation.Data> {
    /**
     * The position of each entry is the number the when in fromJson matches on. With one entry,
     * only index 0 (deleteRaceArea) is handled, and any other result ends the read.
     */
    public val RESPONSE_NAMES: List<String> = listOf("deleteRaceArea")

    /**
     * Reads only the fields of the top-level data object, not its enclosing braces, so the caller
     * must already have opened that object. If deleteRaceArea is absent or null, the result
     * carries null instead of failing: its adapter is nullable and no `!!` is applied to it.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data {
      var _deleteRaceArea: DeleteRaceAreaMutation.Data.DeleteRaceArea? = null
      // Each pass consumes one field. If a key appears twice, the second assignment overwrites the
      // first, so the last occurrence wins.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() supplies the object braces that DeleteRaceArea.fromJson does not read itself.
          // nullable() lets a JSON null become a null field instead of reaching the inner adapter.
          0 -> _deleteRaceArea =
              DeleteRaceArea.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // No `!!` is used here, so a response whose deleteRaceArea is missing still yields a Data
      // instance, with a null field.
      return DeleteRaceAreaMutation.Data(
        deleteRaceArea = _deleteRaceArea
      )
    }

    /**
     * Writes only the name/value pair and leaves opening and closing the enclosing object to the
     * caller. This mirrors how fromJson expects to be called.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteRaceAreaMutation.Data
    ) {
      writer.name("deleteRaceArea")
      // A null deleteRaceArea is written through nullable() as an explicit JSON null, so the key
      // is present in the output either way.
      DeleteRaceArea.obj().nullable().toJson(writer, customScalarAdapters,
          value.deleteRaceArea)
    }

    /**
     * @see DeleteRaceAreaMutation.Data.DeleteRaceArea
     */
    private object DeleteRaceArea : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea> {
      /**
       * The 18 positions are the branch numbers of the when in fromJson. Inserting or removing a
       * name shifts every later index and requires renumbering those branches. toJson writes the
       * fields in this same order.
       */
      public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "timezone",
        "mode",
        "status",
        "state",
        "classes",
        "club",
        "name",
        "flag",
        "created",
        "updated",
        "location",
        "races",
        "configuration",
        "events",
        "role",
        "tokens"
      )

      /**
       * Collects all 18 fields into locals, then builds the model. Thirteen fields are required: a
       * missing or null one makes its `!!` throw NullPointerException and fails the whole parse.
       * state, races, events, role and tokens may stay null. Input order does not matter: tokens
       * arriving before id still lands each value in its own variable.
       */
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea {
        // Every local starts as null, so the construction step can tell an absent field from one
        // that was read.
        var __typename: String? = null
        var id: String? = null
        var timezone: String? = null
        var mode: RaceMode? = null
        var status: RaceAreaStatus? = null
        var state: String? = null
        var classes: List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Class>? = null
        var club: String? = null
        var name: String? = null
        var flag: DeleteRaceAreaMutation.Data.DeleteRaceArea.Flag? = null
        var created: ADate? = null
        var updated: ADate? = null
        var location: DeleteRaceAreaMutation.Data.DeleteRaceArea.Location? = null
        var races: List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race>? = null
        var configuration: DeleteRaceAreaMutation.Data.DeleteRaceArea.Configuration? = null
        var events: List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Event>? = null
        var role: Role? = null
        var tokens: DeleteRaceAreaMutation.Data.DeleteRaceArea.Tokens? = null
        // Any selectName result without a branch breaks the loop and moves on to construction.
        while(true) {
          when(reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
            // mode and status use their enum adapters without nullable(), which matches the `!!`
            // applied to them below. role, at index 16, is the enum that is wrapped in nullable().
            3 -> mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
            4 -> status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
            // state is the only nullable plain string at this level. NullableStringAdapter turns a
            // JSON null into null.
            5 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // classes is a required array of objects: list() reads the array and obj() reads each
            // element through Class. An empty array [] gives an empty list, which still passes
            // `!!`. A missing classes field leaves the local null and fails at construction.
            6 -> classes =
                Class.obj().list().fromJson(reader, customScalarAdapters)
            7 -> club = StringAdapter.fromJson(reader, customScalarAdapters)
            8 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            // Here Flag resolves to the Flag object declared inside DeleteRaceArea, not the one
            // inside Class. The two have identical field lists but build different model types.
            9 -> flag =
                Flag.obj().fromJson(reader,
                    customScalarAdapters)
            // created and updated use awsTimestampAdapter. Location.time, firstFinish, lastFinish
            // and the start, finish and rounding times use awsDateTimeAdapter. Both adapters
            // produce ADate, and toJson pairs each field with the same adapter it is read with.
            10 -> created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            11 -> updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            // location is a required single object, so a response without it fails at construction
            // even though every other field was read.
            12 -> location =
                Location.obj().fromJson(reader,
                    customScalarAdapters)
            // races and events add nullable() outside list(), so the whole array may be null.
            // Their elements are still required objects.
            13 -> races =
                Race.obj().list().nullable().fromJson(reader, customScalarAdapters)
            14 -> configuration =
                Configuration.obj().fromJson(reader,
                    customScalarAdapters)
            // Event elements are parsed by the Event adapter, which in turn reads nested arrays of
            // Display and Remove objects.
            15 -> events =
                Event.obj().list().nullable().fromJson(reader, customScalarAdapters)
            // role is the only enum at this level wrapped in nullable(), so a null role yields a
            // null field instead of an error.
            16 -> role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            // tokens is an optional object: null or absent gives a null field, while a present
            // object must satisfy the required fields checked in Tokens.fromJson.
            17 -> tokens =
                Tokens.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Arguments are passed by name, so their order follows the constructor rather than the
        // input. The `!!` checks run here, after the whole object has been consumed, so a missing
        // required field is reported only at this point.
        return DeleteRaceAreaMutation.Data.DeleteRaceArea(
          __typename = __typename!!,
          id = id!!,
          timezone = timezone!!,
          mode = mode!!,
          status = status!!,
          state = state,
          classes = classes!!,
          club = club!!,
          name = name!!,
          flag = flag!!,
          created = created!!,
          updated = updated!!,
          location = location!!,
          races = races,
          configuration = configuration!!,
          events = events,
          role = role,
          tokens = tokens
        )
      }

      /**
       * Mirrors fromJson field by field in RESPONSE_NAMES order, writing each name followed by its
       * value. Optional fields that are null are written as explicit nulls, so the output always
       * contains all 18 keys.
       */
      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea
      ) {
        writer.name("__typename")
        // The required strings are written with the non-null StringAdapter, which matches their
        // non-null types in the model.
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("timezone")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
        writer.name("mode")
        RaceMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.mode)
        writer.name("status")
        RaceAreaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("state")
        // A null state is written as a JSON null, not omitted.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("classes")
        // classes has no nullable() wrapper, unlike races and events, which matches its non-null
        // list type.
        Class.obj().list().toJson(writer, customScalarAdapters, value.classes)
        writer.name("club")
        StringAdapter.toJson(writer, customScalarAdapters, value.club)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("flag")
        // Uses the same DeleteRaceArea.Flag adapter as reading, so a value that is written and
        // then read again maps back to the same model type.
        Flag.obj().toJson(writer,
            customScalarAdapters, value.flag)
        writer.name("created")
        // created and updated are written with awsTimestampAdapter, the same adapter used in
        // fromJson. Swapping in awsDateTimeAdapter would change the adapter used for these fields
        // on output.
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)
        writer.name("updated")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)
        writer.name("location")
        Location.obj().toJson(writer,
            customScalarAdapters, value.location)
        writer.name("races")
        // A null races list is written as JSON null. An empty list is written as an empty array,
        // so the two stay distinguishable.
        Race.obj().list().nullable().toJson(writer, customScalarAdapters, value.races)
        writer.name("configuration")
        Configuration.obj().toJson(writer,
            customScalarAdapters, value.configuration)
        writer.name("events")
        // The nesting of obj(), list() and nullable() here must match the chain in fromJson for
        // events to round-trip.
        Event.obj().list().nullable().toJson(writer, customScalarAdapters, value.events)
        writer.name("role")
        // role is written through the nullable wrapper, so a null role becomes an explicit JSON
        // null.
        Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)
        writer.name("tokens")
        Tokens.obj().nullable().toJson(writer,
            customScalarAdapters, value.tokens)
      }

      /**
       * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Class
       */
      private object Class : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Class> {
        /**
         * Index 0 to 3 map onto the when branches in Class.fromJson, and toJson writes the four
         * fields in this order.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "name",
          "flag",
          "boats"
        )

        /**
         * Reads one element of the classes array. All four fields are required, so a class lacking
         * flag or boats fails through `!!`. An empty boats array is accepted and gives an empty
         * list.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Class {
          var __typename: String? = null
          var name: String? = null
          var flag: DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Flag? = null
          var boats: List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Boat>? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              // Flag here resolves to the object declared inside Class, which builds
              // DeleteRaceArea.Class.Flag rather than the race area's own Flag type.
              2 -> flag =
                  Flag.obj().fromJson(reader,
                      customScalarAdapters)
              // boats is a non-null array of Boat objects read element by element through obj(),
              // with no nullable() around the list.
              3 -> boats =
                  Boat.obj().list().fromJson(reader,
                      customScalarAdapters)
              else -> break
            }
          }
          // Every field is non-null in the result, so a Class instance never carries a missing
          // flag or boats list.
          return DeleteRaceAreaMutation.Data.DeleteRaceArea.Class(
            __typename = __typename!!,
            name = name!!,
            flag = flag!!,
            boats = boats!!
          )
        }

        /**
         * Writes the four Class fields in list order. The enclosing braces come from the obj()
         * wrapper used by DeleteRaceArea.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Class
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("flag")
          Flag.obj().toJson(writer,
              customScalarAdapters, value.flag)
          writer.name("boats")
          // boats is written as a JSON array even when empty, because there is no nullable()
          // wrapper to emit null.
          Boat.obj().list().toJson(writer,
              customScalarAdapters, value.boats)
        }

        /**
         * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Boat
         */
        private object Boat : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Boat> {
          /**
           * Six names for one boat entry. Their positions drive the when branches in
           * Boat.fromJson.
           */
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "boatClass",
            "sailNumber",
            "altSailNumber",
            "helm",
            "crew"
          )

          /**
           * Reads one boat. __typename, boatClass and sailNumber are required, while
           * altSailNumber, helm and crew may be null or absent and stay null. For example, an
           * object with only __typename, boatClass and sailNumber yields helm, crew and
           * altSailNumber all null, without error.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Boat {
            var __typename: String? = null
            var boatClass: String? = null
            var sailNumber: String? = null
            var altSailNumber: String? = null
            var helm: String? = null
            var crew: String? = null
            while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> boatClass = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                // altSailNumber uses the nullable string adapter, unlike sailNumber, so only the
                // primary sail number is enforced.
                3 -> altSailNumber =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // The three optional strings pass through without `!!`, so null and absent inputs give
            // the same result.
            return DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Boat(
              __typename = __typename!!,
              boatClass = boatClass!!,
              sailNumber = sailNumber!!,
              altSailNumber = altSailNumber,
              helm = helm,
              crew = crew
            )
          }

          /**
           * Writes all six fields. The three optional strings become explicit nulls when unset, so
           * absent inputs come back out as null-valued keys.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Boat
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("boatClass")
            StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("altSailNumber")
            // NullableStringAdapter writes null for an unset altSailNumber, matching how it was
            // read.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.altSailNumber)
            writer.name("helm")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.helm)
            writer.name("crew")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.crew)
          }
        }

        /**
         * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Flag
         */
        private object Flag : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Flag> {
          /**
           * The same nine names appear in the race area's Flag and in the event Display and Remove
           * adapters. Each list is a separate copy, so editing one does not change the others.
           */
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "name",
            "background",
            "background2",
            "backgroundCombination",
            "text",
            "logo",
            "foreground",
            "custom"
          )

          /**
           * Only __typename and name are required, and the seven style fields may be null.
           * backgroundCombination goes through the enum adapter wrapped in nullable(), and custom
           * through NullableBooleanAdapter, so a JSON null gives null rather than false.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Flag {
            var __typename: String? = null
            var name: String? = null
            var background: String? = null
            var background2: String? = null
            var backgroundCombination: FlagBackgroundCombination? = null
            var text: String? = null
            var logo: String? = null
            var foreground: String? = null
            var custom: Boolean? = null
            while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The enum adapter is wrapped in nullable() here, so a null combination does not
                // reach FlagBackgroundCombination_ResponseAdapter.
                4 -> backgroundCombination =
                    FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader,
                        customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // custom stays null when absent; there is no default of false.
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Only __typename and name carry `!!`, so a flag object holding just those two fields
            // is enough to build the model.
            return DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Flag(
              __typename = __typename!!,
              name = name!!,
              background = background,
              background2 = background2,
              backgroundCombination = backgroundCombination,
              text = text,
              logo = logo,
              foreground = foreground,
              custom = custom
            )
          }

          /**
           * Writes the nine Flag fields in list order. Null optional values are written as
           * explicit JSON nulls.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Class.Flag
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("background")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)
            writer.name("background2")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)
            writer.name("backgroundCombination")
            // Uses the same nullable enum wrapper as reading, so a null backgroundCombination is
            // written as JSON null.
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer,
                customScalarAdapters, value.backgroundCombination)
            writer.name("text")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("logo")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)
            writer.name("foreground")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.foreground)
            writer.name("custom")
            // NullableBooleanAdapter writes null, true or false exactly as stored.
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
          }
        }
      }

      /**
       * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Configuration
       */
      private object Configuration :
          Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Configuration> {
        /**
         * Four names for the configuration object, indexed 0 to 3 in the when of fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "requireCompetitorToken",
          "requireSpectatorToken",
          "buoyZoneCode"
        )

        /**
         * Both token flags are required Booleans read with the non-null BooleanAdapter, so an
         * object lacking either fails at `!!`. buoyZoneCode is the only optional field.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Configuration {
          var __typename: String? = null
          var requireCompetitorToken: Boolean? = null
          var requireSpectatorToken: Boolean? = null
          var buoyZoneCode: String? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // BooleanAdapter is used without nullable(), so requireCompetitorToken is expected
              // to be a JSON boolean.
              1 -> requireCompetitorToken = BooleanAdapter.fromJson(reader,
                  customScalarAdapters)
              2 -> requireSpectatorToken = BooleanAdapter.fromJson(reader,
                  customScalarAdapters)
              // buoyZoneCode may be null or absent and then stays null.
              3 -> buoyZoneCode =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The two flags are unwrapped with `!!`, so the model always holds concrete true or
          // false values for them.
          return DeleteRaceAreaMutation.Data.DeleteRaceArea.Configuration(
            __typename = __typename!!,
            requireCompetitorToken = requireCompetitorToken!!,
            requireSpectatorToken = requireSpectatorToken!!,
            buoyZoneCode = buoyZoneCode
          )
        }

        /**
         * Writes the configuration fields in list order, with a null buoyZoneCode written as JSON
         * null.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Configuration
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("requireCompetitorToken")
          // Both flags are written with the non-null BooleanAdapter, matching their non-null model
          // types.
          BooleanAdapter.toJson(writer, customScalarAdapters, value.requireCompetitorToken)
          writer.name("requireSpectatorToken")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.requireSpectatorToken)
          writer.name("buoyZoneCode")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.buoyZoneCode)
        }
      }

      /**
       * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Event
       */
      private object Event : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Event> {
        /**
         * Seven names per event. Their positions are the when branch numbers in Event.fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "id",
          "date",
          "display",
          "remove",
          "sounds",
          "start"
        )

        /**
         * Reads one event. display and remove are arrays of arrays of objects, read with
         * list().list() around obj(), so [[a, b], []] becomes a list of two inner lists holding
         * two and zero elements. Neither level is nullable, so both fields must be present. sounds
         * is the only optional field.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Event {
          var __typename: String? = null
          var id: String? = null
          var date: ADate? = null
          var display: List<List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Display>>? = null
          var remove: List<List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Remove>>? = null
          var sounds: String? = null
          var start: Boolean? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // date uses awsTimestampAdapter, the same adapter as the race area's created and
              // updated fields.
              2 -> date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
              // The outer list() reads the outer array, the inner list() reads each inner array,
              // and obj() reads each element through Display.
              3 -> display =
                  Display.obj().list().list().fromJson(reader,
                      customScalarAdapters)
              // remove has the same nested shape as display but builds Remove elements.
              4 -> remove =
                  Remove.obj().list().list().fromJson(reader,
                      customScalarAdapters)
              5 -> sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // start is a required Boolean, so an event without it fails at `!!`.
              6 -> start = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // sounds is passed without `!!`, so an event may omit it. All other fields are required.
          return DeleteRaceAreaMutation.Data.DeleteRaceArea.Event(
            __typename = __typename!!,
            id = id!!,
            date = date!!,
            display = display!!,
            remove = remove!!,
            sounds = sounds,
            start = start!!
          )
        }

        /**
         * Writes the event fields in list order, with the nested arrays produced by the same
         * adapter chains used for reading.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Event
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("date")
          awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)
          writer.name("display")
          // The two list() calls must stay in the same order and count as in fromJson; otherwise
          // the written nesting depth would not match the List<List<...>> model.
          Display.obj().list().list().toJson(writer,
              customScalarAdapters, value.display)
          writer.name("remove")
          Remove.obj().list().list().toJson(writer,
              customScalarAdapters, value.remove)
          writer.name("sounds")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)
          writer.name("start")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
        }

        /**
         * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Display
         */
        private object Display : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Display> {
          /**
           * The same nine names as the flag adapters. Positions map to the when branches in
           * Display.fromJson.
           */
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "name",
            "background",
            "background2",
            "backgroundCombination",
            "text",
            "logo",
            "foreground",
            "custom"
          )

          /**
           * Reads one element of an inner display array. Only __typename and name are required.
           * The style fields and custom may be null, with custom staying null rather than
           * defaulting to false.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Display {
            var __typename: String? = null
            var name: String? = null
            var background: String? = null
            var background2: String? = null
            var backgroundCombination: FlagBackgroundCombination? = null
            var text: String? = null
            var logo: String? = null
            var foreground: String? = null
            var custom: Boolean? = null
            while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The enum adapter is wrapped in nullable(), so a null backgroundCombination gives
                // a null field.
                4 -> backgroundCombination =
                    FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader,
                        customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Builds Event.Display. Only the first two arguments carry `!!`.
            return DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Display(
              __typename = __typename!!,
              name = name!!,
              background = background,
              background2 = background2,
              backgroundCombination = backgroundCombination,
              text = text,
              logo = logo,
              foreground = foreground,
              custom = custom
            )
          }

          /**
           * Writes the Display fields in list order. Unset optional values become explicit JSON
           * nulls.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Display
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("background")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)
            writer.name("background2")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)
            writer.name("backgroundCombination")
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer,
                customScalarAdapters, value.backgroundCombination)
            writer.name("text")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("logo")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)
            writer.name("foreground")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.foreground)
            writer.name("custom")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
          }
        }

        /**
         * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Remove
         */
        private object Remove : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Remove> {
          /**
           * The same nine names as Display, kept as a separate list for the Remove type.
           */
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "name",
            "background",
            "background2",
            "backgroundCombination",
            "text",
            "logo",
            "foreground",
            "custom"
          )

          /**
           * Same reading steps as Display, but the result type is Event.Remove. Only __typename
           * and name are required, and the other seven fields may be null.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Remove {
            var __typename: String? = null
            var name: String? = null
            var background: String? = null
            var background2: String? = null
            var backgroundCombination: FlagBackgroundCombination? = null
            var text: String? = null
            var logo: String? = null
            var foreground: String? = null
            var custom: Boolean? = null
            while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> backgroundCombination =
                    FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader,
                        customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Builds Event.Remove. A missing __typename or name throws here.
            return DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Remove(
              __typename = __typename!!,
              name = name!!,
              background = background,
              background2 = background2,
              backgroundCombination = backgroundCombination,
              text = text,
              logo = logo,
              foreground = foreground,
              custom = custom
            )
          }

          /**
           * Writes the Remove fields in list order, using the same nullable adapters as reading.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Event.Remove
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("background")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)
            writer.name("background2")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)
            writer.name("backgroundCombination")
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer,
                customScalarAdapters, value.backgroundCombination)
            writer.name("text")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("logo")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)
            writer.name("foreground")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.foreground)
            writer.name("custom")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
          }
        }
      }

      /**
       * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Flag
       */
      private object Flag : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Flag> {
        /**
         * The race area's own flag field list, separate from the Class.Flag copy even though the
         * names are the same.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "name",
          "background",
          "background2",
          "backgroundCombination",
          "text",
          "logo",
          "foreground",
          "custom"
        )

        /**
         * Reads the race area's flag object. __typename and name are required, and the other seven
         * fields may be null. backgroundCombination uses the nullable enum adapter.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Flag {
          var __typename: String? = null
          var name: String? = null
          var background: String? = null
          var background2: String? = null
          var backgroundCombination: FlagBackgroundCombination? = null
          var text: String? = null
          var logo: String? = null
          var foreground: String? = null
          var custom: Boolean? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> background =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> background2 =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> backgroundCombination =
                  FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader,
                      customScalarAdapters)
              5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Builds DeleteRaceArea.Flag, a different model type from Class.Flag, with only the
          // first two fields enforced.
          return DeleteRaceAreaMutation.Data.DeleteRaceArea.Flag(
            __typename = __typename!!,
            name = name!!,
            background = background,
            background2 = background2,
            backgroundCombination = backgroundCombination,
            text = text,
            logo = logo,
            foreground = foreground,
            custom = custom
          )
        }

        /**
         * Writes the race area's flag in list order. Null style fields are written as explicit
         * nulls.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Flag
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("background")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)
          writer.name("background2")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)
          writer.name("backgroundCombination")
          FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer,
              customScalarAdapters, value.backgroundCombination)
          writer.name("text")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
          writer.name("logo")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)
          writer.name("foreground")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.foreground)
          writer.name("custom")
          NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
        }
      }

      /**
       * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Location
       */
      private object Location : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Location> {
        /**
         * Four names for a location, indexed 0 to 3.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "lat",
          "lon",
          "time"
        )

        /**
         * All four fields are required. lat and lon are read by DoubleAdapter, and time by
         * awsDateTimeAdapter, unlike created and updated, which use the timestamp adapter.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Location {
          var __typename: String? = null
          var lat: Double? = null
          var lon: Double? = null
          var time: ADate? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // DoubleAdapter is used without nullable(), so a null latitude is not accepted as a
              // null field.
              1 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
              2 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
              3 -> time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The location model holds only non-null values, so any missing coordinate or time fails
          // here with NullPointerException.
          return DeleteRaceAreaMutation.Data.DeleteRaceArea.Location(
            __typename = __typename!!,
            lat = lat!!,
            lon = lon!!,
            time = time!!
          )
        }

        /**
         * Writes the location in list order, with time written through the same awsDateTimeAdapter
         * used for reading.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Location
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("lat")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
          writer.name("lon")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
          writer.name("time")
          awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
        }
      }

      /**
       * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Race
       */
      private object Race : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race> {
        /**
         * Eleven names per race. Their positions drive the when branches in Race.fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "id",
          "classes",
          "status",
          "warning",
          "start",
          "firstFinish",
          "lastFinish",
          "starts",
          "finishes",
          "roundings"
        )

        /**
         * Reads one race. Only __typename, id, classes and status are required, and classes is a
         * list of plain strings read by StringAdapter.list(), not of objects. The four time points
         * and the three result lists may be null. warning and start use awsTimestampAdapter, while
         * firstFinish and lastFinish use awsDateTimeAdapter.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Race {
          var __typename: String? = null
          var id: String? = null
          var classes: List<String>? = null
          var status: RaceStatus? = null
          var warning: ADate? = null
          var start: ADate? = null
          var firstFinish: ADate? = null
          var lastFinish: ADate? = null
          var starts: List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Start>? = null
          var finishes: List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Finish>? = null
          var roundings: List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding>? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // list() over StringAdapter gives List<String>. An empty array is allowed and passes
              // `!!`.
              2 -> classes =
                  StringAdapter.list().fromJson(reader, customScalarAdapters)
              3 -> status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
              // nullable() comes after the scalar adapter, so a null warning yields null without
              // invoking awsTimestampAdapter.
              4 -> warning =
                  awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> start =
                  awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              // firstFinish and lastFinish use awsDateTimeAdapter, unlike warning and start just
              // above.
              6 -> firstFinish =
                  awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              7 -> lastFinish =
                  awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              // starts, finishes and roundings can each be null as a whole, while their elements
              // are required objects.
              8 -> starts =
                  Start.obj().list().nullable().fromJson(reader, customScalarAdapters)
              9 -> finishes =
                  Finish.obj().list().nullable().fromJson(reader, customScalarAdapters)
              10 -> roundings =
                  Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Only four fields are unwrapped with `!!`, so a race that has not started or finished
          // can be built with null times and lists.
          return DeleteRaceAreaMutation.Data.DeleteRaceArea.Race(
            __typename = __typename!!,
            id = id!!,
            classes = classes!!,
            status = status!!,
            warning = warning,
            start = start,
            firstFinish = firstFinish,
            lastFinish = lastFinish,
            starts = starts,
            finishes = finishes,
            roundings = roundings
          )
        }

        /**
         * Writes the race fields in list order, with each time field paired with the same scalar
         * adapter used in fromJson.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Race
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("classes")
          // classes is written as a plain string array without a nullable wrapper.
          StringAdapter.list().toJson(writer, customScalarAdapters, value.classes)
          writer.name("status")
          RaceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
          writer.name("warning")
          awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.warning)
          writer.name("start")
          awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.start)
          writer.name("firstFinish")
          // firstFinish and lastFinish go through awsDateTimeAdapter on output as well as input.
          awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters,
              value.firstFinish)
          writer.name("lastFinish")
          awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters,
              value.lastFinish)
          writer.name("starts")
          // A null starts list is written as JSON null, and an empty one as [].
          Start.obj().list().nullable().toJson(writer, customScalarAdapters, value.starts)
          writer.name("finishes")
          Finish.obj().list().nullable().toJson(writer, customScalarAdapters, value.finishes)
          writer.name("roundings")
          Rounding.obj().list().nullable().toJson(writer, customScalarAdapters, value.roundings)
        }

        /**
         * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Start
         */
        private object Start : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Start> {
          /**
           * Four names for a start record, indexed 0 to 3.
           */
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "sailNumber",
            "time",
            "recordTime"
          )

          /**
           * time may be null, but recordTime is required. Both use awsDateTimeAdapter, with the
           * nullable variant only for time. A start entry with a null time and a set recordTime is
           * therefore accepted.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Start {
            var __typename: String? = null
            var sailNumber: String? = null
            var time: ADate? = null
            var recordTime: ADate? = null
            while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> time =
                    awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // recordTime is unwrapped with `!!`, while time passes through as given.
            return DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Start(
              __typename = __typename!!,
              sailNumber = sailNumber!!,
              time = time,
              recordTime = recordTime!!
            )
          }

          /**
           * Writes the start record, with a null time written as JSON null through the nullable
           * wrapper.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Start
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("time")
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)
            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }
        }

        /**
         * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Finish
         */
        private object Finish : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Finish> {
          /**
           * The same four names as Start, kept as a separate list for Finish.
           */
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "sailNumber",
            "time",
            "recordTime"
          )

          /**
           * Same rules as Start: sailNumber and recordTime are required, and time may be null. The
           * result is a Race.Finish.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Finish {
            var __typename: String? = null
            var sailNumber: String? = null
            var time: ADate? = null
            var recordTime: ADate? = null
            while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> time =
                    awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // A finish without recordTime fails here even if its time is present.
            return DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Finish(
              __typename = __typename!!,
              sailNumber = sailNumber!!,
              time = time,
              recordTime = recordTime!!
            )
          }

          /**
           * Writes the finish record in list order, matching the adapters used for reading.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Finish
          ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("time")
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)
            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }
        }

        /**
         * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding
         */
        private object Rounding : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding> {
          /**
           * Unlike the other lists in this file, this one has no __typename entry. mark is at
           * index 0, and the constructor takes no __typename.
           */
          public val RESPONSE_NAMES: List<String> = listOf(
            "mark",
            "rounding",
            "times"
          )

          /**
           * mark, rounding and times are all required, and rounding is read as an Int by
           * IntAdapter. times is a non-null list of Time objects, so [] is accepted as empty, but
           * an absent times field fails at `!!`.
           */
          public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding {
            var mark: String? = null
            var rounding: Int? = null
            var times: List<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding.Time>? = null
            while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                // Each element of times is read through the Time adapter wrapped by obj(), and the
                // list itself is not nullable.
                2 -> times =
                    Time.obj().list().fromJson(reader,
                        customScalarAdapters)
                else -> break
              }
            }
            // All three fields carry `!!`, so every rounding holds a mark, a number and a list.
            return DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding(
              mark = mark!!,
              rounding = rounding!!,
              times = times!!
            )
          }

          /**
           * Writes no __typename, matching the field list, so the output object has exactly these
           * three keys.
           */
          public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding
          ) {
            writer.name("mark")
            StringAdapter.toJson(writer, customScalarAdapters, value.mark)
            writer.name("rounding")
            IntAdapter.toJson(writer, customScalarAdapters, value.rounding)
            writer.name("times")
            Time.obj().list().toJson(writer,
                customScalarAdapters, value.times)
          }

          /**
           * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding.Time
           */
          private object Time :
              Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding.Time> {
            /**
             * Four names for one timing entry within a rounding, the same set used by Start and
             * Finish.
             */
            public val RESPONSE_NAMES: List<String> = listOf(
              "__typename",
              "sailNumber",
              "time",
              "recordTime"
            )

            /**
             * time may be null, while sailNumber and recordTime are required. Both time fields use
             * awsDateTimeAdapter.
             */
            public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding.Time {
              var __typename: String? = null
              var sailNumber: String? = null
              var time: ADate? = null
              var recordTime: ADate? = null
              while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                  2 -> time =
                      awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                  3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // Builds Rounding.Time, with a null time passed through as given.
              return DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding.Time(
                __typename = __typename!!,
                sailNumber = sailNumber!!,
                time = time,
                recordTime = recordTime!!
              )
            }

            /**
             * Writes the timing entry in list order, with time written as JSON null when unset.
             */
            public override fun toJson(
              writer: JsonWriter,
              customScalarAdapters: CustomScalarAdapters,
              `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Race.Rounding.Time
            ) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("sailNumber")
              StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
              writer.name("time")
              awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)
              writer.name("recordTime")
              awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
            }
          }
        }
      }

      /**
       * @see DeleteRaceAreaMutation.Data.DeleteRaceArea.Tokens
       */
      private object Tokens : Adapter<DeleteRaceAreaMutation.Data.DeleteRaceArea.Tokens> {
        /**
         * Seven names for the tokens object, indexed 0 to 6.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "owner",
          "copilot",
          "mark",
          "finish",
          "competitor",
          "spectator"
        )

        /**
         * Of the six token strings, copilot, mark and finish are required and read with
         * StringAdapter, while owner, competitor and spectator use NullableStringAdapter and may
         * be null. For example, an object with owner set to null and no spectator key still
         * parses, with both fields null.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRaceAreaMutation.Data.DeleteRaceArea.Tokens {
          var __typename: String? = null
          var owner: String? = null
          var copilot: String? = null
          var mark: String? = null
          var finish: String? = null
          var competitor: String? = null
          var spectator: String? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // copilot uses the non-null StringAdapter, unlike owner just above.
              2 -> copilot = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> finish = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> competitor =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> spectator =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Only __typename, copilot, mark and finish are unwrapped with `!!`. The other three
          // strings pass through as possibly null.
          return DeleteRaceAreaMutation.Data.DeleteRaceArea.Tokens(
            __typename = __typename!!,
            owner = owner,
            copilot = copilot!!,
            mark = mark!!,
            finish = finish!!,
            competitor = competitor,
            spectator = spectator
          )
        }

        /**
         * Writes the token fields in list order. Each null optional string is written as an
         * explicit JSON null.
         */
        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: DeleteRaceAreaMutation.Data.DeleteRaceArea.Tokens
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("owner")
          // owner is written through NullableStringAdapter, so an unset owner appears as a
          // null-valued key.
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner)
          writer.name("copilot")
          StringAdapter.toJson(writer, customScalarAdapters, value.copilot)
          writer.name("mark")
          StringAdapter.toJson(writer, customScalarAdapters, value.mark)
          writer.name("finish")
          StringAdapter.toJson(writer, customScalarAdapters, value.finish)
          writer.name("competitor")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.competitor)
          writer.name("spectator")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.spectator)
        }
      }
    }
  }
}

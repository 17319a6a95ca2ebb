/*
 * Converts the onUpdateRaceArea subscription payload between JSON and the typed
 * OnUpdateRaceAreaSubscription.Data tree, with one Apollo Adapter object for each nested
 * selection. Data reads the single top-level key and hands the race area object to
 * OnUpdateRaceArea. That adapter sends each key, through selectName, to scalar, enum, date or
 * nested object adapters, combined with obj(), list() and nullable() to match the JSON shape.
 * Every fromJson gathers values into local nullable variables in whatever order the keys arrive,
 * then builds the result in one constructor call, where !! enforces the required fields. Every
 * toJson writes all keys back in RESPONSE_NAMES order. The adapters are stateless singletons whose
 * only shared data is their read-only RESPONSE_NAMES lists, so nothing has to be called in any
 * particular order.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.synchronization.apollo.OnUpdateRaceAreaSubscription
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
 * Holds only the nested Data adapter, which callers reach as
 * OnUpdateRaceAreaSubscription_ResponseAdapter.Data; every deeper adapter is private and is
 * reached only through Data.
 */
@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
object OnUpdateRaceAreaSubscription_ResponseAdapter {
  /**
   * Adapter for the root data object. Neither method opens or closes a JSON object itself, so
   * fromJson must be given a reader already inside the data object, and toJson a writer inside an
   * open object.
   */
  @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
  object Data: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data> {
    /**
     * Entry i of this list is what selectName returns for that key, and the when branches switch
     * on it. This adapter has only index 0, so every other return value ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>(
      "onUpdateRaceArea",
    )

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        OnUpdateRaceAreaSubscription.Data {
      // Starts as null and carries no !! below, so a payload whose onUpdateRaceArea key is missing
      // or JSON null builds Data(onUpdateRaceArea = null) instead of failing.
      var _onUpdateRaceArea: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea? = null
      while (true) {
        // selectName compares the next key with RESPONSE_NAMES and returns its position. Any value
        // without a branch breaks the loop, and the result is built from whatever was assigned up
        // to then. If a key repeats, the later value overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter with the begin and end of the JSON object. nullable()
          // turns a JSON null into a Kotlin null before the object adapter ever sees it.
          0 -> _onUpdateRaceArea = OnUpdateRaceArea.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No check runs here because the single field is nullable.
      return OnUpdateRaceAreaSubscription.Data(
        onUpdateRaceArea = _onUpdateRaceArea
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: OnUpdateRaceAreaSubscription.Data) {
      // The key is written on every call, even when the value is null. In that case nullable()
      // emits "onUpdateRaceArea": null instead of leaving the key out.
      writer.name("onUpdateRaceArea")
      OnUpdateRaceArea.obj().nullable().toJson(writer, customScalarAdapters, value.onUpdateRaceArea)
    }

    /**
     * Adapter for the race area object itself. Its private nested adapters (Class, Configuration,
     * Event, Flag, Location, Race and Tokens) each handle one sub-selection, and nothing outside
     * this file can reach them.
     */
    @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
    private object OnUpdateRaceArea: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea> {
      /**
       * Positions here must match the when branches in fromJson. For example, "races" is index 13
       * and branch 13 reads it into _races. Inserting or reordering a name without renumbering the
       * branches would send values into the wrong variables, often with a type failure as the
       * result.
       */
      val RESPONSE_NAMES: List<String> = listOf<String>(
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
        "tokens",
      )

      /**
       * Fills eighteen locals as keys arrive, then builds the value once the loop ends. Fields
       * read with non-nullable adapters are later forced with !!. A payload without, say, "club"
       * therefore fails with a NullPointerException at construction. The other five fields, state,
       * races, events, role and tokens, may be missing or null.
       */
      override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
          customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
          OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea {
        // Each local starts at null, which means "not seen yet". Only the !! in the constructor
        // call turns that into an error, and it does so only for the required fields.
        var _typename: kotlin.String? = null
        var _id: kotlin.String? = null
        var _timezone: kotlin.String? = null
        var _mode: RaceMode? = null
        var _status: RaceAreaStatus? = null
        var _state: kotlin.String? = null
        var _classes: List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class>? = null
        var _club: kotlin.String? = null
        var _name: kotlin.String? = null
        var _flag: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Flag? = null
        var _created: ADate? = null
        var _updated: ADate? = null
        var _location: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Location? = null
        var _races: List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race>? = null
        var _configuration: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Configuration? = null
        var _events: List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event>? = null
        var _role: Role? = null
        var _tokens: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Tokens? = null
        while (true) {
          // The when can reassign any branch more than once. Key order in the JSON does not
          // matter, because selectName maps each key by name to its index.
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _timezone = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
            // Enum fields go through the generated enum adapters rather than StringAdapter. mode
            // and status are required, while role (branch 16) is wrapped in nullable() and may
            // come back as null.
            3 -> _mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
            4 -> _status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
            // state is the only optional string at this level. NullableStringAdapter accepts JSON
            // null, and _state is passed to the constructor without !!.
            5 -> _state = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // classes is a required JSON array of Class objects: list() walks the array and obj()
            // handles each element's braces. An empty array gives an empty list. Unlike races and
            // events, this chain has no nullable().
            6 -> _classes = Class.obj().list().fromJson(reader, customScalarAdapters)
            7 -> _club = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
            8 -> _name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
            // flag is required and has no nullable(). Inside this adapter the name Flag resolves
            // to the race-area Flag defined further down.
            9 -> _flag = Flag.obj().fromJson(reader, customScalarAdapters)
            // created and updated are decoded by awsTimestampAdapter, which is named directly
            // rather than looked up by type in customScalarAdapters. The customScalarAdapters
            // argument is only passed along.
            10 -> _created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            11 -> _updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            12 -> _location = Location.obj().fromJson(reader, customScalarAdapters)
            // races is list().nullable(): the outer array may be null, which gives races = null.
            // Once the array is present, each element goes through Race.obj() without nullable(),
            // so a null element is not expected.
            13 -> _races = Race.obj().list().nullable().fromJson(reader, customScalarAdapters)
            14 -> _configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
            // events follows the same nullable-list, non-nullable-element shape as races.
            15 -> _events = Event.obj().list().nullable().fromJson(reader, customScalarAdapters)
            16 -> _role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            // tokens may be entirely null. When the object is present, its own required fields
            // still apply inside the Tokens adapter.
            17 -> _tokens = Tokens.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Required fields are enforced here: each !! throws if its key never arrived or was
        // skipped. For example, a payload with every key except configuration gets through the
        // loop and then fails on configuration = _configuration!!.
        return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea(
          __typename = _typename!!,
          id = _id!!,
          timezone = _timezone!!,
          mode = _mode!!,
          status = _status!!,
          state = _state,
          classes = _classes!!,
          club = _club!!,
          name = _name!!,
          flag = _flag!!,
          created = _created!!,
          updated = _updated!!,
          location = _location!!,
          races = _races,
          configuration = _configuration!!,
          events = _events,
          role = _role,
          tokens = _tokens
        )
      }

      /**
       * Writes all eighteen keys in RESPONSE_NAMES order, whatever order they were read in. Null
       * optional values are written as JSON null rather than omitted. The writer must already be
       * inside an object, which the calling obj() provides.
       */
      override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
          customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
          value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea) {
        // __typename is written back exactly as it was decoded, so a round trip keeps the type
        // name the server sent.
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("timezone")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.timezone)

        writer.name("mode")
        RaceMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.mode)

        writer.name("status")
        RaceAreaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)

        writer.name("state")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

        writer.name("classes")
        // Uses the same Class.obj().list() chain as fromJson. The read and write chains for each
        // key must stay identical, or a round trip would change the value's JSON shape.
        Class.obj().list().toJson(writer, customScalarAdapters, value.classes)

        writer.name("club")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.club)

        writer.name("name")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("flag")
        Flag.obj().toJson(writer, customScalarAdapters, value.flag)

        writer.name("created")
        // The same awsTimestampAdapter that parsed created writes it back, so the wire format of
        // the date is kept through a round trip.
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)

        writer.name("updated")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)

        writer.name("location")
        Location.obj().toJson(writer, customScalarAdapters, value.location)

        writer.name("races")
        // Writes either a JSON array or null, matching the nullable read of races.
        Race.obj().list().nullable().toJson(writer, customScalarAdapters, value.races)

        writer.name("configuration")
        Configuration.obj().toJson(writer, customScalarAdapters, value.configuration)

        writer.name("events")
        Event.obj().list().nullable().toJson(writer, customScalarAdapters, value.events)

        writer.name("role")
        Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)

        writer.name("tokens")
        Tokens.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
      }

      /**
       * Adapter for each element of the classes array. It has its own nested Flag and Boat. Inside
       * Class, the name Flag resolves to Class.Flag rather than the race-area Flag further down,
       * because Kotlin resolves a name in the innermost enclosing object first.
       */
      @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
      private object Class: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class> {
        /**
         * Four keys, read by branches 0 to 3. All four are required by the constructor call below.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>(
          "__typename",
          "name",
          "flag",
          "boats",
        )

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
            OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class {
          var _typename: kotlin.String? = null
          var _name: kotlin.String? = null
          var _flag: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Flag? = null
          var _boats: List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Boat>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              // Reads the class's own flag through the nested Class.Flag adapter. The Kotlin type
              // OnUpdateRaceArea.Class.Flag differs from the race-area flag type, even though the
              // JSON layout is the same.
              2 -> _flag = Flag.obj().fromJson(reader, customScalarAdapters)
              // boats must be present and not null, but an empty JSON array still passes _boats!!
              // because the list itself exists.
              3 -> _boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A class entry without a flag fails here, even though every Flag field except
          // __typename and name may be null.
          return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class(
            __typename = _typename!!,
            name = _name!!,
            flag = _flag!!,
            boats = _boats!!
          )
        }

        /**
         * Writes the four keys in list order. flag and boats are nested through obj() so each is
         * written as its own JSON object or array.
         */
        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class) {
          writer.name("__typename")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("name")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)

          writer.name("flag")
          Flag.obj().toJson(writer, customScalarAdapters, value.flag)

          writer.name("boats")
          Boat.obj().list().toJson(writer, customScalarAdapters, value.boats)
        }

        /**
         * Adapter for a boat inside a class. boatClass and sailNumber are required strings, while
         * altSailNumber, helm and crew are read with NullableStringAdapter and may be null.
         */
        @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
        private object Boat: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Boat> {
          /**
           * Six keys. Indexes 0 to 2 are required and 3 to 5 are optional.
           */
          val RESPONSE_NAMES: List<String> = listOf<String>(
            "__typename",
            "boatClass",
            "sailNumber",
            "altSailNumber",
            "helm",
            "crew",
          )

          override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
              OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Boat {
            var _typename: kotlin.String? = null
            var _boatClass: kotlin.String? = null
            var _sailNumber: kotlin.String? = null
            var _altSailNumber: kotlin.String? = null
            var _helm: kotlin.String? = null
            var _crew: kotlin.String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _boatClass = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _sailNumber = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                // The last three string fields accept JSON null and reach the constructor without
                // !!, so a missing key and an explicit null both give null.
                3 -> _altSailNumber = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _helm = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _crew = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Only __typename, boatClass and sailNumber are forced here. A boat with no sailNumber
            // fails even if every optional field is set.
            return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Boat(
              __typename = _typename!!,
              boatClass = _boatClass!!,
              sailNumber = _sailNumber!!,
              altSailNumber = _altSailNumber,
              helm = _helm,
              crew = _crew
            )
          }

          /**
           * Null optional strings are written as JSON null, so a decoded Boat without a helm
           * serialises with "helm": null instead of dropping the key.
           */
          override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
              value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Boat) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("boatClass")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)

            writer.name("sailNumber")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)

            writer.name("altSailNumber")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.altSailNumber)

            writer.name("helm")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.helm)

            writer.name("crew")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.crew)
          }
        }

        /**
         * Has the same nine-key layout as Event.Display, Event.Remove and the race-area Flag, but
         * each of the four targets a different Kotlin type. A change to the flag selection has to
         * be repeated in all four adapters.
         */
        @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
        private object Flag: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Flag> {
          /**
           * Only __typename and name, at indexes 0 and 1, are required. Indexes 2 to 8 are all
           * read with nullable adapters.
           */
          val RESPONSE_NAMES: List<String> = listOf<String>(
            "__typename",
            "name",
            "background",
            "background2",
            "backgroundCombination",
            "text",
            "logo",
            "foreground",
            "custom",
          )

          override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
              OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Flag {
            var _typename: kotlin.String? = null
            var _name: kotlin.String? = null
            var _background: kotlin.String? = null
            var _background2: kotlin.String? = null
            var _backgroundCombination: FlagBackgroundCombination? = null
            var _text: kotlin.String? = null
            var _logo: kotlin.String? = null
            var _foreground: kotlin.String? = null
            var _custom: kotlin.Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _background = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _background2 = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // backgroundCombination is an enum wrapped in nullable(), so a JSON null becomes
                // null instead of reaching FlagBackgroundCombination_ResponseAdapter.
                4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> _text = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _logo = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _foreground = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // custom is a nullable Boolean with three states, true, false and null.
                // NullableBooleanAdapter keeps all three through toJson.
                8 -> _custom = com.apollographql.apollo3.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Only name and __typename are checked. All seven display attributes pass through as
            // read, null included.
            return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Flag(
              __typename = _typename!!,
              name = _name!!,
              background = _background,
              background2 = _background2,
              backgroundCombination = _backgroundCombination,
              text = _text,
              logo = _logo,
              foreground = _foreground,
              custom = _custom
            )
          }

          /**
           * Writes all nine keys, with nulls as JSON null, in the same order the RESPONSE_NAMES
           * list gives.
           */
          override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
              value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Class.Flag) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("name")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("background")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)

            writer.name("background2")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)

            writer.name("backgroundCombination")
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundCombination)

            writer.name("text")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

            writer.name("logo")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)

            writer.name("foreground")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.foreground)

            writer.name("custom")
            com.apollographql.apollo3.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
          }
        }
      }

      /**
       * Adapter for the required configuration object. The two token flags use BooleanAdapter and
       * are forced with !!, so each must arrive as a JSON true or false. buoyZoneCode may be null.
       */
      @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
      private object Configuration: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Configuration> {
        val RESPONSE_NAMES: List<String> = listOf<String>(
          "__typename",
          "requireCompetitorToken",
          "requireSpectatorToken",
          "buoyZoneCode",
        )

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
            OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Configuration {
          var _typename: kotlin.String? = null
          var _requireCompetitorToken: kotlin.Boolean? = null
          var _requireSpectatorToken: kotlin.Boolean? = null
          var _buoyZoneCode: kotlin.String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              // BooleanAdapter rather than NullableBooleanAdapter: this flag has no null state in
              // the Kotlin model.
              1 -> _requireCompetitorToken = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
              2 -> _requireSpectatorToken = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
              3 -> _buoyZoneCode = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A configuration object that is missing either token flag fails here, even when
          // buoyZoneCode is present.
          return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Configuration(
            __typename = _typename!!,
            requireCompetitorToken = _requireCompetitorToken!!,
            requireSpectatorToken = _requireSpectatorToken!!,
            buoyZoneCode = _buoyZoneCode
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Configuration) {
          writer.name("__typename")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("requireCompetitorToken")
          com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.requireCompetitorToken)

          writer.name("requireSpectatorToken")
          com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.requireSpectatorToken)

          writer.name("buoyZoneCode")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.buoyZoneCode)
        }
      }

      /**
       * Adapter for each element of the nullable events list. display and remove are nested arrays
       * of flag-shaped objects, and id, date and start are required.
       */
      @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
      private object Event: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event> {
        val RESPONSE_NAMES: List<String> = listOf<String>(
          "__typename",
          "id",
          "date",
          "display",
          "remove",
          "sounds",
          "start",
        )

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
            OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event {
          var _typename: kotlin.String? = null
          var _id: kotlin.String? = null
          var _date: ADate? = null
          // Two levels of list: the outer list holds inner lists, and each inner list holds
          // Display values.
          var _display: List<List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Display>>? = null
          var _remove: List<List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Remove>>? = null
          var _sounds: kotlin.String? = null
          var _start: kotlin.Boolean? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
              // list().list() reads an array of arrays. For example, [[{...},{...}],[]] gives a
              // list of two inner lists holding two and zero Display values. Neither level is
              // nullable, and display is also required by !! below.
              3 -> _display = Display.obj().list().list().fromJson(reader, customScalarAdapters)
              // Same array-of-arrays shape as display, built from Remove values. This is also
              // required.
              4 -> _remove = Remove.obj().list().list().fromJson(reader, customScalarAdapters)
              5 -> _sounds = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // start is a required Boolean read with BooleanAdapter. It is the last key, at index
              // 6.
              6 -> _start = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // sounds is the only optional Event field. A missing id, date, display, remove or start
          // makes this call throw.
          return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event(
            __typename = _typename!!,
            id = _id!!,
            date = _date!!,
            display = _display!!,
            remove = _remove!!,
            sounds = _sounds,
            start = _start!!
          )
        }

        /**
         * Writes the seven keys in list order. The nested list chains match those used for
         * reading.
         */
        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event) {
          writer.name("__typename")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("date")
          awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)

          writer.name("display")
          // The write chain matches the read chain exactly, so the array-of-arrays shape is
          // reproduced.
          Display.obj().list().list().toJson(writer, customScalarAdapters, value.display)

          writer.name("remove")
          Remove.obj().list().list().toJson(writer, customScalarAdapters, value.remove)

          writer.name("sounds")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)

          writer.name("start")
          com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
        }

        /**
         * Adapter for one element of an inner display list. It has the same nine keys and required
         * set (__typename and name) as the flag adapters, but builds an Event.Display.
         */
        @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
        private object Display: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Display> {
          val RESPONSE_NAMES: List<String> = listOf<String>(
            "__typename",
            "name",
            "background",
            "background2",
            "backgroundCombination",
            "text",
            "logo",
            "foreground",
            "custom",
          )

          /**
           * Collects the nine flag attributes. Only __typename and name are forced at
           * construction, and the remaining seven may be null.
           */
          override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
              OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Display {
            var _typename: kotlin.String? = null
            var _name: kotlin.String? = null
            var _background: kotlin.String? = null
            var _background2: kotlin.String? = null
            var _backgroundCombination: FlagBackgroundCombination? = null
            var _text: kotlin.String? = null
            var _logo: kotlin.String? = null
            var _foreground: kotlin.String? = null
            var _custom: kotlin.Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _background = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _background2 = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> _text = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _logo = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _foreground = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> _custom = com.apollographql.apollo3.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Display(
              __typename = _typename!!,
              name = _name!!,
              background = _background,
              background2 = _background2,
              backgroundCombination = _backgroundCombination,
              text = _text,
              logo = _logo,
              foreground = _foreground,
              custom = _custom
            )
          }

          /**
           * Writes every key, including null ones, so a display element always has nine entries in
           * the output.
           */
          override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
              value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Display) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("name")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("background")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)

            writer.name("background2")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)

            writer.name("backgroundCombination")
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundCombination)

            writer.name("text")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

            writer.name("logo")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)

            writer.name("foreground")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.foreground)

            writer.name("custom")
            com.apollographql.apollo3.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
          }
        }

        /**
         * Adapter for one element of an inner remove list. Its layout is the same as Display, but
         * it builds an Event.Remove, so the two are not interchangeable at the type level.
         */
        @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
        private object Remove: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Remove> {
          val RESPONSE_NAMES: List<String> = listOf<String>(
            "__typename",
            "name",
            "background",
            "background2",
            "backgroundCombination",
            "text",
            "logo",
            "foreground",
            "custom",
          )

          /**
           * Same decoding as Display. Only __typename and name are required.
           */
          override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
              OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Remove {
            var _typename: kotlin.String? = null
            var _name: kotlin.String? = null
            var _background: kotlin.String? = null
            var _background2: kotlin.String? = null
            var _backgroundCombination: FlagBackgroundCombination? = null
            var _text: kotlin.String? = null
            var _logo: kotlin.String? = null
            var _foreground: kotlin.String? = null
            var _custom: kotlin.Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _background = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _background2 = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> _text = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _logo = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _foreground = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> _custom = com.apollographql.apollo3.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Remove(
              __typename = _typename!!,
              name = _name!!,
              background = _background,
              background2 = _background2,
              backgroundCombination = _backgroundCombination,
              text = _text,
              logo = _logo,
              foreground = _foreground,
              custom = _custom
            )
          }

          /**
           * Writes the nine keys in list order, with nulls written as JSON null.
           */
          override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
              value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Event.Remove) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("name")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("background")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)

            writer.name("background2")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)

            writer.name("backgroundCombination")
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundCombination)

            writer.name("text")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

            writer.name("logo")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)

            writer.name("foreground")
            com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.foreground)

            writer.name("custom")
            com.apollographql.apollo3.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
          }
        }
      }

      /**
       * The race area's own flag, required by OnUpdateRaceArea (branch 9 has no nullable()).
       * Because it is a sibling of Class, Class's nested Flag shadows it inside Class.
       */
      @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
      private object Flag: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Flag> {
        /**
         * Positions 0 and 1 are required and 2 to 8 are optional, the same as the other
         * flag-shaped adapters.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>(
          "__typename",
          "name",
          "background",
          "background2",
          "backgroundCombination",
          "text",
          "logo",
          "foreground",
          "custom",
        )

        /**
         * Decodes into OnUpdateRaceArea.Flag. The nullable adapters let a flag object carry only
         * its name.
         */
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
            OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Flag {
          var _typename: kotlin.String? = null
          var _name: kotlin.String? = null
          var _background: kotlin.String? = null
          var _background2: kotlin.String? = null
          var _backgroundCombination: FlagBackgroundCombination? = null
          var _text: kotlin.String? = null
          var _logo: kotlin.String? = null
          var _foreground: kotlin.String? = null
          var _custom: kotlin.Boolean? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _background = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _background2 = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> _text = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> _logo = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> _foreground = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              8 -> _custom = com.apollographql.apollo3.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Fails only if __typename or name is missing. Every other attribute may stay null.
          return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Flag(
            __typename = _typename!!,
            name = _name!!,
            background = _background,
            background2 = _background2,
            backgroundCombination = _backgroundCombination,
            text = _text,
            logo = _logo,
            foreground = _foreground,
            custom = _custom
          )
        }

        /**
         * Writes all nine keys back. A missing optional attribute becomes an explicit null in the
         * output.
         */
        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Flag) {
          writer.name("__typename")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("name")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)

          writer.name("background")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)

          writer.name("background2")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)

          writer.name("backgroundCombination")
          FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundCombination)

          writer.name("text")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

          writer.name("logo")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)

          writer.name("foreground")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.foreground)

          writer.name("custom")
          com.apollographql.apollo3.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
        }
      }

      /**
       * Adapter for the required location object. lat and lon are required doubles, and time is a
       * required date.
       */
      @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
      private object Location: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Location> {
        /**
         * Four keys, all of them required by the constructor call below.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>(
          "__typename",
          "lat",
          "lon",
          "time",
        )

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
            OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Location {
          var _typename: kotlin.String? = null
          var _lat: kotlin.Double? = null
          var _lon: kotlin.Double? = null
          var _time: ADate? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              // DoubleAdapter has no null handling, and the value is forced with !!, so both
              // coordinates must be JSON numbers.
              1 -> _lat = com.apollographql.apollo3.api.DoubleAdapter.fromJson(reader, customScalarAdapters)
              2 -> _lon = com.apollographql.apollo3.api.DoubleAdapter.fromJson(reader, customScalarAdapters)
              // time uses awsDateTimeAdapter, unlike created and updated, which use
              // awsTimestampAdapter. Both produce ADate, so the Kotlin type does not show which
              // wire format a field uses.
              3 -> _time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Location(
            __typename = _typename!!,
            lat = _lat!!,
            lon = _lon!!,
            time = _time!!
          )
        }

        /**
         * Writes the coordinates with DoubleAdapter and the time with the same date-time adapter
         * used for reading.
         */
        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Location) {
          writer.name("__typename")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("lat")
          com.apollographql.apollo3.api.DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)

          writer.name("lon")
          com.apollographql.apollo3.api.DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)

          writer.name("time")
          awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
        }
      }

      /**
       * Adapter for one race. It has a required status enum, a list of class names, four optional
       * dates and three optional lists of per-boat records.
       */
      @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
      private object Race: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race> {
        /**
         * Eleven keys, read by branches 0 to 10. Only the first four are required.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>(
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
          "roundings",
        )

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
            OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race {
          var _typename: kotlin.String? = null
          var _id: kotlin.String? = null
          var _classes: List<kotlin.String>? = null
          var _status: RaceStatus? = null
          var _warning: ADate? = null
          var _start: ADate? = null
          var _firstFinish: ADate? = null
          var _lastFinish: ADate? = null
          var _starts: List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Start>? = null
          var _finishes: List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Finish>? = null
          var _roundings: List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              // StringAdapter.list() reads an array of plain strings. No obj() is needed because
              // the elements are scalars.
              2 -> _classes = com.apollographql.apollo3.api.StringAdapter.list().fromJson(reader, customScalarAdapters)
              3 -> _status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
              // warning and start use the timestamp adapter, while firstFinish and lastFinish use
              // the date-time adapter, all behind nullable(). Replacing one adapter with the other
              // would change how that field is parsed and written.
              4 -> _warning = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> _start = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              6 -> _firstFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              7 -> _lastFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              // starts, finishes and roundings may each be null as a whole, but their elements go
              // through obj() without nullable().
              8 -> _starts = Start.obj().list().nullable().fromJson(reader, customScalarAdapters)
              9 -> _finishes = Finish.obj().list().nullable().fromJson(reader, customScalarAdapters)
              10 -> _roundings = Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Requires __typename, id, classes and status. Every date and record list is passed on
          // as read, null included.
          return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race(
            __typename = _typename!!,
            id = _id!!,
            classes = _classes!!,
            status = _status!!,
            warning = _warning,
            start = _start,
            firstFinish = _firstFinish,
            lastFinish = _lastFinish,
            starts = _starts,
            finishes = _finishes,
            roundings = _roundings
          )
        }

        /**
         * Writes all eleven keys in list order. Each date goes back through the same adapter that
         * parsed it.
         */
        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race) {
          writer.name("__typename")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("classes")
          com.apollographql.apollo3.api.StringAdapter.list().toJson(writer, customScalarAdapters, value.classes)

          writer.name("status")
          RaceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)

          writer.name("warning")
          awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.warning)

          writer.name("start")
          awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.start)

          writer.name("firstFinish")
          awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.firstFinish)

          writer.name("lastFinish")
          awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastFinish)

          writer.name("starts")
          Start.obj().list().nullable().toJson(writer, customScalarAdapters, value.starts)

          writer.name("finishes")
          Finish.obj().list().nullable().toJson(writer, customScalarAdapters, value.finishes)

          writer.name("roundings")
          Rounding.obj().list().nullable().toJson(writer, customScalarAdapters, value.roundings)
        }

        /**
         * A per-boat finish record. sailNumber and recordTime are required, and time is optional.
         * Its layout is the same as Start and Rounding.Time, but it targets its own Kotlin type.
         */
        @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
        private object Finish: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Finish> {
          /**
           * Four keys. Indexes 0, 1 and 3 are required and index 2 is optional.
           */
          val RESPONSE_NAMES: List<String> = listOf<String>(
            "__typename",
            "sailNumber",
            "time",
            "recordTime",
          )

          override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
              OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Finish {
            var _typename: kotlin.String? = null
            var _sailNumber: kotlin.String? = null
            var _time: ADate? = null
            var _recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _sailNumber = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                // time may be null. recordTime, read next without nullable(), must be present and
                // not null.
                2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // A finish record without recordTime fails here even when time is set.
            return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Finish(
              __typename = _typename!!,
              sailNumber = _sailNumber!!,
              time = _time,
              recordTime = _recordTime!!
            )
          }

          /**
           * Writes time as JSON null when absent, and recordTime through the non-nullable
           * date-time adapter.
           */
          override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
              value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Finish) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("sailNumber")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)

            writer.name("time")
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)

            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }
        }

        /**
         * Adapter for one mark rounding. Unlike every other nested adapter here, its selection has
         * no __typename, so RESPONSE_NAMES starts at mark and the result has no typename field.
         */
        @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
        private object Rounding: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding> {
          /**
           * Three keys. Index 0 is mark, not __typename as in the sibling adapters.
           */
          val RESPONSE_NAMES: List<String> = listOf<String>(
            "mark",
            "rounding",
            "times",
          )

          override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
              OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding {
            var _mark: kotlin.String? = null
            var _rounding: kotlin.Int? = null
            var _times: List<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding.Time>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _mark = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                // rounding is read with IntAdapter and forced with !!, so it must be a JSON number
                // that fits an Int.
                1 -> _rounding = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
                // times is a required array of Time objects. An empty array passes the !! check,
                // but null does not.
                2 -> _times = Time.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // All three fields are required.
            return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding(
              mark = _mark!!,
              rounding = _rounding!!,
              times = _times!!
            )
          }

          /**
           * Writes mark, rounding and times only. No __typename key is emitted for a rounding.
           */
          override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
              value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding) {
            writer.name("mark")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.mark)

            writer.name("rounding")
            com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.rounding)

            writer.name("times")
            Time.obj().list().toJson(writer, customScalarAdapters, value.times)
          }

          /**
           * Adapter for one boat's time at a rounding. It has the same layout as Race.Start and
           * Race.Finish.
           */
          @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
          private object Time: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding.Time> {
            /**
             * Positions match branches 0 to 3 in fromJson below.
             */
            val RESPONSE_NAMES: List<String> = listOf<String>(
              "__typename",
              "sailNumber",
              "time",
              "recordTime",
            )

            /**
             * time is optional and recordTime is required. Both are read with awsDateTimeAdapter.
             */
            override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
                customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
                OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding.Time {
              var _typename: kotlin.String? = null
              var _sailNumber: kotlin.String? = null
              var _time: ADate? = null
              var _recordTime: ADate? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _sailNumber = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                  3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // Missing sailNumber or recordTime throws here. A missing time gives null.
              return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding.Time(
                __typename = _typename!!,
                sailNumber = _sailNumber!!,
                time = _time,
                recordTime = _recordTime!!
              )
            }

            /**
             * Writes the four keys in list order, with time as JSON null when absent.
             */
            override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
                customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
                value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Rounding.Time) {
              writer.name("__typename")
              com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

              writer.name("sailNumber")
              com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)

              writer.name("time")
              awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)

              writer.name("recordTime")
              awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
            }
          }
        }

        /**
         * Adapter for a per-boat start record. It is the same as Finish and Rounding.Time in keys
         * and required fields, but builds Race.Start.
         */
        @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
        private object Start: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Start> {
          /**
           * Positions match branches 0 to 3 in fromJson below.
           */
          val RESPONSE_NAMES: List<String> = listOf<String>(
            "__typename",
            "sailNumber",
            "time",
            "recordTime",
          )

          /**
           * Same decoding as Finish: time goes through nullable(), and recordTime does not.
           */
          override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
              OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Start {
            var _typename: kotlin.String? = null
            var _sailNumber: kotlin.String? = null
            var _time: ADate? = null
            var _recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _sailNumber = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Fails on a missing sailNumber or recordTime.
            return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Start(
              __typename = _typename!!,
              sailNumber = _sailNumber!!,
              time = _time,
              recordTime = _recordTime!!
            )
          }

          /**
           * Writes the four keys back in list order.
           */
          override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
              customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
              value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Race.Start) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("sailNumber")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)

            writer.name("time")
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)

            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }
        }
      }

      /**
       * Adapter for the optional tokens object. owner, competitor and spectator may be null, but
       * copilot, mark and finish are required, so a tokens object that is present must carry all
       * three even though tokens itself may be null.
       */
      @Suppress("EnumEntryName", "RemoveRedundantQualifierName", "unused")
      private object Tokens: com.apollographql.apollo3.api.Adapter<OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Tokens> {
        /**
         * Seven keys. Indexes 2, 3 and 4 are required strings, and 1, 5 and 6 are nullable.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>(
          "__typename",
          "owner",
          "copilot",
          "mark",
          "finish",
          "competitor",
          "spectator",
        )

        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
            OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Tokens {
          var _typename: kotlin.String? = null
          var _owner: kotlin.String? = null
          var _copilot: kotlin.String? = null
          var _mark: kotlin.String? = null
          var _finish: kotlin.String? = null
          var _competitor: kotlin.String? = null
          var _spectator: kotlin.String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              // owner is read with NullableStringAdapter, unlike copilot on the next branch, which
              // uses the non-nullable StringAdapter.
              1 -> _owner = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _copilot = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _mark = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _finish = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _competitor = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> _spectator = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Throws if copilot, mark or finish is missing. The nullable tokens pass through as
          // read.
          return OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Tokens(
            __typename = _typename!!,
            owner = _owner,
            copilot = _copilot!!,
            mark = _mark!!,
            finish = _finish!!,
            competitor = _competitor,
            spectator = _spectator
          )
        }

        /**
         * Writes all seven keys. Null tokens are written as JSON null rather than left out.
         */
        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: OnUpdateRaceAreaSubscription.Data.OnUpdateRaceArea.Tokens) {
          writer.name("__typename")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("owner")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner)

          writer.name("copilot")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.copilot)

          writer.name("mark")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.mark)

          writer.name("finish")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.finish)

          writer.name("competitor")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.competitor)

          writer.name("spectator")
          com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.spectator)
        }
      }
    }
  }
}

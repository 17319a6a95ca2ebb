/*
 * Converts the JSON payload of the updateRaceArea mutation into the nested
 * UpdateRaceAreaMutation.Data model, and writes that model back out as JSON. Each nested JSON
 * object has its own private adapter object. Data hands the "updateRaceArea" member to
 * UpdateRaceArea, which passes classes, flag, location, races, configuration, events and tokens on
 * to their own adapters, so control moves down the tree one object at a time. Each fromJson fills
 * local variables by the index that selectName returns from its RESPONSE_NAMES list, then builds
 * the model and uses !! to insist on the required fields. Each toJson writes the same keys in list
 * order, and the enclosing obj() wrappers, not the adapters, open and close the object braces.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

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
import info.zenlezo.starterkit.synchronization.awsDateTimeAdapter
import info.zenlezo.starterkit.synchronization.awsTimestampAdapter
import info.zenlezo.starterkit.synchronization.apollo.UpdateRaceAreaMutation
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

/**
 * Holds the adapter for the top-level Data. All nested adapters below are private, so they can
 * only be reached through Data.
 */
object UpdateRaceAreaMutation_ResponseAdapter {
  /**
   * Reads and writes the mutation's top-level data object. Neither method opens or closes braces,
   * so the reader or writer must already be positioned inside that object when they are called.
   */
  object Data : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data> {
    /**
     * Holds a single key, so selectName can only return 0 or -1, and the when below needs just one
     * real branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateRaceArea")

    /**
     * Reads members until selectName returns -1. It returns the list index of the next key it
     * recognises, skips any other key together with its value, and gives -1 at the end of the
     * object.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UpdateRaceAreaMutation.Data {
      // Stays null until the key is read. If the key appears twice, the later value replaces the
      // earlier one.
      var updateRaceArea: UpdateRaceAreaMutation.Data.UpdateRaceArea? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested object, lets UpdateRaceArea read its members, then closes it.
          // There is no nullable() wrapper here, so an explicit JSON null for this key is not
          // accepted.
          0 -> updateRaceArea = UpdateRaceArea.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response never contained updateRaceArea, the !! throws NullPointerException instead
      // of returning a Data with a missing race area.
      return UpdateRaceAreaMutation.Data(
        updateRaceArea = updateRaceArea!!
      )
    }

    /**
     * Writes only the member name and its value. The surrounding braces come from whatever wraps
     * this adapter, matching how fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: UpdateRaceAreaMutation.Data) {
      writer.name("updateRaceArea")
      // obj() writes the braces around the race area, and UpdateRaceArea writes the members
      // between them.
      UpdateRaceArea.obj().toJson(writer, customScalarAdapters, value.updateRaceArea)
    }

    /**
     * Maps the race area object, which is the root of the model tree. It has eighteen keys: state,
     * races, events, role and tokens may be null or absent, and the other thirteen are required.
     */
    private object UpdateRaceArea : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea> {
      /**
       * Each key's position is the number used by the when branches in fromJson. For example,
       * "status" sits at index 4, so branch 4 reads it. Inserting or reordering a key without
       * renumbering the branches would send values into the wrong variables.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "timezone", "mode",
          "status", "state", "classes", "club", "name", "flag", "created", "updated", "location",
          "races", "configuration", "events", "role", "tokens")

      /**
       * Members may arrive in any order because each one is routed by its name, not by its
       * position in the stream.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          UpdateRaceAreaMutation.Data.UpdateRaceArea {
        // One nullable local per key. A key that never appears leaves its local null, which the !!
        // in the constructor call then rejects for required fields or passes through for optional
        // ones.
        var __typename: String? = null
        var id: String? = null
        var timezone: String? = null
        var mode: RaceMode? = null
        var status: RaceAreaStatus? = null
        var state: String? = null
        // A non-null list of non-null Class objects. list() reads the JSON array and hands each
        // element to Class through obj().
        var classes: List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Class>? = null
        var club: String? = null
        var name: String? = null
        var flag: UpdateRaceAreaMutation.Data.UpdateRaceArea.Flag? = null
        var created: ADate? = null
        var updated: ADate? = null
        var location: UpdateRaceAreaMutation.Data.UpdateRaceArea.Location? = null
        var races: List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race>? = null
        var configuration: UpdateRaceAreaMutation.Data.UpdateRaceArea.Configuration? = null
        var events: List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Event>? = null
        var role: Role? = null
        var tokens: UpdateRaceAreaMutation.Data.UpdateRaceArea.Tokens? = null
        while (true) {
          // A -1 from selectName means no recognised member is left, so it falls to else and ends
          // the loop. By then the reader sits at the closing brace, ready for obj() to consume it.
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
            // mode and status use their enum adapters without nullable(), so a JSON null for
            // either goes straight to those adapters instead of becoming null here.
            3 -> mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
            4 -> status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
            // NullableStringAdapter turns a JSON null into null. state is therefore null whether
            // it was sent as null or left out.
            5 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            6 -> classes = Class.obj().list().fromJson(reader, customScalarAdapters)
            7 -> club = StringAdapter.fromJson(reader, customScalarAdapters)
            8 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            9 -> flag = Flag.obj().fromJson(reader, customScalarAdapters)
            // created and updated use awsTimestampAdapter, which is referenced directly rather
            // than looked up in customScalarAdapters; that argument is only passed along.
            // Location.time uses awsDateTimeAdapter instead, so date fields do not all share one
            // adapter.
            10 -> created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            11 -> updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            12 -> location = Location.obj().fromJson(reader, customScalarAdapters)
            // nullable() sits outside list(), so the whole array may be null: "races": null gives
            // null. Inside an array that is present, though, every element must be a Race object.
            13 -> races = Race.obj().list().nullable().fromJson(reader,
                customScalarAdapters)
            14 -> configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
            15 -> events = Event.obj().list().nullable().fromJson(reader,
                customScalarAdapters)
            // Unlike mode and status, role wraps its enum adapter in nullable(), so a JSON null
            // gives a null role.
            16 -> role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            // tokens may be null. When present, Tokens reads the members between the braces that
            // obj() consumes.
            17 -> tokens = Tokens.obj().nullable().fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        // The !! checks cover the thirteen required fields. A missing one throws
        // NullPointerException here, after the whole object has already been read from the stream.
        return UpdateRaceAreaMutation.Data.UpdateRaceArea(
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
       * Writes every key in RESPONSE_NAMES order, including nullable ones. Null values are written
       * as JSON null rather than left out, so the output always carries all eighteen keys.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
          value: UpdateRaceAreaMutation.Data.UpdateRaceArea) {
        // __typename is written back exactly as it was read, so a read followed by a write keeps
        // the server's type name.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("timezone")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
        writer.name("mode")
        // Enum fields are written through the same adapters that read them, so reading and writing
        // stay symmetric for each field.
        RaceMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.mode)
        writer.name("status")
        RaceAreaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("classes")
        // The list adapter writes the surrounding array, and obj() frames each Class inside it
        // with its own braces.
        Class.obj().list().toJson(writer, customScalarAdapters, value.classes)
        writer.name("club")
        StringAdapter.toJson(writer, customScalarAdapters, value.club)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("flag")
        Flag.obj().toJson(writer, customScalarAdapters, value.flag)
        writer.name("created")
        // Uses the same adapter as fromJson for created, so each date field is read and written by
        // one adapter.
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)
        writer.name("updated")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)
        writer.name("location")
        Location.obj().toJson(writer, customScalarAdapters, value.location)
        writer.name("races")
        // A null races list is written as JSON null, not skipped. An empty list is written as an
        // empty array.
        Race.obj().list().nullable().toJson(writer, customScalarAdapters,
            value.races)
        writer.name("configuration")
        Configuration.obj().toJson(writer, customScalarAdapters, value.configuration)
        writer.name("events")
        Event.obj().list().nullable().toJson(writer, customScalarAdapters,
            value.events)
        writer.name("role")
        // A null role is written as JSON null through the nullable() wrapper.
        Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)
        writer.name("tokens")
        Tokens.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
      }

      /**
       * Maps one entry of the race area's classes array. All four members are required: a name,
       * the class flag and its boats.
       */
      private object Class : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Class> {
        /**
         * The indices 0 to 3 of this list match the four branches in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "flag", "boats")

        /**
         * Expects to be inside the class object; Class.obj().list() in UpdateRaceArea has already
         * opened it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateRaceAreaMutation.Data.UpdateRaceArea.Class {
          var __typename: String? = null
          var name: String? = null
          var flag: UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Flag? = null
          var boats: List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Boat>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              // Flag here means the Flag object nested in Class, not the sibling
              // UpdateRaceArea.Flag, because the innermost nested declaration wins name lookup.
              // The two produce different model types.
              2 -> flag = Flag.obj().fromJson(reader, customScalarAdapters)
              // boats must be present and not null. An empty array is allowed and gives an empty
              // list.
              3 -> boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A class without a name, flag or boats fails here with NullPointerException.
          return UpdateRaceAreaMutation.Data.UpdateRaceArea.Class(
            __typename = __typename!!,
            name = name!!,
            flag = flag!!,
            boats = boats!!
          )
        }

        /**
         * Writes the four keys in list order. The boats array is written element by element
         * through Boat inside obj() braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Class) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("flag")
          Flag.obj().toJson(writer, customScalarAdapters, value.flag)
          writer.name("boats")
          Boat.obj().list().toJson(writer, customScalarAdapters, value.boats)
        }

        /**
         * Reads a class flag: __typename and name are required, and the seven display attributes
         * are optional. UpdateRaceArea.Flag, Event.Display and Event.Remove use the same key list,
         * but each builds its own model type, so a change to one of these adapters does not carry
         * over to the others.
         */
        private object Flag : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Flag> {
          /**
           * Nine keys. Indices 0 and 1 are required, and indices 2 to 8 may be null.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background",
              "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

          /**
           * Reads flag members. Any key missing from the response leaves its local null, and only
           * __typename and name then fail the !! checks.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Flag {
            var __typename: String? = null
            var name: String? = null
            var background: String? = null
            var background2: String? = null
            var backgroundCombination: FlagBackgroundCombination? = null
            var text: String? = null
            var logo: String? = null
            var foreground: String? = null
            var custom: Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                // Wrapped in nullable(), so an omitted or null combination becomes null instead of
                // being passed to the enum adapter.
                4 -> backgroundCombination =
                    FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader,
                    customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                // custom has three states: true, false, or null when it is left out or sent as
                // null.
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // All seven optional attributes are passed through as read, null included.
            return UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Flag(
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
           * Writes all nine keys. The seven optional ones are written as JSON null when they have
           * no value.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Flag) {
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
         * Reads one boat of a class. boatClass and sailNumber are required, while altSailNumber,
         * helm and crew may be null.
         */
        private object Boat : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Boat> {
          /**
           * Six keys. The required ones are at indices 0 to 2 and the optional ones at 3 to 5.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "boatClass", "sailNumber",
              "altSailNumber", "helm", "crew")

          /**
           * Reads boat members in any order. Each element of the boats array comes through this
           * method once.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Boat {
            var __typename: String? = null
            var boatClass: String? = null
            var sailNumber: String? = null
            var altSailNumber: String? = null
            var helm: String? = null
            var crew: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> boatClass = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                // altSailNumber, helm and crew use NullableStringAdapter, so each can be null
                // independently.
                3 -> altSailNumber = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                4 -> helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // A boat with no sailNumber fails here even if its other keys are present.
            return UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Boat(
              __typename = __typename!!,
              boatClass = boatClass!!,
              sailNumber = sailNumber!!,
              altSailNumber = altSailNumber,
              helm = helm,
              crew = crew
            )
          }

          /**
           * Writes the boat keys in list order, with optional ones as JSON null when absent.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Class.Boat) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("boatClass")
            StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("altSailNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                value.altSailNumber)
            writer.name("helm")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.helm)
            writer.name("crew")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.crew)
          }
        }
      }

      /**
       * Reads the race area configuration: two required booleans and an optional buoyZoneCode.
       */
      private object Configuration : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Configuration> {
        /**
         * Four keys, matched by index to the four branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "requireCompetitorToken",
            "requireSpectatorToken", "buoyZoneCode")

        /**
         * Reads configuration members. The two booleans use BooleanAdapter without nullable(), so
         * they must be given as true or false.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateRaceAreaMutation.Data.UpdateRaceArea.Configuration {
          var __typename: String? = null
          var requireCompetitorToken: Boolean? = null
          var requireSpectatorToken: Boolean? = null
          var buoyZoneCode: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // If requireCompetitorToken is left out, its local stays null and the !! in the
              // constructor call throws.
              1 -> requireCompetitorToken = BooleanAdapter.fromJson(reader,
                  customScalarAdapters)
              2 -> requireSpectatorToken = BooleanAdapter.fromJson(reader,
                  customScalarAdapters)
              // buoyZoneCode is the only optional member here and becomes null when absent.
              3 -> buoyZoneCode = NullableStringAdapter.fromJson(reader,
                  customScalarAdapters)
              else -> break
            }
          }
          // Both boolean flags are asserted non-null before the configuration is built.
          return UpdateRaceAreaMutation.Data.UpdateRaceArea.Configuration(
            __typename = __typename!!,
            requireCompetitorToken = requireCompetitorToken!!,
            requireSpectatorToken = requireSpectatorToken!!,
            buoyZoneCode = buoyZoneCode
          )
        }

        /**
         * Writes both booleans and the optional code, which is written as JSON null when absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Configuration) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("requireCompetitorToken")
          BooleanAdapter.toJson(writer, customScalarAdapters,
              value.requireCompetitorToken)
          writer.name("requireSpectatorToken")
          BooleanAdapter.toJson(writer, customScalarAdapters,
              value.requireSpectatorToken)
          writer.name("buoyZoneCode")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.buoyZoneCode)
        }
      }

      /**
       * Reads one event of the race area: an id and timestamp, two nested lists of flag-like
       * entries to display and to remove, an optional sounds string and a required start boolean.
       */
      private object Event : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Event> {
        /**
         * Seven keys. Only sounds may be null.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "date", "display",
            "remove", "sounds", "start")

        /**
         * Reads event members. display and remove each need two levels of array.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateRaceAreaMutation.Data.UpdateRaceArea.Event {
          var __typename: String? = null
          var id: String? = null
          var date: ADate? = null
          var display: List<List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Display>>? = null
          var remove: List<List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Remove>>? = null
          var sounds: String? = null
          var start: Boolean? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // date is read with awsTimestampAdapter, like created and updated on the race area.
              2 -> date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
              // Two list() calls read an array of arrays. The outer one walks the groups and the
              // inner one the Display objects in each group, so [[{…},{…}],[{…}]] gives two groups
              // holding two and one entries. Neither level is nullable, so a null group or a null
              // outer array is not accepted.
              3 -> display =
                  Display.obj().list().list().fromJson(reader,
                  customScalarAdapters)
              // remove has the same two-level shape as display but holds Remove objects.
              4 -> remove =
                  Remove.obj().list().list().fromJson(reader,
                  customScalarAdapters)
              // sounds may be null.
              5 -> sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // start is required and takes no null.
              6 -> start = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // display and remove must both be present, but either may be an empty outer array.
          return UpdateRaceAreaMutation.Data.UpdateRaceArea.Event(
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
         * Writes the event keys in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Event) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("date")
          awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)
          writer.name("display")
          // Writes the nested arrays in the order held in value.display, so the grouping is kept
          // when the event is written.
          Display.obj().list().list().toJson(writer, customScalarAdapters,
              value.display)
          writer.name("remove")
          Remove.obj().list().list().toJson(writer, customScalarAdapters,
              value.remove)
          writer.name("sounds")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)
          writer.name("start")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
        }

        /**
         * Reads one entry inside a display group. Its keys and required fields match the other
         * flag-like adapters.
         */
        private object Display : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Display> {
          /**
           * Same nine keys as the other flag-like adapters, in the same order.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background",
              "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

          /**
           * For example, {"name":"X","custom":true} hits branches 1 and 8, giving name "X" and
           * custom true with every other local still null. __typename is then missing, so the !!
           * throws.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Display {
            var __typename: String? = null
            var name: String? = null
            var background: String? = null
            var background2: String? = null
            var backgroundCombination: FlagBackgroundCombination? = null
            var text: String? = null
            var logo: String? = null
            var foreground: String? = null
            var custom: Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                4 -> backgroundCombination =
                    FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader,
                    customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Only __typename and name are checked with !!. The other seven values may be null.
            return UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Display(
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
           * Writes all nine keys, with null optional values as JSON null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Display) {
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
         * Reads one entry inside a remove group. It has the same layout as Display but builds the
         * Remove type.
         */
        private object Remove : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Remove> {
          /**
           * Same nine keys as Display, so index 4 here is again backgroundCombination.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background",
              "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

          /**
           * If a key such as "text" appears twice in one entry, the second value replaces the
           * first, because each branch simply reassigns its local.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Remove {
            var __typename: String? = null
            var name: String? = null
            var background: String? = null
            var background2: String? = null
            var backgroundCombination: FlagBackgroundCombination? = null
            var text: String? = null
            var logo: String? = null
            var foreground: String? = null
            var custom: Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                4 -> backgroundCombination =
                    FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader,
                    customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Builds the Remove entry. Only __typename and name are required.
            return UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Remove(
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
           * Writes all nine keys in list order.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Event.Remove) {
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
       * Reads the race area's own flag. Inside UpdateRaceArea, the name Flag points here; inside
       * Class it points to Class.Flag.
       */
      private object Flag : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Flag> {
        /**
         * Nine keys in the same order as the other flag-like adapters.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background",
            "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

        /**
         * A key that is not in the list, such as "size", is skipped by selectName together with
         * its value and never reaches the when.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateRaceAreaMutation.Data.UpdateRaceArea.Flag {
          var __typename: String? = null
          var name: String? = null
          var background: String? = null
          var background2: String? = null
          var backgroundCombination: FlagBackgroundCombination? = null
          var text: String? = null
          var logo: String? = null
          var foreground: String? = null
          var custom: Boolean? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> background2 = NullableStringAdapter.fromJson(reader,
                  customScalarAdapters)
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
          // Builds the flag. A response without name fails here.
          return UpdateRaceAreaMutation.Data.UpdateRaceArea.Flag(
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
         * Writes the flag keys in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Flag) {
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
       * Reads the race area position: latitude and longitude as doubles, plus a time. All four
       * keys are required.
       */
      private object Location : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Location> {
        /**
         * Four keys. Index 3 is time.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "lat", "lon", "time")

        /**
         * Reads location members into locals. lat and lon are read as doubles.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateRaceAreaMutation.Data.UpdateRaceArea.Location {
          var __typename: String? = null
          var lat: Double? = null
          var lon: Double? = null
          var time: ADate? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // No range check is applied, so any numeric value, such as 200.0, passes through
              // unchanged.
              1 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
              2 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
              // time uses awsDateTimeAdapter, not the awsTimestampAdapter used for created and
              // updated.
              3 -> time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A location without any one of its four values fails here with NullPointerException.
          return UpdateRaceAreaMutation.Data.UpdateRaceArea.Location(
            __typename = __typename!!,
            lat = lat!!,
            lon = lon!!,
            time = time!!
          )
        }

        /**
         * Writes the position keys in list order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Location) {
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
       * Reads one race. id, classes and status are required, while the four timing points and the
       * starts, finishes and roundings lists may be null.
       */
      private object Race : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race> {
        /**
         * Eleven keys. Indices 4 to 10 are optional.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "classes", "status",
            "warning", "start", "firstFinish", "lastFinish", "starts", "finishes", "roundings")

        /**
         * Reads race members. Each optional member has a nullable() wrapper, so an explicit null
         * is accepted as well as a missing key.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateRaceAreaMutation.Data.UpdateRaceArea.Race {
          var __typename: String? = null
          var id: String? = null
          var classes: List<String>? = null
          var status: RaceStatus? = null
          var warning: ADate? = null
          var start: ADate? = null
          var firstFinish: ADate? = null
          var lastFinish: ADate? = null
          var starts: List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Start>? = null
          var finishes: List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Finish>? = null
          var roundings: List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // classes here is a plain list of strings, not the Class objects used by
              // UpdateRaceArea. None of its elements may be null.
              2 -> classes = StringAdapter.list().fromJson(reader, customScalarAdapters)
              3 -> status = RaceStatus_ResponseAdapter.fromJson(reader,
                  customScalarAdapters)
              // warning and start use awsTimestampAdapter, and firstFinish and lastFinish below
              // use awsDateTimeAdapter. All four are nullable.
              4 -> warning = awsTimestampAdapter.nullable().fromJson(reader,
                  customScalarAdapters)
              5 -> start = awsTimestampAdapter.nullable().fromJson(reader,
                  customScalarAdapters)
              6 -> firstFinish = awsDateTimeAdapter.nullable().fromJson(reader,
                  customScalarAdapters)
              7 -> lastFinish = awsDateTimeAdapter.nullable().fromJson(reader,
                  customScalarAdapters)
              // starts, finishes and roundings may each be null as a whole, but their elements
              // must be objects.
              8 -> starts = Start.obj().list().nullable().fromJson(reader,
                  customScalarAdapters)
              9 -> finishes = Finish.obj().list().nullable().fromJson(reader,
                  customScalarAdapters)
              10 -> roundings = Rounding.obj().list().nullable().fromJson(reader,
                  customScalarAdapters)
              else -> break
            }
          }
          // Only __typename, id, classes and status are asserted. The rest pass through as read.
          return UpdateRaceAreaMutation.Data.UpdateRaceArea.Race(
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
         * Writes all eleven keys in list order. Null timing points and null lists are written as
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Race) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("classes")
          StringAdapter.list().toJson(writer, customScalarAdapters, value.classes)
          writer.name("status")
          RaceStatus_ResponseAdapter.toJson(writer, customScalarAdapters,
              value.status)
          writer.name("warning")
          // Uses the same adapter as fromJson for warning, with null written as JSON null.
          awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters,
              value.warning)
          writer.name("start")
          awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters,
              value.start)
          writer.name("firstFinish")
          awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters,
              value.firstFinish)
          writer.name("lastFinish")
          awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters,
              value.lastFinish)
          writer.name("starts")
          // Each Start object gets its own braces from obj() inside the array.
          Start.obj().list().nullable().toJson(writer,
              customScalarAdapters, value.starts)
          writer.name("finishes")
          Finish.obj().list().nullable().toJson(writer,
              customScalarAdapters, value.finishes)
          writer.name("roundings")
          Rounding.obj().list().nullable().toJson(writer,
              customScalarAdapters, value.roundings)
        }

        /**
         * Reads one finish record: time may be null while recordTime is required. Start and
         * Rounding.Time have the same shape, but each builds its own model type.
         */
        private object Finish : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Finish> {
          /**
           * Four keys. Index 2 is the optional time and index 3 the required recordTime.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time",
              "recordTime")

          /**
           * Reads one finish record. It is called once per element of a race's finishes array.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Finish {
            var __typename: String? = null
            var sailNumber: String? = null
            var time: ADate? = null
            var recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                // time is nullable, so a finish without a time is still accepted.
                2 -> time = awsDateTimeAdapter.nullable().fromJson(reader,
                    customScalarAdapters)
                // recordTime has no nullable() wrapper and must be present.
                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // A finish without sailNumber or recordTime fails here.
            return UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Finish(
              __typename = __typename!!,
              sailNumber = sailNumber!!,
              time = time,
              recordTime = recordTime!!
            )
          }

          /**
           * Writes the finish keys, with time written as JSON null when it is absent.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Finish) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("time")
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters,
                value.time)
            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }
        }

        /**
         * Reads one rounding of a mark. Unlike every other adapter here, its key list has no
         * __typename, so a __typename key in the input is skipped by selectName and none is
         * written back.
         */
        private object Rounding : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding> {
          /**
           * Three keys, all required.
           */
          val RESPONSE_NAMES: List<String> = listOf("mark", "rounding", "times")

          /**
           * Reads the mark name, a rounding count and the list of times.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding {
            var mark: String? = null
            var rounding: Int? = null
            var times: List<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding.Time>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
                // rounding is read as an Int.
                1 -> rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                // times must be present and not null. Each element is read by the nested Time
                // adapter.
                2 -> times = Time.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // All three members are asserted non-null.
            return UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding(
              mark = mark!!,
              rounding = rounding!!,
              times = times!!
            )
          }

          /**
           * Writes mark, rounding and times in list order, with no __typename.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding) {
            writer.name("mark")
            StringAdapter.toJson(writer, customScalarAdapters, value.mark)
            writer.name("rounding")
            IntAdapter.toJson(writer, customScalarAdapters, value.rounding)
            writer.name("times")
            Time.obj().list().toJson(writer, customScalarAdapters, value.times)
          }

          /**
           * Reads one time entry of a rounding. Its shape matches Start and Finish but builds the
           * Rounding.Time type.
           */
          private object Time : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding.Time> {
            /**
             * Four keys. Only time at index 2 may be null.
             */
            val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time",
                "recordTime")

            /**
             * Reads one entry of the times array.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding.Time {
              var __typename: String? = null
              var sailNumber: String? = null
              var time: ADate? = null
              var recordTime: ADate? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                  // time is nullable, while recordTime below is required.
                  2 -> time = awsDateTimeAdapter.nullable().fromJson(reader,
                      customScalarAdapters)
                  3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // An entry without sailNumber or recordTime fails here.
              return UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding.Time(
                __typename = __typename!!,
                sailNumber = sailNumber!!,
                time = time,
                recordTime = recordTime!!
              )
            }

            /**
             * Writes the four keys, with a null time written as JSON null.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Rounding.Time) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("sailNumber")
              StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
              writer.name("time")
              awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters,
                  value.time)
              writer.name("recordTime")
              awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
            }
          }
        }

        /**
         * Reads one start record of a race: time may be null and recordTime is required.
         */
        private object Start : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Start> {
          /**
           * Four keys, in the same order as Finish and Rounding.Time.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time",
              "recordTime")

          /**
           * Reads one element of a race's starts array.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
              UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Start {
            var __typename: String? = null
            var sailNumber: String? = null
            var time: ADate? = null
            var recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                // A null or missing time gives null. recordTime below has no such allowance.
                2 -> time = awsDateTimeAdapter.nullable().fromJson(reader,
                    customScalarAdapters)
                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // A start without sailNumber or recordTime fails here.
            return UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Start(
              __typename = __typename!!,
              sailNumber = sailNumber!!,
              time = time,
              recordTime = recordTime!!
            )
          }

          /**
           * Writes the start keys in list order.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
              value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Race.Start) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("time")
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters,
                value.time)
            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }
        }
      }

      /**
       * Reads the race area's token set. copilot, mark and finish are required strings, while
       * owner, competitor and spectator may be null.
       */
      private object Tokens : com.apollographql.apollo3.api.Adapter<UpdateRaceAreaMutation.Data.UpdateRaceArea.Tokens> {
        /**
         * Seven keys. Nullable and required entries are mixed, so index 1 is optional but index 2
         * is required.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "owner", "copilot", "mark",
            "finish", "competitor", "spectator")

        /**
         * Reads the token members into locals.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateRaceAreaMutation.Data.UpdateRaceArea.Tokens {
          var __typename: String? = null
          var owner: String? = null
          var copilot: String? = null
          var mark: String? = null
          var finish: String? = null
          var competitor: String? = null
          var spectator: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // Each key's adapter must match the nullability of its model field. Switching owner
              // to StringAdapter would reject a null owner, and switching copilot to
              // NullableStringAdapter would let a null reach the !! below.
              1 -> owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> copilot = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> finish = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> competitor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> spectator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // copilot, mark and finish are asserted non-null, while owner, competitor and spectator
          // pass through as read.
          return UpdateRaceAreaMutation.Data.UpdateRaceArea.Tokens(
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
         * Writes all seven token keys, with null tokens written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: UpdateRaceAreaMutation.Data.UpdateRaceArea.Tokens) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("owner")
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

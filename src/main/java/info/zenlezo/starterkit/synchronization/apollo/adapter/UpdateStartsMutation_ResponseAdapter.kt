/*
 * Converts the JSON response of the UpdateStarts mutation into nested UpdateStartsMutation.Data
 * values, and writes such values back out as JSON. Each private object handles one level of the
 * result. Its fromJson loops on reader.selectName against its RESPONSE_NAMES, sends each matched
 * index to a scalar, enum or child adapter, and builds the value once the loop ends. Its toJson
 * writes the same names in the same order. Child objects are reached through obj(), arrays through
 * list() and optional values through nullable(), and the CustomScalarAdapters argument is passed
 * unchanged to every call, including the two date adapters that produce ADate.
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
import info.zenlezo.starterkit.synchronization.apollo.UpdateStartsMutation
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
 * Namespace for the adapters of this mutation's response. Data is the only adapter reachable from
 * outside, and everything below it is nested and private.
 */
public object UpdateStartsMutation_ResponseAdapter {
/**
 * Adapter for the root of the response, which holds the single field updateStarts.
 */
public object Data : Adapter<UpdateStartsMutation.Data> {
    /**
     * The index that selectName returns is a position in this list, so "updateStarts" must stay at
     * index 0 to match the single when case below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("updateStarts")

    /**
     * Reads the fields of an object the reader has already entered; this body never opens or
     * closes the object itself. The result is built only after the loop has seen the end of the
     * field names.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data {
      // Starts as null so that, after the loop, a missing updateStarts field can be told apart
      // from one that was read.
      var updateStarts: UpdateStartsMutation.Data.UpdateStarts? = null

      // The loop ends on any selectName result other than 0, which includes reaching the end of
      // the object.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested JSON object, runs UpdateStarts.fromJson inside it and closes it
          // again. If the key appears twice, the later value overwrites the earlier one.
          0 -> updateStarts = UpdateStarts.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws a NullPointerException when no updateStarts field was read, so a response
      // without it fails here instead of producing a Data with a missing field.
      return UpdateStartsMutation.Data(
        updateStarts = updateStarts!!
      )
    }

    /**
     * Writes only the name and value pair; the braces of the enclosing object are left to whoever
     * calls this, in the same way fromJson expects the object to be open already.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data) {
      writer.name("updateStarts")
      // Goes through obj() so the nested value is written as a complete JSON object, mirroring how
      // fromJson reads it.
      UpdateStarts.obj().toJson(writer, customScalarAdapters, value.updateStarts)
    }

  /**
   * Adapter for the mutation's main result object, with eighteen fields, some of them nested
   * objects, lists of objects, enums and date scalars.
   */
  private object UpdateStarts : Adapter<UpdateStartsMutation.Data.UpdateStarts> {
      /**
       * Positions in this list are the case labels in fromJson: for example "classes" is 6 and
       * "tokens" is 17. Inserting a name shifts every later index, so the when cases must be
       * renumbered with it.
       */
      public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "timezone", "mode", "status", "state", "classes", "club", "name", "flag", "created", "updated", "location", "races", "configuration", "events", "role", "tokens")

      /**
       * Collects each field into a local, then builds the value once selectName reports no further
       * listed name. Fields may arrive in any order, because each one is dispatched by its index
       * and not by its position in the stream.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts {
        // Every local starts as null. Whether a field may stay null is decided only at the
        // constructor call at the end, not while reading.
        var __typename: String? = null
        var id: String? = null
        var timezone: String? = null
        var mode: RaceMode? = null
        var status: RaceAreaStatus? = null
        // The only nullable plain string at this level, read with NullableStringAdapter below.
        var state: String? = null
        var classes: List<UpdateStartsMutation.Data.UpdateStarts.Class>? = null
        var club: String? = null
        var name: String? = null
        var flag: UpdateStartsMutation.Data.UpdateStarts.Flag? = null
        // created and updated are ADate values decoded by awsTimestampAdapter, not by the
        // awsDateTimeAdapter that Location.time uses.
        var created: ADate? = null
        var updated: ADate? = null
        var location: UpdateStartsMutation.Data.UpdateStarts.Location? = null
        var races: List<UpdateStartsMutation.Data.UpdateStarts.Race>? = null
        var configuration: UpdateStartsMutation.Data.UpdateStarts.Configuration? = null
        var events: List<UpdateStartsMutation.Data.UpdateStarts.Event>? = null
        var role: Role? = null
        var tokens: UpdateStartsMutation.Data.UpdateStarts.Tokens? = null

        // Same loop pattern as Data.fromJson: each matched index assigns one local, and anything
        // else leaves the loop.
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
            // mode and status go through their enum adapters without nullable(), unlike role at
            // index 16.
            3 -> mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
            4 -> status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
            // NullableStringAdapter lets a JSON null here become a null state rather than a
            // failure, matching the constructor, which takes state without !!.
            5 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // An array of objects, each element decoded by Class inside its own object. There is
            // no nullable() around the list, unlike races and events.
            6 -> classes = Class.obj().list().fromJson(reader, customScalarAdapters)
            7 -> club = StringAdapter.fromJson(reader, customScalarAdapters)
            8 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            // Inside UpdateStarts, the name Flag means the UpdateStarts.Flag object declared
            // below, not the Class.Flag nested in Class.
            9 -> flag = Flag.obj().fromJson(reader, customScalarAdapters)
            // created and updated share awsTimestampAdapter. Keep each date field on the adapter
            // it already uses when editing, since created/updated and Location.time use different
            // ones.
            10 -> created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            11 -> updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            // A required nested object: obj() but no nullable(), and the constructor asserts it
            // with !!.
            12 -> location = Location.obj().fromJson(reader, customScalarAdapters)
            // list().nullable() turns a JSON null into a null races list, while the elements
            // themselves are read as non-null Race objects.
            13 -> races = Race.obj().list().nullable().fromJson(reader, customScalarAdapters)
            14 -> configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
            // Same wrapping as races: the whole list may be null, its elements may not.
            15 -> events = Event.obj().list().nullable().fromJson(reader, customScalarAdapters)
            // nullable() around the enum adapter lets role be null; this is the only enum at this
            // level read that way.
            16 -> role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            // An optional nested object; a JSON null yields null tokens.
            17 -> tokens = Tokens.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // Thirteen fields are asserted with !! and five (state, races, events, role, tokens) are
        // passed as read. Arguments are evaluated in the order written, so if both club and name
        // are missing, the NullPointerException comes from club.
        return UpdateStartsMutation.Data.UpdateStarts(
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
       * Writes all eighteen names in RESPONSE_NAMES order. The nullable fields are written through
       * nullable adapters, so a null races, for example, still appears as "races": null rather
       * than being left out.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts) {
        writer.name("__typename")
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
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

        writer.name("classes")
        // Mirrors index 6 in fromJson: a JSON array in which each Class is written as its own
        // object.
        Class.obj().list().toJson(writer, customScalarAdapters, value.classes)

        writer.name("club")
        StringAdapter.toJson(writer, customScalarAdapters, value.club)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("flag")
        // Resolves to UpdateStarts.Flag here, the same object fromJson uses at index 9.
        Flag.obj().toJson(writer, customScalarAdapters, value.flag)

        writer.name("created")
        // Uses the same awsTimestampAdapter as fromJson, so created is written back in the form it
        // was read.
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)

        writer.name("updated")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)

        writer.name("location")
        Location.obj().toJson(writer, customScalarAdapters, value.location)

        writer.name("races")
        // The nullable() wrapper writes a JSON null when races is null and an array of Race
        // objects otherwise.
        Race.obj().list().nullable().toJson(writer, customScalarAdapters, value.races)

        writer.name("configuration")
        Configuration.obj().toJson(writer, customScalarAdapters, value.configuration)

        writer.name("events")
        Event.obj().list().nullable().toJson(writer, customScalarAdapters, value.events)

        writer.name("role")
        // The enum adapter is wrapped in nullable() to match fromJson, since role may be null.
        Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)

        writer.name("tokens")
        // Writes a JSON null when tokens is null and a Tokens object otherwise.
        Tokens.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
      }

      /**
       * Adapter for each element of the classes array: a name, a flag object and a list of boats.
       */
      private object Class : Adapter<UpdateStartsMutation.Data.UpdateStarts.Class> {
        /**
         * Indexes 0 to 3 map to __typename, name, flag and boats in the when below.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "flag", "boats")

        /**
         * Reads one class object. All four fields are required and asserted with !! when the value
         * is built.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Class {
          var __typename: String? = null
          var name: String? = null
          var flag: UpdateStartsMutation.Data.UpdateStarts.Class.Flag? = null
          var boats: List<UpdateStartsMutation.Data.UpdateStarts.Class.Boat>? = null

          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              // Inside Class, Flag resolves to the nested Class.Flag declared below, because a
              // nested declaration shadows the UpdateStarts.Flag of the same name.
              2 -> flag = Flag.obj().fromJson(reader, customScalarAdapters)
              // boats is a list of Boat objects with no nullable(), and the constructor asserts it
              // with !!.
              3 -> boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // A missing __typename, name, flag or boats throws NullPointerException here, checked in
          // that order.
          return UpdateStartsMutation.Data.UpdateStarts.Class(
            __typename = __typename!!,
            name = name!!,
            flag = flag!!,
            boats = boats!!
          )
        }

        /**
         * Writes the four fields in RESPONSE_NAMES order, using the same child adapters that
         * fromJson uses.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Class) {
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
         * Adapter for a class's flag. It has the same nine names and the same per-field handling
         * as UpdateStarts.Flag, Event.Display and Event.Remove, but each of those objects produces
         * a different nested type.
         */
        private object Flag : Adapter<UpdateStartsMutation.Data.UpdateStarts.Class.Flag> {
          /**
           * Index 4, "backgroundCombination", is the only enum; "custom" at 8 is the only boolean.
           * The remaining names are strings.
           */
          public val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

          /**
           * Only __typename and name are read with non-null adapters; the other seven fields
           * accept JSON null.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Class.Flag {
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
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The enum adapter is wrapped in nullable(), so a null backgroundCombination is
                // accepted.
                4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // NullableBooleanAdapter lets custom be null; an absent custom also stays null.
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // Only __typename and name carry !!; the seven optional fields stay null when they are
            // absent or null in the JSON.
            return UpdateStartsMutation.Data.UpdateStarts.Class.Flag(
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
           * Writes the nine names in RESPONSE_NAMES order. Optional fields that are null are
           * written as JSON null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Class.Flag) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("background")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)

            writer.name("background2")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)

            writer.name("backgroundCombination")
            // Must stay wrapped in nullable() to match fromJson, because backgroundCombination may
            // be null.
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundCombination)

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
         * Adapter for each entry of a class's boats list.
         */
        private object Boat : Adapter<UpdateStartsMutation.Data.UpdateStarts.Class.Boat> {
          /**
           * boatClass and sailNumber, at indexes 1 and 2, are required; altSailNumber, helm and
           * crew, at indexes 3 to 5, are optional.
           */
          public val RESPONSE_NAMES: List<String> = listOf("__typename", "boatClass", "sailNumber", "altSailNumber", "helm", "crew")

          /**
           * Reads one boat. The two identifying strings go through StringAdapter, and the three
           * optional ones through NullableStringAdapter.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Class.Boat {
            var __typename: String? = null
            var boatClass: String? = null
            var sailNumber: String? = null
            var altSailNumber: String? = null
            var helm: String? = null
            var crew: String? = null

            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> boatClass = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> altSailNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // __typename, boatClass and sailNumber are asserted with !!; altSailNumber, helm and
            // crew may be null.
            return UpdateStartsMutation.Data.UpdateStarts.Class.Boat(
              __typename = __typename!!,
              boatClass = boatClass!!,
              sailNumber = sailNumber!!,
              altSailNumber = altSailNumber,
              helm = helm,
              crew = crew
            )
          }

          /**
           * Writes the six names in order; the three optional strings are written as JSON null
           * when absent.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Class.Boat) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("boatClass")
            StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)

            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)

            writer.name("altSailNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.altSailNumber)

            writer.name("helm")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.helm)

            writer.name("crew")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.crew)
          }
        }
      }

      /**
       * Adapter for the flag of the main result object. Its field handling matches Class.Flag, but
       * it produces UpdateStarts.Flag.
       */
      private object Flag : Adapter<UpdateStartsMutation.Data.UpdateStarts.Flag> {
        /**
         * The same nine names as Class.Flag, in the same order, so the index-to-field mapping
         * below is identical.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

        /**
         * Reads the flag object; only __typename and name must be present and non-null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Flag {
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
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // As in Class.Flag, the enum is read through nullable(), so backgroundCombination
              // may be null.
              4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Only __typename and name are asserted with !!; the other seven fields are passed as
          // read.
          return UpdateStartsMutation.Data.UpdateStarts.Flag(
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
         * Writes the nine names in RESPONSE_NAMES order. Null optional fields appear as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Flag) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)

          writer.name("background")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)

          writer.name("background2")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)

          writer.name("backgroundCombination")
          FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundCombination)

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
       * Adapter for the location object, which holds two coordinates and a time.
       */
      private object Location : Adapter<UpdateStartsMutation.Data.UpdateStarts.Location> {
        /**
         * Indexes 1 and 2 are the coordinates and index 3 is the time.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "lat", "lon", "time")

        /**
         * Reads lat and lon as doubles and time as an ADate. All four fields are required.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Location {
          var __typename: String? = null
          var lat: Double? = null
          var lon: Double? = null
          var time: ADate? = null

          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // lat and lon go through DoubleAdapter without nullable(), and both are asserted
              // with !! below.
              1 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
              2 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
              // This time uses awsDateTimeAdapter, whereas created and updated on the parent
              // object use awsTimestampAdapter.
              3 -> time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // A missing __typename, lat, lon or time throws NullPointerException, checked in that
          // order.
          return UpdateStartsMutation.Data.UpdateStarts.Location(
            __typename = __typename!!,
            lat = lat!!,
            lon = lon!!,
            time = time!!
          )
        }

        /**
         * Writes the four names with the same adapters used for reading, so time keeps the
         * awsDateTimeAdapter form.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Location) {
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
       * Adapter for each element of the races list. It holds the race's class names, its status,
       * four optional times and three optional lists of per-boat records.
       */
      private object Race : Adapter<UpdateStartsMutation.Data.UpdateStarts.Race> {
        /**
         * Eleven names: indexes 4 to 7 are the four time fields, and indexes 8 to 10 are the
         * starts, finishes and roundings lists.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "classes", "status", "warning", "start", "firstFinish", "lastFinish", "starts", "finishes", "roundings")

        /**
         * Reads one race. Only __typename, id, classes and status are required; every time and
         * every list may be null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Race {
          var __typename: String? = null
          var id: String? = null
          var classes: List<String>? = null
          var status: RaceStatus? = null
          var warning: ADate? = null
          var start: ADate? = null
          var firstFinish: ADate? = null
          var lastFinish: ADate? = null
          var starts: List<UpdateStartsMutation.Data.UpdateStarts.Race.Start>? = null
          var finishes: List<UpdateStartsMutation.Data.UpdateStarts.Race.Finish>? = null
          var roundings: List<UpdateStartsMutation.Data.UpdateStarts.Race.Rounding>? = null

          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // Here classes is a list of plain strings read with StringAdapter.list(), unlike
              // UpdateStarts.classes, which is a list of Class objects.
              2 -> classes = StringAdapter.list().fromJson(reader, customScalarAdapters)
              // The status enum is read without nullable() and asserted with !! below.
              3 -> status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
              // warning and start use awsTimestampAdapter, both wrapped in nullable().
              4 -> warning = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> start = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              // firstFinish and lastFinish use awsDateTimeAdapter instead, also wrapped in
              // nullable().
              6 -> firstFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              7 -> lastFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              // Inside Race, Start refers to the nested Race.Start adapter. The list as a whole
              // may be null, but its elements may not.
              8 -> starts = Start.obj().list().nullable().fromJson(reader, customScalarAdapters)
              9 -> finishes = Finish.obj().list().nullable().fromJson(reader, customScalarAdapters)
              // roundings follows the same list().nullable() wrapping as starts and finishes.
              10 -> roundings = Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Four fields carry !!. The seven others are passed as read, so an absent time or list
          // stays null.
          return UpdateStartsMutation.Data.UpdateStarts.Race(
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
         * Writes the eleven names in RESPONSE_NAMES order, with the same date adapter for each
         * time field as fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Race) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("classes")
          StringAdapter.list().toJson(writer, customScalarAdapters, value.classes)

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
         * Adapter for one entry of a race's starts list: a sail number, an optional time and a
         * required recordTime.
         */
        private object Start : Adapter<UpdateStartsMutation.Data.UpdateStarts.Race.Start> {
          /**
           * The same four names as Finish and Rounding.Time, with the same index mapping.
           */
          public val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")

          /**
           * time accepts JSON null through nullable(), while recordTime uses the plain
           * awsDateTimeAdapter and must be present.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Race.Start {
            var __typename: String? = null
            var sailNumber: String? = null
            var time: ADate? = null
            var recordTime: ADate? = null

            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // recordTime is asserted with !! and time is not, so a start with only a recordTime is
            // accepted.
            return UpdateStartsMutation.Data.UpdateStarts.Race.Start(
              __typename = __typename!!,
              sailNumber = sailNumber!!,
              time = time,
              recordTime = recordTime!!
            )
          }

          /**
           * Writes the four names. A null time is written as JSON null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Race.Start) {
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
         * Adapter for one entry of a race's finishes list, with the same four fields and the same
         * nullability as Start.
         */
        private object Finish : Adapter<UpdateStartsMutation.Data.UpdateStarts.Race.Finish> {
          public val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")

          /**
           * Reads one finish; sailNumber and recordTime are required, while time may be null.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Race.Finish {
            var __typename: String? = null
            var sailNumber: String? = null
            var time: ADate? = null
            var recordTime: ADate? = null

            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // A missing __typename, sailNumber or recordTime throws NullPointerException here.
            return UpdateStartsMutation.Data.UpdateStarts.Race.Finish(
              __typename = __typename!!,
              sailNumber = sailNumber!!,
              time = time,
              recordTime = recordTime!!
            )
          }

          /**
           * Writes the same four names as Start.toJson, in the same order.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Race.Finish) {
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
         * Adapter for one entry of a race's roundings list. Unlike the other objects here, its
         * names include no __typename.
         */
        private object Rounding : Adapter<UpdateStartsMutation.Data.UpdateStarts.Race.Rounding> {
          /**
           * Index 0 is mark, index 1 is rounding and index 2 is times; with no __typename, every
           * index is shifted down by one compared with its sibling adapters.
           */
          public val RESPONSE_NAMES: List<String> = listOf("mark", "rounding", "times")

          /**
           * Reads a mark name, an integer and a list of Time objects. All three are required.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Race.Rounding {
            var mark: String? = null
            var rounding: Int? = null
            var times: List<UpdateStartsMutation.Data.UpdateStarts.Race.Rounding.Time>? = null

            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
                // IntAdapter reads the only integer in this response, without nullable().
                1 -> rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                // Inside Rounding, Time refers to the nested Rounding.Time adapter. This list has
                // no nullable(), unlike the lists on Race.
                2 -> times = Time.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // mark, rounding and times are all asserted with !!, so a rounding without times fails
            // here.
            return UpdateStartsMutation.Data.UpdateStarts.Race.Rounding(
              mark = mark!!,
              rounding = rounding!!,
              times = times!!
            )
          }

          /**
           * Writes only the three names, so no __typename appears in a written rounding.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Race.Rounding) {
            writer.name("mark")
            StringAdapter.toJson(writer, customScalarAdapters, value.mark)

            writer.name("rounding")
            IntAdapter.toJson(writer, customScalarAdapters, value.rounding)

            writer.name("times")
            Time.obj().list().toJson(writer, customScalarAdapters, value.times)
          }

          /**
           * Adapter for one entry of a rounding's times list. Its shape and nullability match
           * Start and Finish.
           */
          private object Time : Adapter<UpdateStartsMutation.Data.UpdateStarts.Race.Rounding.Time> {
            public val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")

            /**
             * sailNumber and recordTime are required, while time may be null.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Race.Rounding.Time {
              var __typename: String? = null
              var sailNumber: String? = null
              var time: ADate? = null
              var recordTime: ADate? = null

              while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                  2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                  3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }

              // Only time is passed without !!.
              return UpdateStartsMutation.Data.UpdateStarts.Race.Rounding.Time(
                __typename = __typename!!,
                sailNumber = sailNumber!!,
                time = time,
                recordTime = recordTime!!
              )
            }

            /**
             * Writes the four names with the same adapters used for reading.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Race.Rounding.Time) {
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
       * Adapter for the configuration object: two required flags and one optional code.
       */
      private object Configuration : Adapter<UpdateStartsMutation.Data.UpdateStarts.Configuration> {
        /**
         * Indexes 1 and 2 are the two booleans and index 3 is the optional string.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "requireCompetitorToken", "requireSpectatorToken", "buoyZoneCode")

        /**
         * Reads the configuration; only buoyZoneCode may be null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Configuration {
          var __typename: String? = null
          var requireCompetitorToken: Boolean? = null
          var requireSpectatorToken: Boolean? = null
          var buoyZoneCode: String? = null

          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // BooleanAdapter without nullable() is used for both requireCompetitorToken and
              // requireSpectatorToken, and the constructor asserts both with !!.
              1 -> requireCompetitorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
              2 -> requireSpectatorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
              3 -> buoyZoneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // A missing __typename or either boolean throws NullPointerException; buoyZoneCode stays
          // null when absent.
          return UpdateStartsMutation.Data.UpdateStarts.Configuration(
            __typename = __typename!!,
            requireCompetitorToken = requireCompetitorToken!!,
            requireSpectatorToken = requireSpectatorToken!!,
            buoyZoneCode = buoyZoneCode
          )
        }

        /**
         * Writes the four names in order; a null buoyZoneCode is written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Configuration) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("requireCompetitorToken")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.requireCompetitorToken)

          writer.name("requireSpectatorToken")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.requireSpectatorToken)

          writer.name("buoyZoneCode")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.buoyZoneCode)
        }
      }

      /**
       * Adapter for each element of the events list: an id, a date, two nested arrays of flag-like
       * entries, optional sounds and a required start boolean.
       */
      private object Event : Adapter<UpdateStartsMutation.Data.UpdateStarts.Event> {
        /**
         * display at index 3 and remove at index 4 are arrays of arrays, and start at index 6 is a
         * boolean.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "date", "display", "remove", "sounds", "start")

        /**
         * Reads one event. Only sounds may be null; every other field is asserted when the value
         * is built.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Event {
          var __typename: String? = null
          var id: String? = null
          var date: ADate? = null
          var display: List<List<UpdateStartsMutation.Data.UpdateStarts.Event.Display>>? = null
          var remove: List<List<UpdateStartsMutation.Data.UpdateStarts.Event.Remove>>? = null
          var sounds: String? = null
          var start: Boolean? = null

          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // date uses awsTimestampAdapter without nullable().
              2 -> date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
              // list().list() reads an array of arrays of Display objects. For example,
              // [[A,B],[C]] becomes an outer list of 2 inner lists, holding 2 and 1 entries.
              3 -> display = Display.obj().list().list().fromJson(reader, customScalarAdapters)
              // Same nesting as display, using the Remove adapter for each inner element.
              4 -> remove = Remove.obj().list().list().fromJson(reader, customScalarAdapters)
              5 -> sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // start is a required boolean here, unlike the optional custom flag on the display
              // entries.
              6 -> start = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Six fields carry !!, and only sounds is passed as read.
          return UpdateStartsMutation.Data.UpdateStarts.Event(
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
         * Writes the seven names in order; display and remove go out as arrays of arrays.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Event) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("date")
          awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)

          writer.name("display")
          // Uses the same list().list() nesting as fromJson, so the inner grouping is kept on
          // output.
          Display.obj().list().list().toJson(writer, customScalarAdapters, value.display)

          writer.name("remove")
          Remove.obj().list().list().toJson(writer, customScalarAdapters, value.remove)

          writer.name("sounds")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)

          writer.name("start")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
        }

        /**
         * Adapter for each inner entry of an event's display arrays. It uses the same nine names
         * and nullability as the flag adapters.
         */
        private object Display : Adapter<UpdateStartsMutation.Data.UpdateStarts.Event.Display> {
          public val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

          /**
           * Only __typename and name are required; the other seven fields may be null.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Event.Display {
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
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // Only __typename and name are asserted with !!.
            return UpdateStartsMutation.Data.UpdateStarts.Event.Display(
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
           * Writes the nine names in RESPONSE_NAMES order, with null optional fields written as
           * JSON null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Event.Display) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("background")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)

            writer.name("background2")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)

            writer.name("backgroundCombination")
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundCombination)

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
         * Adapter for each inner entry of an event's remove arrays, with the same fields and
         * nullability as Display.
         */
        private object Remove : Adapter<UpdateStartsMutation.Data.UpdateStarts.Event.Remove> {
          public val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

          /**
           * Reads one remove entry, requiring only __typename and name.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Event.Remove {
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
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            // The seven optional fields are passed as read, and the other two with !!.
            return UpdateStartsMutation.Data.UpdateStarts.Event.Remove(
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
           * Writes the nine names in the same order as Display.toJson.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Event.Remove) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("background")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)

            writer.name("background2")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)

            writer.name("backgroundCombination")
            FlagBackgroundCombination_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundCombination)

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
       * Adapter for the optional tokens object. owner, competitor and spectator may be null, while
       * copilot, mark and finish are required.
       */
      private object Tokens : Adapter<UpdateStartsMutation.Data.UpdateStarts.Tokens> {
        /**
         * owner at index 1 is nullable, but the next three names, at indexes 2 to 4, are read with
         * the non-null StringAdapter.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "owner", "copilot", "mark", "finish", "competitor", "spectator")

        /**
         * Reads the token strings; which of them are required follows the adapter chosen at each
         * index.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateStartsMutation.Data.UpdateStarts.Tokens {
          var __typename: String? = null
          var owner: String? = null
          var copilot: String? = null
          var mark: String? = null
          var finish: String? = null
          var competitor: String? = null
          var spectator: String? = null

          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // owner goes through NullableStringAdapter, unlike copilot right after it.
              1 -> owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> copilot = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> finish = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> competitor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> spectator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // copilot, mark and finish are asserted with !!, so a tokens object without any of them
          // fails even though tokens itself is optional on the parent.
          return UpdateStartsMutation.Data.UpdateStarts.Tokens(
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
         * Writes the seven names in order; a null owner, competitor or spectator is written as
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateStartsMutation.Data.UpdateStarts.Tokens) {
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

/*
 * Converts the JSON response of the UpdateMarkRoundings mutation into the typed model classes
 * nested under UpdateMarkRoundingsMutation.Data, and writes those models back to JSON. One private
 * adapter object exists per model type, and they are nested in the same shape as the response.
 * Decoding starts at Data, which hands the single updateMarkRoundings object to
 * UpdateMarkRoundings. That adapter then delegates each nested object or list to the child adapter
 * declared inside it, down to Rounding.Time. Each adapter owns a RESPONSE_NAMES list whose
 * positions must match the numbered branches of its fromJson, and toJson writes the same keys in
 * the same order. Nothing is cached between calls: each fromJson builds its result from local
 * variables only.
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
import info.zenlezo.starterkit.synchronization.apollo.UpdateMarkRoundingsMutation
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
 * Groups every adapter for this mutation's response. Only Data is reachable from outside; all
 * nested adapters are private and are reached through Data.
 */
object UpdateMarkRoundingsMutation_ResponseAdapter {
  /**
   * Entry adapter for the top-level "data" object. It expects exactly one field,
   * updateMarkRoundings. Apart from that, it forwards all work to the nested UpdateMarkRoundings
   * adapter.
   */
  object Data : Adapter<UpdateMarkRoundingsMutation.Data> {
    /**
     * Index 0 here corresponds to branch 0 in fromJson below. Any key not in this list is not
     * matched by selectName.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateMarkRoundings")

    /**
     * Reads keys from the already-opened data object until selectName reports no further listed
     * key. The object itself is opened and closed by the obj() wrapper or by the caller, not here.
     * If updateMarkRoundings never appeared, the !! in the return throws, so a response lacking
     * this field fails to decode instead of yielding a partial Data.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data {
      // Starts as null so that the return can detect, through !!, whether the key was actually
      // seen.
      var _updateMarkRoundings: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings? = null
      // The loop has no counter. It exits only through the else branch, which is taken once
      // selectName stops returning an index from RESPONSE_NAMES. Keys may therefore arrive in any
      // order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that the JSON object's braces are consumed around
          // the field reads. If the key appears twice, the second value overwrites the first.
          0 -> _updateMarkRoundings = UpdateMarkRoundings.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the result only after the whole object has been read. This is why every field is
      // first collected into a nullable local.
      return UpdateMarkRoundingsMutation.Data(
        updateMarkRoundings = _updateMarkRoundings!!
      )
    }

    /**
     * Writes only the name/value pair. The enclosing braces are emitted by whoever calls this
     * adapter, mirroring how fromJson expects an already-opened object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data) {
      writer.name("updateMarkRoundings")
      // Uses the same obj() wrapper as fromJson, so the nested object is written with its own
      // braces and round-trips symmetrically.
      UpdateMarkRoundings.obj().toJson(writer, customScalarAdapters, value.updateMarkRoundings)
    }

    /**
     * Decodes the race-area object returned by the mutation. It has eighteen fields, several of
     * which are nested objects or lists handled by sibling adapters declared inside this one.
     * Within this object the names Flag, Race, Event and so on resolve to these nested adapters,
     * not to the ones nested in Class or Event.
     */
    private object UpdateMarkRoundings : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings> {
      /**
       * Works the same way as Data.fromJson but with eighteen slots. Each numbered branch parses
       * one value with the adapter matching that field's type. After the loop, required fields are
       * unwrapped with !! and optional ones pass through as null. Example: for the key "club",
       * selectName returns 7 (its position in RESPONSE_NAMES), so branch 7 reads it with
       * StringAdapter into _club.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings {
        // One nullable local per response field. The later !! or plain pass-through decides which
        // fields are required. The declaration order here has no effect; only RESPONSE_NAMES order
        // matters.
        var __typename: String? = null
        var _id: String? = null
        var _timezone: String? = null
        var _mode: RaceMode? = null
        var _status: RaceAreaStatus? = null
        var _state: String? = null
        var _classes: List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class>? = null
        var _club: String? = null
        var _name: String? = null
        var _flag: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Flag? = null
        var _created: ADate? = null
        var _updated: ADate? = null
        var _location: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Location? = null
        var _races: List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race>? = null
        var _configuration: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Configuration? = null
        var _events: List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event>? = null
        var _role: Role? = null
        var _tokens: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Tokens? = null
        // Consumes keys until selectName signals that no listed key remains. Fields absent from
        // the JSON simply keep their null initial value.
        while (true) {
          // RESPONSE_NAMES resolves to the list declared at the end of this object. Inserting a
          // name anywhere but the end shifts every later index, so the numbered branches below
          // must be renumbered with it.
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _timezone = StringAdapter.fromJson(reader, customScalarAdapters)
            // mode is parsed with the RaceMode enum adapter and has no nullable() wrapper, so the
            // field is treated as always present and non-null.
            3 -> _mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
            4 -> _status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
            // state is the only plain string here read with NullableStringAdapter. A JSON null
            // therefore becomes a null state instead of a failure, and the return passes it
            // through without !!.
            5 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // classes is a required JSON array of objects: list() iterates the array and obj()
            // handles each element's braces. An empty array yields an empty list, which still
            // satisfies the !! in the return.
            6 -> _classes = Class.obj().list().fromJson(reader, customScalarAdapters)
            7 -> _club = StringAdapter.fromJson(reader, customScalarAdapters)
            8 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
            // The name Flag here resolves to UpdateMarkRoundings.Flag, declared further down.
            // Class.Flag is a separate adapter for a separate model type.
            9 -> _flag = Flag.obj().fromJson(reader, customScalarAdapters)
            // created and updated both use awsTimestampAdapter. Location.time and the start,
            // finish and rounding times use awsDateTimeAdapter. Each field must keep the same
            // adapter in toJson for values to round-trip.
            10 -> _created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            11 -> _updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            12 -> _location = Location.obj().fromJson(reader, customScalarAdapters)
            // Unlike classes, races is wrapped in nullable(). A JSON null gives a null list, which
            // the return keeps as null. An empty array still gives an empty list, so null and
            // empty stay distinguishable.
            13 -> _races = Race.obj().list().nullable().fromJson(reader, customScalarAdapters)
            14 -> _configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
            15 -> _events = Event.obj().list().nullable().fromJson(reader, customScalarAdapters)
            // role uses the Role enum adapter wrapped in nullable(), so a missing or null role
            // leaves the model's role null.
            16 -> _role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            // tokens may be null as a whole. When the object is present, Tokens.fromJson still
            // enforces its own required fields.
            17 -> _tokens = Tokens.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Every !! here throws if the corresponding key was absent from the object. Example: a
        // response without "timezone" leaves _timezone null and fails at timezone = _timezone!!.
        // The fields passed without !! (state, races, events, role, tokens) are exactly the ones
        // read through nullable adapters above.
        return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings(
          __typename = __typename!!,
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
       * Emits all eighteen fields in RESPONSE_NAMES order, each with the same adapter chain used
       * when reading. Nullable fields are still written, with a JSON null value rather than being
       * omitted.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings) {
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
        // For a null state this writes "state": null; the key itself is always present in the
        // output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("classes")
        Class.obj().list().toJson(writer, customScalarAdapters, value.classes)
        writer.name("club")
        StringAdapter.toJson(writer, customScalarAdapters, value.club)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("flag")
        Flag.obj().toJson(writer, customScalarAdapters, value.flag)
        writer.name("created")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)
        writer.name("updated")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)
        writer.name("location")
        Location.obj().toJson(writer, customScalarAdapters, value.location)
        writer.name("races")
        // The nullable().list() chain mirrors fromJson, so a null races list is written as JSON
        // null and an empty list as an empty array.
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
       * Decodes one element of the classes array: a name, a Class.Flag and the list of boats. Its
       * nested Boat and Flag adapters are visible only inside this object.
       */
      private object Class : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class {
          var __typename: String? = null
          var _name: String? = null
          var _flag: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Flag? = null
          var _boats: List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Boat>? = null
          while (true) {
            // Here RESPONSE_NAMES is Class's own list, declared after its nested adapters, not the
            // outer UpdateMarkRoundings list. Kotlin resolves the name to the innermost enclosing
            // declaration.
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
              // Inside Class, Flag refers to the nested Class.Flag adapter, which produces the
              // Class.Flag model type required by _flag.
              2 -> _flag = Flag.obj().fromJson(reader, customScalarAdapters)
              // boats is required and not nullable. A class with no boats must arrive as an empty
              // array, not null.
              3 -> _boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // name, flag and boats are all required, so a class element lacking any of them makes
          // decoding of the whole response fail.
          return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class(
            __typename = __typename!!,
            name = _name!!,
            flag = _flag!!,
            boats = _boats!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("flag")
          // Writes the flag with the nested Class.Flag adapter, the same one fromJson reads with.
          Flag.obj().toJson(writer, customScalarAdapters, value.flag)
          writer.name("boats")
          Boat.obj().list().toJson(writer, customScalarAdapters, value.boats)
        }

        /**
         * Decodes one entry of a class's boats array. boatClass and sailNumber are required
         * strings; altSailNumber, helm and crew may be null.
         */
        private object Boat : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Boat> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Boat {
            var __typename: String? = null
            var _boatClass: String? = null
            var _sailNumber: String? = null
            var _altSailNumber: String? = null
            var _helm: String? = null
            var _crew: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _boatClass = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                // This and the next two branches use NullableStringAdapter, so a JSON null for
                // altSailNumber, helm or crew is accepted and stored as null.
                3 -> _altSailNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Only __typename, boatClass and sailNumber are unwrapped with !!, so only their
            // absence makes decoding fail.
            return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Boat(
              __typename = __typename!!,
              boatClass = _boatClass!!,
              sailNumber = _sailNumber!!,
              altSailNumber = _altSailNumber,
              helm = _helm,
              crew = _crew
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Boat) {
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

          /**
           * Positions 0 to 5 match the branch numbers in Boat.fromJson. Reordering this list
           * without the branches would store values in the wrong fields.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "boatClass", "sailNumber", "altSailNumber", "helm", "crew")
        }

        /**
         * Decodes the flag of a class. It has the same nine-field layout as
         * UpdateMarkRoundings.Flag, Event.Display and Event.Remove, but produces the distinct
         * Class.Flag type, so each adapter is kept separately.
         */
        private object Flag : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Flag> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Flag {
            var __typename: String? = null
            var _name: String? = null
            var _background: String? = null
            var _background2: String? = null
            var _backgroundCombination: FlagBackgroundCombination? = null
            var _text: String? = null
            var _logo: String? = null
            var _foreground: String? = null
            var _custom: Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The FlagBackgroundCombination enum adapter is wrapped in nullable(), so a null
                // combination is allowed.
                4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // custom is read with NullableBooleanAdapter. A missing or null value leaves it
                // null rather than false.
                8 -> _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Only __typename and name are required. All styling fields may stay null.
            return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Flag(
              __typename = __typename!!,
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

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Class.Flag) {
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

          /**
           * Nine names matching branches 0 to 8 in Class.Flag.fromJson.
           */
          val RESPONSE_NAMES: List<String> = listOf<String>("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")
        }

        /**
         * Class's key list. Index 2 ("flag") and index 3 ("boats") select the nested Flag and Boat
         * adapters.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "flag", "boats")
      }

      /**
       * Decodes the race area's configuration object. The two token requirements are mandatory
       * booleans, and buoyZoneCode may be null.
       */
      private object Configuration : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Configuration> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Configuration {
          var __typename: String? = null
          var _requireCompetitorToken: Boolean? = null
          var _requireSpectatorToken: Boolean? = null
          var _buoyZoneCode: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // BooleanAdapter has no nullable() wrapper, so requireCompetitorToken and
              // requireSpectatorToken must both be present as real booleans.
              1 -> _requireCompetitorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
              2 -> _requireSpectatorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
              3 -> _buoyZoneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The two booleans are unwrapped with !!, so a configuration lacking either one fails
          // instead of defaulting to false.
          return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Configuration(
            __typename = __typename!!,
            requireCompetitorToken = _requireCompetitorToken!!,
            requireSpectatorToken = _requireSpectatorToken!!,
            buoyZoneCode = _buoyZoneCode
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Configuration) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("requireCompetitorToken")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.requireCompetitorToken)
          writer.name("requireSpectatorToken")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.requireSpectatorToken)
          writer.name("buoyZoneCode")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.buoyZoneCode)
        }

        /**
         * Positions 0 to 3 match the branches in Configuration.fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "requireCompetitorToken", "requireSpectatorToken", "buoyZoneCode")
      }

      /**
       * Decodes one entry of the events list. It carries a timestamp, two nested lists of
       * flag-like objects, optional sounds and a required start flag. Its nested Display and
       * Remove adapters are private to it.
       */
      private object Event : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event {
          var __typename: String? = null
          var _id: String? = null
          var _date: ADate? = null
          var _display: List<List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Display>>? = null
          var _remove: List<List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Remove>>? = null
          var _sounds: String? = null
          var _start: Boolean? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              // date is required and parsed with awsTimestampAdapter, the same adapter as the race
              // area's created and updated fields.
              2 -> _date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
              // display is an array of arrays. The outer list() iterates groups, the inner list()
              // iterates the objects in each group, and obj() reads each object. Example: [[a, b],
              // [c]] yields a list of two lists, holding two Display entries and one.
              3 -> _display = Display.obj().list().list().fromJson(reader, customScalarAdapters)
              // remove has the same two-level array shape as display, but each element is read by
              // the Remove adapter.
              4 -> _remove = Remove.obj().list().list().fromJson(reader, customScalarAdapters)
              5 -> _sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> _start = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // display and remove are required even though they may be empty. An empty outer array
          // passes the !! check; a missing key does not.
          return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event(
            __typename = __typename!!,
            id = _id!!,
            date = _date!!,
            display = _display!!,
            remove = _remove!!,
            sounds = _sounds,
            start = _start!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("date")
          awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)
          writer.name("display")
          // Writes display back with the same two-level list chain, preserving the grouping into
          // inner arrays.
          Display.obj().list().list().toJson(writer, customScalarAdapters, value.display)
          writer.name("remove")
          Remove.obj().list().list().toJson(writer, customScalarAdapters, value.remove)
          writer.name("sounds")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)
          writer.name("start")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
        }

        /**
         * Decodes one flag-like object inside an event's display groups, using the same nine-field
         * layout as the Flag adapters but producing the Event.Display model type.
         */
        private object Display : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Display> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Display {
            var __typename: String? = null
            var _name: String? = null
            var _background: String? = null
            var _background2: String? = null
            var _backgroundCombination: FlagBackgroundCombination? = null
            var _text: String? = null
            var _logo: String? = null
            var _foreground: String? = null
            var _custom: Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // As with the other flag-like types, only __typename and name are required.
            return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Display(
              __typename = __typename!!,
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

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Display) {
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

          val RESPONSE_NAMES: List<String> = listOf<String>("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")
        }

        /**
         * Decodes one flag-like object inside an event's remove groups, with the same field
         * handling as Display but producing the Event.Remove model type.
         */
        private object Remove : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Remove> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Remove {
            var __typename: String? = null
            var _name: String? = null
            var _background: String? = null
            var _background2: String? = null
            var _backgroundCombination: FlagBackgroundCombination? = null
            var _text: String? = null
            var _logo: String? = null
            var _foreground: String? = null
            var _custom: Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Remove(
              __typename = __typename!!,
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

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Event.Remove) {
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

          val RESPONSE_NAMES: List<String> = listOf<String>("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")
        }

        /**
         * Event's key list. Branch 3 ("display") and branch 4 ("remove") use the two-level list
         * adapters.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "date", "display", "remove", "sounds", "start")
      }

      /**
       * Decodes the race area's own flag into UpdateMarkRoundings.Flag. This is the adapter that
       * the name Flag resolves to in UpdateMarkRoundings' fromJson and toJson.
       */
      private object Flag : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Flag> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Flag {
          var __typename: String? = null
          var _name: String? = null
          var _background: String? = null
          var _background2: String? = null
          var _backgroundCombination: FlagBackgroundCombination? = null
          var _text: String? = null
          var _logo: String? = null
          var _foreground: String? = null
          var _custom: Boolean? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              8 -> _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // __typename and name must be present; all other fields may be null.
          return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Flag(
            __typename = __typename!!,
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

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Flag) {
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

        /**
         * Nine names matching branches 0 to 8 in this Flag.fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")
      }

      /**
       * Decodes the race area's required location: latitude, longitude and a time value.
       */
      private object Location : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Location> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Location {
          var __typename: String? = null
          var _lat: Double? = null
          var _lon: Double? = null
          var _time: ADate? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // lat and lon use DoubleAdapter without nullable(), so both coordinates must be
              // present as numbers.
              1 -> _lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
              2 -> _lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
              // time is required and uses awsDateTimeAdapter, unlike the race area's created and
              // updated fields, which use awsTimestampAdapter.
              3 -> _time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All four fields are unwrapped with !!, so a location missing any of them fails the
          // whole decode.
          return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Location(
            __typename = __typename!!,
            lat = _lat!!,
            lon = _lon!!,
            time = _time!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Location) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("lat")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
          writer.name("lon")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
          writer.name("time")
          awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
        }

        /**
         * Positions 0 to 3 match the branches in Location.fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "lat", "lon", "time")
      }

      /**
       * Decodes one entry of the races list. It holds the race's class names, its status, optional
       * milestone times, and optional lists of starts, finishes and mark roundings, each handled
       * by an adapter nested in this object.
       */
      private object Race : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race {
          var __typename: String? = null
          var _id: String? = null
          var _classes: List<String>? = null
          var _status: RaceStatus? = null
          var _warning: ADate? = null
          var _start: ADate? = null
          var _firstFinish: ADate? = null
          var _lastFinish: ADate? = null
          var _starts: List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Start>? = null
          var _finishes: List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Finish>? = null
          var _roundings: List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              // classes here is a plain list of strings, not the Class objects of the race area.
              // Each element goes through StringAdapter, so a null element inside the array is not
              // accepted.
              2 -> _classes = StringAdapter.list().fromJson(reader, customScalarAdapters)
              3 -> _status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
              // warning and start are nullable timestamps parsed with awsTimestampAdapter, so a
              // race that has not reached these points can carry null.
              4 -> _warning = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> _start = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              // firstFinish and lastFinish are also nullable, but they use awsDateTimeAdapter, not
              // awsTimestampAdapter.
              6 -> _firstFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              7 -> _lastFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              // starts, finishes and roundings are each nullable lists of objects. A null array
              // leaves the field null, and each element present is decoded by the matching nested
              // adapter.
              8 -> _starts = Start.obj().list().nullable().fromJson(reader, customScalarAdapters)
              9 -> _finishes = Finish.obj().list().nullable().fromJson(reader, customScalarAdapters)
              10 -> _roundings = Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Only __typename, id, classes and status are required; every time and every list may be
          // null.
          return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race(
            __typename = __typename!!,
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
         * Writes the fields in RESPONSE_NAMES order, using the same timestamp and date-time
         * adapters as fromJson for each field.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race) {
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
         * Decodes one finish record. sailNumber and recordTime are required, while time may be
         * null.
         */
        private object Finish : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Finish> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Finish {
            var __typename: String? = null
            var _sailNumber: String? = null
            var _time: ADate? = null
            var _recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                // time is wrapped in nullable(), but recordTime on the next branch is not. A
                // finish can therefore lack a time but must carry a recordTime.
                2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // The !! on recordTime makes a finish record without that key fail to decode.
            return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Finish(
              __typename = __typename!!,
              sailNumber = _sailNumber!!,
              time = _time,
              recordTime = _recordTime!!
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Finish) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("time")
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)
            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }

          /**
           * Positions 0 to 3 match the branches in Finish.fromJson.
           */
          val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")
        }

        /**
         * Decodes one start record. Its field layout and nullability are identical to Finish, but
         * it produces the Race.Start model type.
         */
        private object Start : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Start> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Start {
            var __typename: String? = null
            var _sailNumber: String? = null
            var _time: ADate? = null
            var _recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // As in Finish, time may be null and recordTime is required.
            return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Start(
              __typename = __typename!!,
              sailNumber = _sailNumber!!,
              time = _time,
              recordTime = _recordTime!!
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Start) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("time")
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)
            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }

          val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")
        }

        /**
         * Decodes one mark rounding: a mark identifier, a rounding number and the list of boat
         * times at that rounding. Unlike its siblings, it reads and writes no __typename field.
         */
        private object Rounding : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding> {
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding {
            var _mark: String? = null
            var _rounding: Int? = null
            var _times: List<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding.Time>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _mark = StringAdapter.fromJson(reader, customScalarAdapters)
                // rounding is parsed with IntAdapter and is required, so a non-integer or missing
                // value fails the decode.
                1 -> _rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                // times is a required list without nullable(). A rounding with no boat times must
                // still send an empty array.
                2 -> _times = Time.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // All three fields are unwrapped with !!.
            return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding(
              mark = _mark!!,
              rounding = _rounding!!,
              times = _times!!
            )
          }

          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding) {
            writer.name("mark")
            StringAdapter.toJson(writer, customScalarAdapters, value.mark)
            writer.name("rounding")
            IntAdapter.toJson(writer, customScalarAdapters, value.rounding)
            writer.name("times")
            Time.obj().list().toJson(writer, customScalarAdapters, value.times)
          }

          /**
           * Decodes one boat's time at a mark rounding. It has the same layout as Start and
           * Finish: a required sailNumber and recordTime, and a nullable time.
           */
          private object Time : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding.Time> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding.Time {
              var __typename: String? = null
              var _sailNumber: String? = null
              var _time: ADate? = null
              var _recordTime: ADate? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                  2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                  3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // time passes through as possibly null; __typename, sailNumber and recordTime must
              // all be present.
              return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding.Time(
                __typename = __typename!!,
                sailNumber = _sailNumber!!,
                time = _time,
                recordTime = _recordTime!!
              )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Race.Rounding.Time) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
              writer.name("sailNumber")
              StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
              writer.name("time")
              awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)
              writer.name("recordTime")
              awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
            }

            val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")
          }

          /**
           * Rounding's key list has three entries, matching branches 0 to 2. It has no
           * "__typename" entry, unlike every other list in this file.
           */
          val RESPONSE_NAMES: List<String> = listOf("mark", "rounding", "times")
        }

        /**
         * Race's key list. Its eleven positions match branches 0 to 10 in Race.fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "classes", "status", "warning", "start", "firstFinish", "lastFinish", "starts", "finishes", "roundings")
      }

      /**
       * Decodes the optional tokens object. copilot, mark and finish are required strings; owner,
       * competitor and spectator may be null.
       */
      private object Tokens : Adapter<UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Tokens> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Tokens {
          var __typename: String? = null
          var _owner: String? = null
          var _copilot: String? = null
          var _mark: String? = null
          var _finish: String? = null
          var _competitor: String? = null
          var _spectator: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // owner uses NullableStringAdapter, so a null owner is accepted, whereas copilot on
              // the next branch uses the non-null StringAdapter.
              1 -> _owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _copilot = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _mark = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _finish = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _competitor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> _spectator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Within a present tokens object, the absence of copilot, mark or finish throws at the
          // !!, while owner, competitor and spectator may stay null.
          return UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Tokens(
            __typename = __typename!!,
            owner = _owner,
            copilot = _copilot!!,
            mark = _mark!!,
            finish = _finish!!,
            competitor = _competitor,
            spectator = _spectator
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMarkRoundingsMutation.Data.UpdateMarkRoundings.Tokens) {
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

        /**
         * Positions 0 to 6 match the branches in Tokens.fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "owner", "copilot", "mark", "finish", "competitor", "spectator")
      }

      /**
       * UpdateMarkRoundings' key list. Its eighteen positions match branches 0 to 17, so a new
       * field must be appended both here and as a new numbered branch and constructor argument.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "timezone", "mode", "status", "state", "classes", "club", "name", "flag", "created", "updated", "location", "races", "configuration", "events", "role", "tokens")
    }
  }
}

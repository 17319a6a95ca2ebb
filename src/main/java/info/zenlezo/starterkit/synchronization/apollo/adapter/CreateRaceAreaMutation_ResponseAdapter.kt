/*
 * Converts the JSON response of the CreateRaceAreaMutation to and from its nested Kotlin data
 * classes, with one adapter object for each object level of the response. Data reads the single
 * createRaceArea field and passes it to the CreateRaceArea adapter. That adapter sends each field
 * to a scalar, enum, list or nested object adapter (Class, Flag, Location, Race, Tokens,
 * Configuration, Event), and these go down to Boat, Start, Finish, Rounding.Time, Display and
 * Remove. Every fromJson reads the incoming names, stores each value in a local chosen by the
 * name's index in RESPONSE_NAMES, and builds the data class once the loop ends; every toJson
 * writes the same fields back in list order. Nested adapters never open or close their own JSON
 * object, so each is reached through obj(), with list() and nullable() adding array and null
 * handling around it; the only fields any adapter holds are fixed name lists.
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
import info.zenlezo.starterkit.synchronization.awsDateTimeAdapter
import info.zenlezo.starterkit.synchronization.awsTimestampAdapter
import info.zenlezo.starterkit.synchronization.apollo.CreateRaceAreaMutation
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
 * Silences the name-shadowing and unused-parameter warnings for every adapter nested inside this
 * object, where the same local names recur at each level.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CreateRaceAreaMutation_ResponseAdapter {
  /**
   * Adapter for the top-level result. Unlike the nested adapters, it is not wrapped in obj()
   * anywhere here, so fromJson reads names from an object the caller has already opened and leaves
   * closing it to the caller.
   */
  object Data : Adapter<CreateRaceAreaMutation.Data> {
    /**
     * Only one name is listed, so selectName can only match it at index 0, the single branch
     * tested below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "createRaceArea"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data {
      // Stays null until the createRaceArea key is read; a response without that key reaches the
      // !! below and throws a NullPointerException.
      var _createRaceArea: CreateRaceAreaMutation.Data.CreateRaceArea? = null
      while (true) {
        // Any result other than 0 falls to else and ends the loop, so reading continues only while
        // the reader keeps matching the listed name.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // Wrapping CreateRaceArea in obj() consumes the begin and end of the createRaceArea
            // JSON object around CreateRaceArea.fromJson, which itself reads only names and
            // values; calling CreateRaceArea.fromJson directly would leave the braces unread.
            _createRaceArea = CreateRaceArea.obj().fromJson(reader, customScalarAdapters) as CreateRaceAreaMutation.Data.CreateRaceArea
          }
          else -> break
        }
      }
      // The result is built only after the loop, so the key may appear anywhere among other keys;
      // if it repeats, the last value read wins because each match overwrites the local.
      return CreateRaceAreaMutation.Data(
        createRaceArea = _createRaceArea!!
      )
    }

    /**
     * Writes the name before the value because a JsonWriter inside an object expects a name first;
     * like fromJson, this method does not begin or end the enclosing object itself.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data) {
      writer.name("createRaceArea")
      CreateRaceArea.obj().toJson(writer, customScalarAdapters, value.createRaceArea)
    }

    /**
     * Handles the created race area object. Its fromJson and toJson deal only with the inner
     * fields and rely on the obj() wrapper in Data for the surrounding braces; it in turn owns the
     * nested adapters for classes, flag, location, races, tokens, configuration and events.
     */
    private object CreateRaceArea : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea> {
      /**
       * Eighteen names whose positions 0 to 17 are the branch numbers in fromJson: for example,
       * the key "races" yields 13 and is read by the list adapter in branch 13. Inserting a name
       * in the middle shifts every later index, so this list and the when branches must change
       * together.
       */
      val RESPONSE_NAMES: List<String> = listOf(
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
       * Reads keys in any order into nullable locals and checks which ones are required only when
       * it builds the result. A missing required key therefore fails after the whole object has
       * been read, not at the point where the key would have appeared.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea {
        var _typename: String? = null
        var _id: String? = null
        var _timezone: String? = null
        var _mode: RaceMode? = null
        var _status: RaceAreaStatus? = null
        var _state: String? = null
        // Holds the value of the "classes" key at index 6; the local has a different name from the
        // JSON key, and the constructor call maps it back to classes.
        var _Class: List<CreateRaceAreaMutation.Data.CreateRaceArea.Class>? = null
        var _club: String? = null
        var _name: String? = null
        var _flag: CreateRaceAreaMutation.Data.CreateRaceArea.Flag? = null
        var _created: ADate? = null
        var _updated: ADate? = null
        var _location: CreateRaceAreaMutation.Data.CreateRaceArea.Location? = null
        var _races: List<CreateRaceAreaMutation.Data.CreateRaceArea.Race>? = null
        var _configuration: CreateRaceAreaMutation.Data.CreateRaceArea.Configuration? = null
        var _events: List<CreateRaceAreaMutation.Data.CreateRaceArea.Event>? = null
        var _role: Role? = null
        var _tokens: CreateRaceAreaMutation.Data.CreateRaceArea.Tokens? = null
        // Each pass consumes one name and its value; the number selectName returns picks the
        // adapter, and the value is stored without any check on whether it is required.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> {
              // __typename is read like any other required string; toJson writes it back first, so
              // a round trip keeps the type name the server sent.
              _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            1 -> {
              _id = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            2 -> {
              _timezone = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            3 -> {
              // mode and status go through their enum adapters without nullable(), so the data
              // class always receives a value for them, whereas role in branch 16 is wrapped in
              // nullable() and may be JSON null.
              _mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
            }
            4 -> {
              _status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
            }
            5 -> {
              // state is one of the optional fields: NullableStringAdapter accepts JSON null, and
              // the constructor receives the local without !!, so an absent key and a JSON null
              // both end up as null.
              _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            6 -> {
              // classes is a required array of Class objects. list() reads each element through
              // obj(), and there is no nullable() wrapper here, unlike races and events.
              _Class = Class.obj().list().fromJson(reader, customScalarAdapters)
            }
            7 -> {
              // club and name in branch 8 are required strings; either one left unread makes the
              // !! in the constructor call throw.
              _club = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            8 -> {
              _name = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            9 -> {
              // Inside CreateRaceArea, the name Flag refers to CreateRaceArea.Flag, not the
              // Class.Flag nested deeper, so this branch yields the race area's own flag type.
              _flag = Flag.obj().fromJson(reader, customScalarAdapters) as CreateRaceAreaMutation.Data.CreateRaceArea.Flag
            }
            10 -> {
              // created and updated use awsTimestampAdapter, while the location time and race
              // finish times use awsDateTimeAdapter; toJson uses the same adapter for each field.
              // The cast to ADate throws a ClassCastException if the adapter returns any other
              // type.
              _created = awsTimestampAdapter.fromJson(reader, customScalarAdapters) as ADate
            }
            11 -> {
              _updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters) as ADate
            }
            12 -> {
              // location is a single required object; Location reads lat, lon and time, and all
              // three must be present as well.
              _location = Location.obj().fromJson(reader, customScalarAdapters) as CreateRaceAreaMutation.Data.CreateRaceArea.Location
            }
            13 -> {
              // The nullable() sits outside list(), so a JSON null in place of the whole array
              // gives null, but the elements of an array that is present are still read through
              // obj() with no nullable() wrapper of their own.
              _races = Race.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<CreateRaceAreaMutation.Data.CreateRaceArea.Race>?
            }
            14 -> {
              // configuration is a required object, even though both of its boolean fields and its
              // optional buoyZoneCode are checked separately by Configuration.fromJson.
              _configuration = Configuration.obj().fromJson(reader, customScalarAdapters) as CreateRaceAreaMutation.Data.CreateRaceArea.Configuration
            }
            15 -> {
              // events follows the same rules as races: the array may be null, and each element is
              // a full Event object carrying two nested lists of lists.
              _events = Event.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<CreateRaceAreaMutation.Data.CreateRaceArea.Event>?
            }
            16 -> {
              // role is the only enum in this object wrapped in nullable(), so a JSON null here
              // gives a null role instead of reaching Role_ResponseAdapter.
              _role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            }
            17 -> {
              // tokens may be null as a whole, but once the object is present, Tokens.fromJson
              // still requires its copilot, mark and finish strings.
              _tokens = Tokens.obj().nullable().fromJson(reader, customScalarAdapters) as CreateRaceAreaMutation.Data.CreateRaceArea.Tokens?
            }
            else -> break
          }
        }
        // Each !! asserts a field the data class requires. state, races, events, role and tokens
        // are passed on exactly as read, so an absent key and JSON null both give null here.
        return CreateRaceAreaMutation.Data.CreateRaceArea(
          __typename = _typename!!,
          id = _id!!,
          timezone = _timezone!!,
          mode = _mode!!,
          status = _status!!,
          state = _state,
          classes = _Class!!,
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
       * Writes all eighteen fields in RESPONSE_NAMES order, including null optional fields, which
       * the nullable adapters emit as explicit JSON null rather than omitting the key.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("timezone")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
        writer.name("mode")
        // The enum adapters used here and in fromJson branches 3 and 4 must stay the same pair, so
        // that a written mode or status can be read back by the same adapter.
        RaceMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.mode)
        writer.name("status")
        RaceAreaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("classes")
        // Uses the same Class.obj().list() chain as fromJson branch 6, so the written array has
        // the element shape the reader expects.
        Class.obj().list().toJson(writer, customScalarAdapters, value.classes)
        writer.name("club")
        StringAdapter.toJson(writer, customScalarAdapters, value.club)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("flag")
        Flag.obj().toJson(writer, customScalarAdapters, value.flag)
        writer.name("created")
        // awsTimestampAdapter matches fromJson branches 10 and 11; a change to the date adapter
        // for created or updated has to be made in both methods.
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)
        writer.name("updated")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)
        writer.name("location")
        Location.obj().toJson(writer, customScalarAdapters, value.location)
        writer.name("races")
        // When races is null, the nullable wrapper writes JSON null after the name, so the "races"
        // key appears in the output either way.
        Race.obj().list().nullable().toJson(writer, customScalarAdapters, value.races)
        writer.name("configuration")
        Configuration.obj().toJson(writer, customScalarAdapters, value.configuration)
        writer.name("events")
        Event.obj().list().nullable().toJson(writer, customScalarAdapters, value.events)
        writer.name("role")
        Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)
        writer.name("tokens")
        // tokens is written last, matching its index 17, although the order of keys does not
        // matter to fromJson, which dispatches on the name.
        Tokens.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
      }

      /**
       * Reads one element of the classes array. Its nested Flag and Boat adapters shadow
       * CreateRaceArea.Flag inside this object, so an unqualified Flag here means Class.Flag.
       */
      private object Class : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Class> {
        /**
         * Four names, at indices 0 to 3, matching the four branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename", 
            "name", 
            "flag", 
            "boats"
        )

        /**
         * All four fields of a class entry are required; an entry missing any of them throws when
         * the class is built, which aborts the read of the whole classes array.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Class {
          var _typename: String? = null
          var _name: String? = null
          var _flag: CreateRaceAreaMutation.Data.CreateRaceArea.Class.Flag? = null
          var _boats: List<CreateRaceAreaMutation.Data.CreateRaceArea.Class.Boat>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                _name = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                // Flag here resolves to Class.Flag because the nearer nested object wins in Kotlin
                // name lookup. It reads the same nine fields as CreateRaceArea.Flag but produces a
                // different data class type.
                _flag = Flag.obj().fromJson(reader, customScalarAdapters) as CreateRaceAreaMutation.Data.CreateRaceArea.Class.Flag
              }
              3 -> {
                // boats is a required list of Boat objects. An empty JSON array yields an empty
                // list, which passes the !! check, whereas an absent key does not.
                _boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
              }
              else -> break
            }
          }
          // The result is built only after the object's names run out, so a class entry whose keys
          // arrive in a different order still maps correctly.
          return CreateRaceAreaMutation.Data.CreateRaceArea.Class(
            __typename = _typename!!,
            name = _name!!,
            flag = _flag!!,
            boats = _boats!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Class) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("flag")
          // Writes through Class.Flag, the same adapter fromJson branch 2 uses, keeping the flag
          // type symmetric on both sides.
          Flag.obj().toJson(writer, customScalarAdapters, value.flag)
          writer.name("boats")
          Boat.obj().list().toJson(writer, customScalarAdapters, value.boats)
        }

        /**
         * Reads one boat of a class entry. boatClass and sailNumber are required strings, while
         * altSailNumber, helm and crew may be null or absent.
         */
        private object Boat : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Class.Boat> {
          /**
           * Six names; index 3 is altSailNumber, which is where the optional fields begin.
           */
          val RESPONSE_NAMES: List<String> = listOf(
              "__typename", 
              "boatClass", 
              "sailNumber", 
              "altSailNumber", 
              "helm", 
              "crew"
          )

          /**
           * With no nested objects, every value is a string read by either the required or the
           * nullable string adapter, according to its branch.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Class.Boat {
            var _typename: String? = null
            var _boatClass: String? = null
            var _sailNumber: String? = null
            var _altSailNumber: String? = null
            var _helm: String? = null
            var _crew: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                  _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                  // boatClass uses the required StringAdapter, so it must be present in every boat
                  // object.
                  _boatClass = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                  _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                  // altSailNumber, helm and crew are read through NullableStringAdapter, so JSON
                  // null stores null. An absent key leaves the initial null, so afterwards the two
                  // cases cannot be told apart.
                  _altSailNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                  _helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                5 -> {
                  _crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
              }
            }
            // Building throws a NullPointerException if __typename, boatClass or sailNumber was
            // never seen in this boat object.
            return CreateRaceAreaMutation.Data.CreateRaceArea.Class.Boat(
              __typename = _typename!!,
              boatClass = _boatClass!!,
              sailNumber = _sailNumber!!,
              altSailNumber = _altSailNumber,
              helm = _helm,
              crew = _crew
            )
          }

          /**
           * Writes the six fields in list order; the field adapters match the ones fromJson uses
           * at each index.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Class.Boat) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("boatClass")
            StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("altSailNumber")
            // A null altSailNumber, helm or crew is written as explicit JSON null, so fromJson on
            // the output restores the same nulls.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.altSailNumber)
            writer.name("helm")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.helm)
            writer.name("crew")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.crew)
          }
        }

        /**
         * Nine-field flag description used inside a class entry. CreateRaceArea.Flag,
         * Event.Display and Event.Remove repeat the same names and field rules in separate
         * adapters, so a change to the flag fields has to be made in all four.
         */
        private object Flag : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Class.Flag> {
          /**
           * Indices 0 to 8; only the first two, __typename and name, are required by fromJson.
           */
          val RESPONSE_NAMES: List<String> = listOf(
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
           * Only __typename and name pass through !!; background, background2,
           * backgroundCombination, text, logo, foreground and custom can all be missing or null.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Class.Flag {
            var _typename: String? = null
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
                0 -> {
                  _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                  _name = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                  _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                  _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                  // The enum adapter is wrapped in nullable(), so a JSON null gives null instead
                  // of reaching FlagBackgroundCombination_ResponseAdapter; the cast restates the
                  // nullable enum type.
                  _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters) as FlagBackgroundCombination?
                }
                5 -> {
                  _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                6 -> {
                  _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                  _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                8 -> {
                  // custom is read through NullableBooleanAdapter, so it is null for a missing key
                  // or JSON null, and false only when the JSON says false.
                  _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
              }
            }
            // The seven optional values are passed on without checks; only a missing __typename or
            // name stops construction.
            return CreateRaceAreaMutation.Data.CreateRaceArea.Class.Flag(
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
           * The writing mirrors fromJson field by field, so the output of toJson can be fed back
           * through Class.Flag.obj() unchanged.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Class.Flag) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("background")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background)
            writer.name("background2")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.background2)
            writer.name("backgroundCombination")
            // nullable() writes JSON null for a missing combination instead of calling the enum
            // adapter with null.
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
       * Adapter for the race area's own flag, reached only through CreateRaceArea branch 9 and the
       * matching line in its toJson. It has the same fields as Class.Flag but yields
       * CreateRaceArea.Flag.
       */
      private object Flag : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Flag> {
        /**
         * The same nine names in the same order as Class.Flag, so index 4 is backgroundCombination
         * in both.
         */
        val RESPONSE_NAMES: List<String> = listOf(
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
         * As in Class.Flag, the loop stores whatever arrives, and requiredness is decided only at
         * construction.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Flag {
          var _typename: String? = null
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
              0 -> {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                _name = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              3 -> {
                _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              4 -> {
                // Null handling comes from the nullable() wrapper around the enum adapter, not
                // from the enum adapter itself.
                _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters) as FlagBackgroundCombination?
              }
              5 -> {
                _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              6 -> {
                _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              7 -> {
                _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              8 -> {
                // A JSON false here stays false; only a missing or null custom becomes null.
                _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              }
              else -> break
            }
          }
          // Throws if __typename or name is missing; all other flag fields may stay null.
          return CreateRaceAreaMutation.Data.CreateRaceArea.Flag(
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
         * Every field is written, including nulls, in the same order as RESPONSE_NAMES above.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Flag) {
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
       * Reads the race area's position. lat and lon are JSON numbers read through DoubleAdapter,
       * time is read through awsDateTimeAdapter, and all four fields are required.
       */
      private object Location : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Location> {
        /**
         * Four names at indices 0 to 3; lat and lon sit at 1 and 2.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename", 
            "lat", 
            "lon", 
            "time"
        )

        /**
         * No field here accepts null, so every local must be set before the constructor call, or
         * the matching !! throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Location {
          var _typename: String? = null
          var _lat: Double? = null
          var _lon: Double? = null
          var _time: ADate? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                // DoubleAdapter reads the JSON number as a Double; for example, 51.5 stays 51.5,
                // and a missing lat leaves _lat null, which fails at the !! below.
                _lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                _lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
              }
              3 -> {
                // The location time uses awsDateTimeAdapter, not the awsTimestampAdapter used for
                // created and updated; the cast throws a ClassCastException if the adapter yields
                // a type other than ADate.
                _time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters) as ADate
              }
              else -> break
            }
          }
          // All four values are required, so a location object with only lat and lon cannot be
          // built.
          return CreateRaceAreaMutation.Data.CreateRaceArea.Location(
            __typename = _typename!!,
            lat = _lat!!,
            lon = _lon!!,
            time = _time!!
          )
        }

        /**
         * Writes lat and lon through DoubleAdapter, so they come out as JSON numbers rather than
         * strings.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Location) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("lat")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
          writer.name("lon")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
          writer.name("time")
          // Uses the same awsDateTimeAdapter as fromJson branch 3, keeping the date form
          // symmetric.
          awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
        }
      }

      /**
       * Reads one race of the races array. It carries plain string class names, an enum status,
       * four optional dates and three optional lists of start, finish and rounding records.
       */
      private object Race : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Race> {
        /**
         * Eleven names at indices 0 to 10; for example, "roundings" yields 10 and is read by the
         * Rounding list adapter.
         */
        val RESPONSE_NAMES: List<String> = listOf(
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
         * Only __typename, id, classes and status are required; the dates and the three lists may
         * all be absent or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Race {
          var _typename: String? = null
          var _id: String? = null
          var _classes: List<String>? = null
          var _status: RaceStatus? = null
          var _warning: ADate? = null
          var _start: ADate? = null
          var _firstFinish: ADate? = null
          var _lastFinish: ADate? = null
          var _starts: List<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Start>? = null
          var _finishes: List<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Finish>? = null
          var _roundings: List<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                _id = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                // A race's classes are plain strings read through StringAdapter.list(), unlike the
                // Class objects in the race area's own classes field.
                _classes = StringAdapter.list().fromJson(reader, customScalarAdapters)
              }
              3 -> {
                // status goes through the RaceStatus enum adapter without nullable(), so every
                // race must carry one.
                _status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
              }
              4 -> {
                // warning and start use awsTimestampAdapter, while firstFinish and lastFinish use
                // awsDateTimeAdapter; all four are wrapped in nullable() and cast to ADate?.
                _warning = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters) as ADate?
              }
              5 -> {
                _start = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters) as ADate?
              }
              6 -> {
                _firstFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters) as ADate?
              }
              7 -> {
                _lastFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters) as ADate?
              }
              8 -> {
                // starts, finishes and roundings are each a nullable array of objects; nullable()
                // wraps the list, not the elements.
                _starts = Start.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Start>?
              }
              9 -> {
                _finishes = Finish.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Finish>?
              }
              10 -> {
                _roundings = Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding>?
              }
              else -> break
            }
          }
          // The seven optional fields are passed on as read, so a race with no recorded starts has
          // starts equal to null unless the server sent an empty array.
          return CreateRaceAreaMutation.Data.CreateRaceArea.Race(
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
         * Writes the eleven fields in the same order; for a null list, the nullable wrapper writes
         * JSON null, so the key is still present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Race) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("classes")
          StringAdapter.list().toJson(writer, customScalarAdapters, value.classes)
          writer.name("status")
          RaceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
          writer.name("warning")
          // Uses the same timestamp adapter as fromJson branch 4; keep the two in step when
          // changing date handling.
          awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.warning)
          writer.name("start")
          awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.start)
          writer.name("firstFinish")
          awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.firstFinish)
          writer.name("lastFinish")
          awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastFinish)
          writer.name("starts")
          // Each of the three record lists uses the same obj().list().nullable() chain as its
          // reading branch, so the written arrays can be read back unchanged.
          Start.obj().list().nullable().toJson(writer, customScalarAdapters, value.starts)
          writer.name("finishes")
          Finish.obj().list().nullable().toJson(writer, customScalarAdapters, value.finishes)
          writer.name("roundings")
          Rounding.obj().list().nullable().toJson(writer, customScalarAdapters, value.roundings)
        }

        /**
         * Reads one finish record. It has the same four fields as Start and Rounding.Time, but it
         * is a separate type with its own adapter.
         */
        private object Finish : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Finish> {
          val RESPONSE_NAMES: List<String> = listOf(
              "__typename", 
              "sailNumber", 
              "time", 
              "recordTime"
          )

          /**
           * sailNumber and recordTime are required, while time is optional, so a finish can be
           * recorded without a time.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Race.Finish {
            var _typename: String? = null
            var _sailNumber: String? = null
            var _time: ADate? = null
            var _recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                  _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                  _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                  // time and recordTime both use awsDateTimeAdapter and differ only in the
                  // nullable() wrapper, which lets time be JSON null.
                  _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters) as ADate?
                }
                3 -> {
                  // recordTime has no nullable() wrapper, and the !! in the constructor call makes
                  // it mandatory.
                  _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters) as ADate
                }
                else -> break
              }
            }
            // Throws if __typename, sailNumber or recordTime was never read; time may stay null.
            return CreateRaceAreaMutation.Data.CreateRaceArea.Race.Finish(
              __typename = _typename!!,
              sailNumber = _sailNumber!!,
              time = _time,
              recordTime = _recordTime!!
            )
          }

          /**
           * Writes the four fields in the same order as RESPONSE_NAMES above.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Race.Finish) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sailNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
            writer.name("time")
            // A null time is written as JSON null through the nullable wrapper.
            awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.time)
            writer.name("recordTime")
            awsDateTimeAdapter.toJson(writer, customScalarAdapters, value.recordTime)
          }
        }

        /**
         * The only adapter here whose name list has no __typename. The Rounding data class is
         * built without one, and toJson writes only mark, rounding and times.
         */
        private object Rounding : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding> {
          /**
           * Three names, at indices 0 to 2: mark, rounding and times.
           */
          val RESPONSE_NAMES: List<String> = listOf(
              "mark", 
              "rounding", 
              "times"
          )

          /**
           * All three fields are required, and times is itself a list of Time objects with one
           * required field, recordTime.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding {
            var _mark: String? = null
            var _rounding: Int? = null
            var _times: List<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding.Time>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                  _mark = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                  // rounding is read as a required Int through IntAdapter; for example, the JSON
                  // number 2 becomes 2.
                  _rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                  // times is a required list of Time objects with no nullable() wrapper, unlike
                  // the optional lists on Race.
                  _times = Time.obj().list().fromJson(reader, customScalarAdapters)
                }
                else -> break
              }
            }
            // A missing mark, rounding or times throws here, which also aborts the read of the
            // enclosing roundings array.
            return CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding(
              mark = _mark!!,
              rounding = _rounding!!,
              times = _times!!
            )
          }

          /**
           * Writes no __typename, matching the three names this adapter reads.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding) {
            writer.name("mark")
            StringAdapter.toJson(writer, customScalarAdapters, value.mark)
            writer.name("rounding")
            IntAdapter.toJson(writer, customScalarAdapters, value.rounding)
            writer.name("times")
            // Uses the same Time.obj().list() chain as fromJson branch 2, so each element is
            // written inside its own object braces.
            Time.obj().list().toJson(writer, customScalarAdapters, value.times)
          }

          /**
           * Reads one entry of a rounding's times. It has the same four fields and rules as Start
           * and Finish, but yields Rounding.Time.
           */
          private object Time : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding.Time> {
            val RESPONSE_NAMES: List<String> = listOf(
                "__typename", 
                "sailNumber", 
                "time", 
                "recordTime"
            )

            /**
             * sailNumber and recordTime are required, and time is optional, as in Start and
             * Finish.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding.Time {
              var _typename: String? = null
              var _sailNumber: String? = null
              var _time: ADate? = null
              var _recordTime: ADate? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> {
                    _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  }
                  1 -> {
                    _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                  }
                  2 -> {
                    // The nullable() wrapper lets time be JSON null; the cast then gives ADate?.
                    _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters) as ADate?
                  }
                  3 -> {
                    _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters) as ADate
                  }
                  else -> break
                }
              }
              // Throws if __typename, sailNumber or recordTime is missing from this entry.
              return CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding.Time(
                __typename = _typename!!,
                sailNumber = _sailNumber!!,
                time = _time,
                recordTime = _recordTime!!
              )
            }

            /**
             * The field order and adapters mirror fromJson, so each written entry reads back into
             * the same Time value.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Race.Rounding.Time) {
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

        /**
         * Reads one start record of a race, using the same four-field layout and rules as Finish
         * and Rounding.Time.
         */
        private object Start : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Race.Start> {
          val RESPONSE_NAMES: List<String> = listOf(
              "__typename", 
              "sailNumber", 
              "time", 
              "recordTime"
          )

          /**
           * Requiredness follows the same pattern as Finish: time is optional, and recordTime must
           * be present.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Race.Start {
            var _typename: String? = null
            var _sailNumber: String? = null
            var _time: ADate? = null
            var _recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                  _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                  _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                  // Reads time as an optional ADate through awsDateTimeAdapter wrapped in
                  // nullable().
                  _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters) as ADate?
                }
                3 -> {
                  _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters) as ADate
                }
                else -> break
              }
            }
            // Throws if __typename, sailNumber or recordTime was never set in this start object.
            return CreateRaceAreaMutation.Data.CreateRaceArea.Race.Start(
              __typename = _typename!!,
              sailNumber = _sailNumber!!,
              time = _time,
              recordTime = _recordTime!!
            )
          }

          /**
           * Writes the four start fields in list order, with a null time emitted as JSON null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Race.Start) {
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

      /**
       * Reads the tokens object. owner, competitor and spectator are optional, while copilot, mark
       * and finish are required strings.
       */
      private object Tokens : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Tokens> {
        /**
         * Seven names at indices 0 to 6; owner, at index 1, is optional even though the next three
         * are required.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename", 
            "owner", 
            "copilot", 
            "mark", 
            "finish", 
            "competitor", 
            "spectator"
        )

        /**
         * Required and optional strings alternate, so each branch below picks StringAdapter or
         * NullableStringAdapter to match the field.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Tokens {
          var _typename: String? = null
          var _owner: String? = null
          var _copilot: String? = null
          var _mark: String? = null
          var _finish: String? = null
          var _competitor: String? = null
          var _spectator: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                // owner is read through NullableStringAdapter, so it may be null even when tokens
                // itself is present.
                _owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                // copilot, mark and finish use the required StringAdapter and are checked with !!
                // at construction.
                _copilot = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              3 -> {
                _mark = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              4 -> {
                _finish = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              5 -> {
                _competitor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              6 -> {
                _spectator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              else -> break
            }
          }
          // If tokens is present but lacks copilot, mark or finish, the !! here throws, even
          // though tokens itself may be null in CreateRaceArea.
          return CreateRaceAreaMutation.Data.CreateRaceArea.Tokens(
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
         * Writes all seven fields; a null owner, competitor or spectator is written as explicit
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Tokens) {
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

      /**
       * Reads the configuration object: two required booleans and an optional buoyZoneCode string.
       */
      private object Configuration : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Configuration> {
        /**
         * Four names at indices 0 to 3, matching the branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename", 
            "requireCompetitorToken", 
            "requireSpectatorToken", 
            "buoyZoneCode"
        )

        /**
         * Both booleans must be present; only buoyZoneCode may be absent or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Configuration {
          var _typename: String? = null
          var _requireCompetitorToken: Boolean? = null
          var _requireSpectatorToken: Boolean? = null
          var _buoyZoneCode: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                // BooleanAdapter has no nullable() wrapper, so both require flags must be given; a
                // missing one leaves null and fails at construction.
                _requireCompetitorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                _requireSpectatorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
              }
              3 -> {
                // buoyZoneCode goes through NullableStringAdapter and reaches the constructor
                // without !!.
                _buoyZoneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              else -> break
            }
          }
          // A configuration missing either boolean throws here, which aborts the read of the whole
          // race area.
          return CreateRaceAreaMutation.Data.CreateRaceArea.Configuration(
            __typename = _typename!!,
            requireCompetitorToken = _requireCompetitorToken!!,
            requireSpectatorToken = _requireSpectatorToken!!,
            buoyZoneCode = _buoyZoneCode
          )
        }

        /**
         * Writes the booleans through BooleanAdapter, so they appear as JSON true or false.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Configuration) {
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
       * Reads one event of the events array. display and remove are lists of lists of flag-shaped
       * objects, with their own Display and Remove adapters nested below.
       */
      private object Event : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Event> {
        /**
         * Seven names at indices 0 to 6; for example, "display" yields 3 and is read by the nested
         * list adapter in branch 3.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename", 
            "id", 
            "date", 
            "display", 
            "remove", 
            "sounds", 
            "start"
        )

        /**
         * All fields except sounds are required, including both nested lists and the start flag.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Event {
          var _typename: String? = null
          var _id: String? = null
          var _date: ADate? = null
          // display and remove hold arrays of arrays: for example, [[a, b], [c]] becomes a list of
          // two lists with two elements and one element.
          var _display: List<List<CreateRaceAreaMutation.Data.CreateRaceArea.Event.Display>>? = null
          var _remove: List<List<CreateRaceAreaMutation.Data.CreateRaceArea.Event.Remove>>? = null
          var _sounds: String? = null
          var _start: Boolean? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              1 -> {
                _id = StringAdapter.fromJson(reader, customScalarAdapters)
              }
              2 -> {
                // date uses awsTimestampAdapter, as created and updated do, and is required.
                _date = awsTimestampAdapter.fromJson(reader, customScalarAdapters) as ADate
              }
              3 -> {
                // list() is applied twice: the inner list() reads each array of objects, and the
                // outer one reads the array of those arrays. Neither level is wrapped in
                // nullable().
                _display = Display.obj().list().list().fromJson(reader, customScalarAdapters)
              }
              4 -> {
                // remove uses the same two-level chain with the Remove adapter, so it yields
                // Remove items rather than Display items.
                _remove = Remove.obj().list().list().fromJson(reader, customScalarAdapters)
              }
              5 -> {
                // sounds is the only optional field of an event and is read through
                // NullableStringAdapter.
                _sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              }
              6 -> {
                // start is a required Boolean; a missing value leaves _start null, and the !!
                // below throws.
                _start = BooleanAdapter.fromJson(reader, customScalarAdapters)
              }
              else -> break
            }
          }
          // Throws if any field other than sounds is missing; empty outer or inner arrays are
          // allowed and yield empty lists.
          return CreateRaceAreaMutation.Data.CreateRaceArea.Event(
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
         * Writes the seven event fields in the same order as RESPONSE_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Event) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("date")
          awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)
          writer.name("display")
          // Uses the same two-level list chain as fromJson branch 3, so the nesting depth is kept
          // on output.
          Display.obj().list().list().toJson(writer, customScalarAdapters, value.display)
          writer.name("remove")
          Remove.obj().list().list().toJson(writer, customScalarAdapters, value.remove)
          writer.name("sounds")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)
          writer.name("start")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
        }

        /**
         * Reads one item of an inner display array. It has the nine flag fields, with only
         * __typename and name required.
         */
        private object Display : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Event.Display> {
          val RESPONSE_NAMES: List<String> = listOf(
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
           * Follows the same field rules as Class.Flag, but builds Event.Display.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Event.Display {
            var _typename: String? = null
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
                0 -> {
                  _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                  _name = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                  _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                  _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                  // The combination is optional through nullable(), so a JSON null never reaches
                  // the enum adapter.
                  _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters) as FlagBackgroundCombination?
                }
                5 -> {
                  _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                6 -> {
                  _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                  _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                8 -> {
                  _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
              }
            }
            // Only a missing __typename or name stops construction; the other seven values pass
            // through as read.
            return CreateRaceAreaMutation.Data.CreateRaceArea.Event.Display(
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
           * Writes all nine fields, with null optional values emitted as JSON null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Event.Display) {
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
         * Reads one item of an inner remove array. It has the same nine fields and rules as
         * Display, but yields Event.Remove.
         */
        private object Remove : Adapter<CreateRaceAreaMutation.Data.CreateRaceArea.Event.Remove> {
          val RESPONSE_NAMES: List<String> = listOf(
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
           * The nine locals start as null, and each is set only when its name is matched.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation.Data.CreateRaceArea.Event.Remove {
            var _typename: String? = null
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
                0 -> {
                  _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                  _name = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                  _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                  _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                  // Reads an optional FlagBackgroundCombination through the nullable-wrapped enum
                  // adapter.
                  _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters) as FlagBackgroundCombination?
                }
                5 -> {
                  _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                6 -> {
                  _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                  _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                8 -> {
                  _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
              }
            }
            // Throws if __typename or name was never read; all other fields may be null.
            return CreateRaceAreaMutation.Data.CreateRaceArea.Event.Remove(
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
           * Writes the nine fields in RESPONSE_NAMES order, mirroring fromJson.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaceAreaMutation.Data.CreateRaceArea.Event.Remove) {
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
    }
  }
}

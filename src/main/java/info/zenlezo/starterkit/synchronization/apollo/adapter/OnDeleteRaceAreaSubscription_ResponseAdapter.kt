/*
 * Reads and writes the JSON of an OnDeleteRaceAreaSubscription result as a typed tree, with one
 * nested adapter object per level: Data holds an OnDeleteRaceArea, which holds classes, flag,
 * location, races, configuration, events and tokens, and those hold boats, starts, finishes,
 * roundings and display entries. Each fromJson keeps every field in a nullable local, fills it in
 * a loop driven by reader.selectName over its RESPONSE_NAMES, then builds the model and applies !!
 * to the required fields. Each toJson writes the same names in list order and hands every value to
 * the matching scalar, enum, list or nested adapter. Nested adapters are reached through obj(),
 * which opens and closes the JSON object around them, so no fromJson or toJson here opens or
 * closes its own object. All values live in locals, so calls share no state and may come in any
 * order.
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
import info.zenlezo.starterkit.synchronization.apollo.OnDeleteRaceAreaSubscription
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
 * Suppresses these two warnings for every adapter nested in this object, not just one of them.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object OnDeleteRaceAreaSubscription_ResponseAdapter {
    /**
     * Top-level adapter for the result. It reads and writes the single onDeleteRaceArea key of an
     * object that the caller has already opened.
     */
    object Data : Adapter<OnDeleteRaceAreaSubscription.Data> {
        /**
         * The position of each name in this list is the number selectName returns for it, so the
         * when branches below depend on this exact order.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "onDeleteRaceArea"
        )

        /**
         * Loops over the keys of the current object until selectName returns a value with no
         * branch. If onDeleteRaceArea never appears, the result carries null rather than throwing,
         * because this field is nullable and has no !!.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data {
            // Starts as null so that an absent key and an explicit JSON null end up the same.
            var onDeleteRaceArea: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea? = null
            loop@while (true) {
                // selectName matches the next key against RESPONSE_NAMES and returns its index.
                // Any other result, such as -1 once the object has no more keys, reaches else and
                // ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a Kotlin null without calling the nested
                    // adapter. obj() calls beginObject and endObject around
                    // OnDeleteRaceArea.fromJson. If the key appears twice, the later value
                    // replaces the earlier one.
                    0 -> onDeleteRaceArea = OnDeleteRaceArea.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Built after the loop, so key order in the JSON does not matter. For example,
            // onDeleteRaceArea followed by an unlisted key still yields the same Data.
            return OnDeleteRaceAreaSubscription.Data(
                onDeleteRaceArea = onDeleteRaceArea
            )
        }

        /**
         * Writes only the name and value. The surrounding braces come from whoever calls this,
         * which matches how fromJson expects an already opened object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data) {
            writer.name("onDeleteRaceArea")
            // A null value is written as JSON null, so the key is always present in the output,
            // and fromJson reads it back as null.
            OnDeleteRaceArea.obj().nullable().toJson(writer, customScalarAdapters, value.onDeleteRaceArea)
        }

        /**
         * Private adapter for the deleted area itself. It is reached only through obj().nullable()
         * in Data, so it always runs inside an object that is already open.
         */
        private object OnDeleteRaceArea : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea> {
            /**
             * Eighteen names, indexed 0 to 17. Adding a field means adding it here and adding a
             * when branch with the matching index. For example, "timezone" is at position 2, so
             * branch 2 must assign timezone.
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
             * Collects all eighteen fields in any order. Fields without !! at the end (state,
             * races, events, role, tokens) may be missing or null. Every other field must be
             * present, or the build step throws.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea {
              // Every local starts as null. At the end, null stands for "key not seen" for
              // required fields, and for "absent or JSON null" for optional ones.
              var __typename: String? = null
              var id: String? = null
              var timezone: String? = null
              var mode: RaceMode? = null
              var status: RaceAreaStatus? = null
              var state: String? = null
              var classes: List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class>? = null
              var club: String? = null
              var name: String? = null
              var flag: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Flag? = null
              var created: ADate? = null
              var updated: ADate? = null
              var location: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Location? = null
              var races: List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race>? = null
              var configuration: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Configuration? = null
              var events: List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event>? = null
              var role: Role? = null
              var tokens: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Tokens? = null
              // Each pass consumes one matched key and its value. A key seen twice simply
              // overwrites the local, so the last occurrence wins.
              loop@while (true) {
                // Returns the index of the key in RESPONSE_NAMES. For example, the key "club"
                // gives 7 and the branch that sets club. Any result without a branch, such as -1
                // at the end of the object, breaks the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                      // StringAdapter is the non-null variant. Nullable string fields such as
                      // state use NullableStringAdapter instead.
                      0 ->
                    __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                      1 ->
                    id = StringAdapter.fromJson(reader, customScalarAdapters)
                      2 ->
                    timezone = StringAdapter.fromJson(reader, customScalarAdapters)
                      // Enum fields go through their generated type adapters. mode and status have
                      // no nullable() wrapper, while role does.
                      3 ->
                    mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
                      4 ->
                    status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                      // NullableStringAdapter lets state hold JSON null. It is the only nullable
                      // plain string at this level.
                      5 ->
                    state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                      // list() reads a JSON array element by element, with obj() opening each
                      // element. An empty array yields an empty list, but without nullable() a
                      // JSON null here is not accepted as a list.
                      6 ->
                    classes = Class.obj().list().fromJson(reader, customScalarAdapters)
                      7 ->
                    club = StringAdapter.fromJson(reader, customScalarAdapters)
                      8 ->
                    name = StringAdapter.fromJson(reader, customScalarAdapters)
                      // Flag here is OnDeleteRaceArea.Flag. The adapter with the same name inside
                      // Class is a separate object, chosen by scope.
                      9 ->
                    flag = Flag.obj().fromJson(reader, customScalarAdapters)
                      // created and updated use awsTimestampAdapter, while location time and
                      // finish times use awsDateTimeAdapter. Both produce ADate, so toJson must
                      // use the same adapter as fromJson for each field.
                      10 ->
                    created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                      11 ->
                    updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                      12 ->
                    location = Location.obj().fromJson(reader, customScalarAdapters)
                      // The order list().nullable() makes the list itself nullable while its
                      // elements stay non-null. A JSON null leaves races as null, and [] gives an
                      // empty list.
                      13 ->
                    races = Race.obj().list().nullable().fromJson(reader, customScalarAdapters)
                      14 ->
                    configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
                      15 ->
                    events = Event.obj().list().nullable().fromJson(reader, customScalarAdapters)
                      // Role can be null here, unlike mode and status, so role is passed to the
                      // model without !!.
                      16 ->
                    role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                      // The whole tokens object may be null. When present, its required fields are
                      // still checked inside Tokens.fromJson.
                      17 ->
                    tokens = Tokens.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
              }
              // Each !! throws a NullPointerException if that key never appeared, so a response
              // missing, say, "id" fails here instead of producing a partial object.
              return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea(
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
             * Writes the fields in RESPONSE_NAMES order, and each nested value goes through the
             * same adapter chain that fromJson used. This keeps output from here readable by
             * fromJson again.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea) {
                // Each writer.name must come directly before exactly one value, so every name call
                // here is paired with the adapter call that follows it.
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
                // classes is non-null in the model, so list() alone suffices. An empty list is
                // written as [].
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
                // When races is null, nullable() writes JSON null, and the elements are not
                // visited.
                Race.obj().list().nullable().toJson(writer, customScalarAdapters, value.races)
                writer.name("configuration")
                Configuration.obj().toJson(writer, customScalarAdapters, value.configuration)
                writer.name("events")
                Event.obj().list().nullable().toJson(writer, customScalarAdapters, value.events)
                writer.name("role")
                // When role is null, JSON null is written. Otherwise the enum adapter writes its
                // value.
                Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)
                writer.name("tokens")
                Tokens.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
            }

            /**
             * Adapter for one element of classes. Its own nested Flag and Boat objects shadow the
             * same-named objects at the OnDeleteRaceArea level.
             */
            private object Class : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class> {
                /**
                 * Four names, indexed 0 to 3, matching the when branches in fromJson.
                 */
                val RESPONSE_NAMES: List<String> = listOf(
                    "__typename",
                    "name",
                    "flag",
                    "boats"
                )

                /**
                 * All four fields are required. Any of them missing makes the matching !! in the
                 * build step throw.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class {
                  var __typename: String? = null
                  var name: String? = null
                  var flag: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Flag? = null
                  var boats: List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Boat>? = null
                  loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                          0 ->
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                          1 ->
                        name = StringAdapter.fromJson(reader, customScalarAdapters)
                          // This resolves to Class.Flag, declared inside this object, not
                          // OnDeleteRaceArea.Flag. The two have the same fields, but they build
                          // different model types.
                          2 ->
                        flag = Flag.obj().fromJson(reader, customScalarAdapters)
                          // boats must be an array, and each element is opened by obj() and read
                          // by Boat.fromJson. For example, [{...},{...}] gives two Boat values in
                          // the same order.
                          3 ->
                        boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                  }
                  // Runs once the loop ends. Keys outside the four names have no branch, so they
                  // never reach the model.
                  return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class(
                      __typename = __typename!!,
                      name = name!!,
                      flag = flag!!,
                      boats = boats!!
                  )
                }

                /**
                 * Writes the four fields in list order. Boats and flag get their braces from
                 * obj().
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class) {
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
                 * Adapter for a single boat. boatClass and sailNumber are required, while
                 * altSailNumber, helm and crew may be null.
                 */
                private object Boat : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Boat> {
                    val RESPONSE_NAMES: List<String> = listOf(
                        "__typename",
                        "boatClass",
                        "sailNumber",
                        "altSailNumber",
                        "helm",
                        "crew"
                    )

                    /**
                     * Reads up to six keys in any order. Only __typename, boatClass and sailNumber
                     * must appear.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Boat {
                      var __typename: String? = null
                      var boatClass: String? = null
                      var sailNumber: String? = null
                      var altSailNumber: String? = null
                      var helm: String? = null
                      var crew: String? = null
                      loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                              0 ->
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                              1 ->
                            boatClass = StringAdapter.fromJson(reader, customScalarAdapters)
                              2 ->
                            sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                              // altSailNumber, helm and crew are read with NullableStringAdapter,
                              // so each may be JSON null and is passed on without !!.
                              3 ->
                            altSailNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              4 ->
                            helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              5 ->
                            crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                      }
                      // Three required fields are checked with !!. A boat object that lacks
                      // sailNumber throws here and aborts reading the whole response.
                      return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Boat(
                          __typename = __typename!!,
                          boatClass = boatClass!!,
                          sailNumber = sailNumber!!,
                          altSailNumber = altSailNumber,
                          helm = helm,
                          crew = crew
                      )
                    }

                    /**
                     * Every field is written, including null ones as JSON null, so the output
                     * always has six keys.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Boat) {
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

                /**
                 * Flag adapter scoped to Class. Its field list matches OnDeleteRaceArea.Flag,
                 * Event.Display and Event.Remove, but each is a separate object, so a change to
                 * one does not carry over to the others.
                 */
                private object Flag : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Flag> {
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
                     * Only __typename and name are required. The other seven fields end up null if
                     * absent or null.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Flag {
                      var __typename: String? = null
                      var name: String? = null
                      var background: String? = null
                      var background2: String? = null
                      var backgroundCombination: FlagBackgroundCombination? = null
                      var text: String? = null
                      var logo: String? = null
                      var foreground: String? = null
                      var custom: Boolean? = null
                      loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                              0 ->
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                              1 ->
                            name = StringAdapter.fromJson(reader, customScalarAdapters)
                              2 ->
                            background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              3 ->
                            background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              // The enum adapter is wrapped in nullable(), so a JSON null is
                              // passed through without reaching the enum parser.
                              4 ->
                            backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                              5 ->
                            text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              6 ->
                            logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              7 ->
                            foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              // NullableBooleanAdapter allows true, false or null. Unlike
                              // Configuration, this boolean is optional.
                              8 ->
                            custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                      }
                      // Only __typename and name carry !!, so a flag with just those two keys is
                      // valid and every other field is null.
                      return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Flag(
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
                     * Writes all nine keys in list order, using the same nullable adapters as
                     * fromJson for the optional ones.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Class.Flag) {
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
             * Adapter for the configuration object. The two booleans are required, while
             * buoyZoneCode may be null.
             */
            private object Configuration : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Configuration> {
                val RESPONSE_NAMES: List<String> = listOf(
                    "__typename",
                    "requireCompetitorToken",
                    "requireSpectatorToken",
                    "buoyZoneCode"
                )

                /**
                 * Reads four keys in any order. A missing boolean throws at the build step instead
                 * of defaulting to false.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Configuration {
                  var __typename: String? = null
                  var requireCompetitorToken: Boolean? = null
                  var requireSpectatorToken: Boolean? = null
                  var buoyZoneCode: String? = null
                  loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                          0 ->
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                          // BooleanAdapter, not NullableBooleanAdapter, so this field has no null
                          // form in the model.
                          1 ->
                        requireCompetitorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
                          2 ->
                        requireSpectatorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
                          3 ->
                        buoyZoneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                  }
                  // requireCompetitorToken and requireSpectatorToken need !!. buoyZoneCode is
                  // passed as read.
                  return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Configuration(
                      __typename = __typename!!,
                      requireCompetitorToken = requireCompetitorToken!!,
                      requireSpectatorToken = requireSpectatorToken!!,
                      buoyZoneCode = buoyZoneCode
                  )
                }

                /**
                 * Writes the two booleans as plain JSON booleans and buoyZoneCode as a string or
                 * null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Configuration) {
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
             * Adapter for one element of events. display and remove are nested lists, each read
             * with its own element adapter.
             */
            private object Event : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event> {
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
                 * Requires __typename, id, date, display, remove and start. Only sounds may be
                 * missing or null.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event {
                  var __typename: String? = null
                  var id: String? = null
                  var date: ADate? = null
                  var display: List<List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Display>>? = null
                  var remove: List<List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Remove>>? = null
                  var sounds: String? = null
                  var start: Boolean? = null
                  loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                          0 ->
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                          1 ->
                        id = StringAdapter.fromJson(reader, customScalarAdapters)
                          // date uses awsTimestampAdapter, like created and updated on the area.
                          // It is required here.
                          2 ->
                        date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                          // list().list() reads an array of arrays. For example, [[a,b],[c]] gives
                          // a list of two inner lists of sizes 2 and 1, with each element read as
                          // a Display object. A JSON null at either level is not accepted.
                          3 ->
                        display = Display.obj().list().list().fromJson(reader, customScalarAdapters)
                          // Same nesting as display, but each element is built by Remove. An outer
                          // [] gives an empty list.
                          4 ->
                        remove = Remove.obj().list().list().fromJson(reader, customScalarAdapters)
                          5 ->
                        sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                          // A required boolean. Missing it makes start!! throw at the build step.
                          6 ->
                        start = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                  }
                  // display and remove are required outer lists but may be empty. sounds is the
                  // only field passed without !!.
                  return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event(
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
                 * Writes the nested lists through the same list().list() chains, so the inner
                 * array grouping from fromJson is kept.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("id")
                    StringAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("date")
                    awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)
                    writer.name("display")
                    // Each inner list becomes its own JSON array, so a value of two lists with 2
                    // and 1 entries is written as [[x,y],[z]].
                    Display.obj().list().list().toJson(writer, customScalarAdapters, value.display)
                    writer.name("remove")
                    Remove.obj().list().list().toJson(writer, customScalarAdapters, value.remove)
                    writer.name("sounds")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)
                    writer.name("start")
                    BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
                }

                /**
                 * Element adapter for Event.display, with the same nine fields as the flag
                 * adapters.
                 */
                private object Display : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Display> {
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
                     * Only __typename and name must be present. Missing optional fields are left
                     * null.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Display {
                      var __typename: String? = null
                      var name: String? = null
                      var background: String? = null
                      var background2: String? = null
                      var backgroundCombination: FlagBackgroundCombination? = null
                      var text: String? = null
                      var logo: String? = null
                      var foreground: String? = null
                      var custom: Boolean? = null
                      loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                              0 ->
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                              1 ->
                            name = StringAdapter.fromJson(reader, customScalarAdapters)
                              2 ->
                            background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              3 ->
                            background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              4 ->
                            backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                              5 ->
                            text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              6 ->
                            logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              7 ->
                            foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              8 ->
                            custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                      }
                      // Builds one display entry. Optional fields are passed as read, including
                      // nulls.
                      return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Display(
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
                     * Writes all nine fields in list order, with nulls written explicitly.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Display) {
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
                 * Element adapter for Event.remove. Its field list matches Display, but it builds
                 * Event.Remove.
                 */
                private object Remove : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Remove> {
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
                     * Same rules as Display.fromJson: __typename and name are required and the
                     * rest are optional.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Remove {
                      var __typename: String? = null
                      var name: String? = null
                      var background: String? = null
                      var background2: String? = null
                      var backgroundCombination: FlagBackgroundCombination? = null
                      var text: String? = null
                      var logo: String? = null
                      var foreground: String? = null
                      var custom: Boolean? = null
                      loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                              0 ->
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                              1 ->
                            name = StringAdapter.fromJson(reader, customScalarAdapters)
                              2 ->
                            background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              3 ->
                            background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              4 ->
                            backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                              5 ->
                            text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              6 ->
                            logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              7 ->
                            foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                              8 ->
                            custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                      }
                      // Builds one remove entry. Only __typename and name carry !!.
                      return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Remove(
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
                     * Writes the nine fields in the order of RESPONSE_NAMES.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Event.Remove) {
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
             * Flag adapter for the area itself, used by OnDeleteRaceArea.fromJson and toJson. The
             * object with the same name inside Class takes priority within Class.
             */
            private object Flag : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Flag> {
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
                 * Same shape as the other flag adapters: two required strings and seven optional
                 * fields.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Flag {
                  var __typename: String? = null
                  var name: String? = null
                  var background: String? = null
                  var background2: String? = null
                  var backgroundCombination: FlagBackgroundCombination? = null
                  var text: String? = null
                  var logo: String? = null
                  var foreground: String? = null
                  var custom: Boolean? = null
                  loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                          0 ->
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                          1 ->
                        name = StringAdapter.fromJson(reader, customScalarAdapters)
                          2 ->
                        background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                          3 ->
                        background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                          4 ->
                        backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                          5 ->
                        text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                          6 ->
                        logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                          7 ->
                        foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                          8 ->
                        custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                  }
                  // The area flag is required at the parent level, but inside it only __typename
                  // and name must be present.
                  return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Flag(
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
                 * Writes the nine flag fields, leaving the braces to the obj() wrapper in the
                 * parent.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Flag) {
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
             * Adapter for the location object. All four fields are required.
             */
            private object Location : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Location> {
                val RESPONSE_NAMES: List<String> = listOf(
                    "__typename",
                    "lat",
                    "lon",
                    "time"
                )

                /**
                 * Reads coordinates as doubles and time as a date-time scalar. A missing key
                 * throws at the build step.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Location {
                  var __typename: String? = null
                  var lat: Double? = null
                  var lon: Double? = null
                  var time: ADate? = null
                  loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                          0 ->
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                          // lat and lon use DoubleAdapter, so a JSON number such as 59.9 is stored
                          // as a Double.
                          1 ->
                        lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                          2 ->
                        lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
                          // time uses awsDateTimeAdapter, unlike the timestamp adapter on created.
                          // toJson uses the same adapter, so the value keeps one encoding.
                          3 ->
                        time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                  }
                  // All four fields carry !!, so a location missing any coordinate cannot be
                  // built.
                  return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Location(
                      __typename = __typename!!,
                      lat = lat!!,
                      lon = lon!!,
                      time = time!!
                  )
                }

                /**
                 * Writes lat and lon as numbers and time through awsDateTimeAdapter.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Location) {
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
             * Adapter for one element of races. Only __typename, id, classes and status are
             * required.
             */
            private object Race : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race> {
                /**
                 * Eleven names, indexed 0 to 10, matching the when branches in fromJson.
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
                 * Collects the race fields. The four timing fields and the three result lists may
                 * be missing or null.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race {
                  var __typename: String? = null
                  var id: String? = null
                  var classes: List<String>? = null
                  var status: RaceStatus? = null
                  var warning: ADate? = null
                  var start: ADate? = null
                  var firstFinish: ADate? = null
                  var lastFinish: ADate? = null
                  var starts: List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Start>? = null
                  var finishes: List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Finish>? = null
                  var roundings: List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding>? = null
                  loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                          0 ->
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                          1 ->
                        id = StringAdapter.fromJson(reader, customScalarAdapters)
                          // StringAdapter.list() reads an array of non-null strings, so [] yields
                          // an empty list.
                          2 ->
                        classes = StringAdapter.list().fromJson(reader, customScalarAdapters)
                          // status is a required enum, with no nullable() wrapper.
                          3 ->
                        status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                          // warning and start use awsTimestampAdapter with nullable(), so a JSON
                          // null leaves them as null.
                          4 ->
                        warning = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                          5 ->
                        start = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                          // firstFinish and lastFinish use awsDateTimeAdapter, unlike warning and
                          // start, and may be null.
                          6 ->
                        firstFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                          7 ->
                        lastFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                          // starts, finishes and roundings are nullable lists of non-null objects.
                          // A JSON null gives null, and [] gives an empty list.
                          8 ->
                        starts = Start.obj().list().nullable().fromJson(reader, customScalarAdapters)
                          9 ->
                        finishes = Finish.obj().list().nullable().fromJson(reader, customScalarAdapters)
                          10 ->
                        roundings = Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                  }
                  // Only four fields carry !!. The timing fields and result lists pass through as
                  // read.
                  return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race(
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
                 * Writes every race field in list order, including null timing fields and null
                 * lists as JSON null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race) {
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
                 * Adapter for one element of Race.finishes. sailNumber and recordTime are
                 * required, while time may be null.
                 */
                private object Finish : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Finish> {
                    val RESPONSE_NAMES: List<String> = listOf(
                        "__typename",
                        "sailNumber",
                        "time",
                        "recordTime"
                    )

                    /**
                     * Reads four keys in any order and checks the required ones after the loop.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Finish {
                      var __typename: String? = null
                      var sailNumber: String? = null
                      var time: ADate? = null
                      var recordTime: ADate? = null
                      loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                              0 ->
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                              1 ->
                            sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                              // time is nullable, so a finish may carry only recordTime.
                              2 ->
                            time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                              // recordTime has no nullable() wrapper, so it must be present for
                              // the build step to succeed.
                              3 ->
                            recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                      }
                      // time is passed without !!. The other three fields throw if they are
                      // missing.
                      return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Finish(
                          __typename = __typename!!,
                          sailNumber = sailNumber!!,
                          time = time,
                          recordTime = recordTime!!
                      )
                    }

                    /**
                     * Writes time as null when absent and recordTime always through
                     * awsDateTimeAdapter.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Finish) {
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
                 * Adapter for one element of Race.roundings. Its list has no __typename, so that
                 * key is not matched and does not reach the model.
                 */
                private object Rounding : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding> {
                    /**
                     * Three names, indexed 0 to 2. All three are required.
                     */
                    val RESPONSE_NAMES: List<String> = listOf(
                        "mark",
                        "rounding",
                        "times"
                    )

                    /**
                     * Reads mark, rounding and times in any order. All of them end with !!.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding {
                      var mark: String? = null
                      var rounding: Int? = null
                      var times: List<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding.Time>? = null
                      loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                              0 ->
                            mark = StringAdapter.fromJson(reader, customScalarAdapters)
                              // IntAdapter reads a JSON integer into an Int, for example 2 for the
                              // value of rounding.
                              1 ->
                            rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                              // times is a required array of Time objects. An empty array is
                              // allowed and gives an empty list.
                              2 ->
                            times = Time.obj().list().fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                      }
                      // Building throws if any of the three keys never appeared.
                      return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding(
                          mark = mark!!,
                          rounding = rounding!!,
                          times = times!!
                      )
                    }

                    /**
                     * Writes the three fields in list order, with times written as a JSON array of
                     * objects.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding) {
                        writer.name("mark")
                        StringAdapter.toJson(writer, customScalarAdapters, value.mark)
                        writer.name("rounding")
                        IntAdapter.toJson(writer, customScalarAdapters, value.rounding)
                        writer.name("times")
                        Time.obj().list().toJson(writer, customScalarAdapters, value.times)
                    }

                    /**
                     * Adapter for one element of Rounding.times. It has the same fields as Start
                     * and Finish but builds Rounding.Time.
                     */
                    private object Time : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding.Time> {
                        val RESPONSE_NAMES: List<String> = listOf(
                            "__typename",
                            "sailNumber",
                            "time",
                            "recordTime"
                        )

                        /**
                         * sailNumber and recordTime are required, and time may be null.
                         */
                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding.Time {
                          var __typename: String? = null
                          var sailNumber: String? = null
                          var time: ADate? = null
                          var recordTime: ADate? = null
                          loop@while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                  0 ->
                                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                  1 ->
                                sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                                  2 ->
                                time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                  3 ->
                                recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                                else -> break@loop
                            }
                          }
                          // time is passed as read, while __typename, sailNumber and recordTime
                          // throw if they are missing.
                          return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding.Time(
                              __typename = __typename!!,
                              sailNumber = sailNumber!!,
                              time = time,
                              recordTime = recordTime!!
                          )
                        }

                        /**
                         * Writes time through nullable() and recordTime directly, matching how
                         * fromJson reads them.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Rounding.Time) {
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
                 * Adapter for one element of Race.starts, with the same field rules as Finish.
                 */
                private object Start : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Start> {
                    val RESPONSE_NAMES: List<String> = listOf(
                        "__typename",
                        "sailNumber",
                        "time",
                        "recordTime"
                    )

                    /**
                     * Reads four keys in any order. time may be missing or null.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Start {
                      var __typename: String? = null
                      var sailNumber: String? = null
                      var time: ADate? = null
                      var recordTime: ADate? = null
                      loop@while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                              0 ->
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                              1 ->
                            sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                              2 ->
                            time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                              3 ->
                            recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                      }
                      // Three fields need !!. A start without recordTime cannot be built.
                      return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Start(
                          __typename = __typename!!,
                          sailNumber = sailNumber!!,
                          time = time,
                          recordTime = recordTime!!
                      )
                    }

                    /**
                     * Writes the four start fields in list order.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Race.Start) {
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
             * Adapter for the optional tokens object. Inside it, copilot, mark and finish are
             * required, while owner, competitor and spectator may be null.
             */
            private object Tokens : Adapter<OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Tokens> {
                /**
                 * Seven names, indexed 0 to 6. Required and optional strings are mixed, so the
                 * adapter in each branch must match the model.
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
                 * Reads the token strings in any order. The three required ones are checked after
                 * the loop.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Tokens {
                  var __typename: String? = null
                  var owner: String? = null
                  var copilot: String? = null
                  var mark: String? = null
                  var finish: String? = null
                  var competitor: String? = null
                  var spectator: String? = null
                  loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                          0 ->
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                          // owner uses NullableStringAdapter, so it may be null even though
                          // copilot, which follows, may not.
                          1 ->
                        owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                          // copilot, mark and finish use StringAdapter and get !! in the build
                          // step.
                          2 ->
                        copilot = StringAdapter.fromJson(reader, customScalarAdapters)
                          3 ->
                        mark = StringAdapter.fromJson(reader, customScalarAdapters)
                          4 ->
                        finish = StringAdapter.fromJson(reader, customScalarAdapters)
                          5 ->
                        competitor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                          6 ->
                        spectator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                  }
                  // __typename, copilot, mark and finish throw if missing. owner, competitor and
                  // spectator pass through as read.
                  return OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Tokens(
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
                 * Writes all seven keys. Null owner, competitor or spectator values are written as
                 * JSON null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnDeleteRaceAreaSubscription.Data.OnDeleteRaceArea.Tokens) {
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

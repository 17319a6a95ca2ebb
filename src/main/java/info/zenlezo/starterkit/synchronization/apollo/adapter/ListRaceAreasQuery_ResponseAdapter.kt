/*
 * Converts the JSON response of the race-area listing query into the generated ListRaceAreasQuery
 * model tree, and writes that tree back out as JSON. Each nested singleton adapter mirrors one
 * level of the model: Data holds ListRaceAreas, which holds Item records, which in turn hold
 * classes, flags, a location, races, a configuration, events and tokens. Reading goes top-down:
 * each fromJson loops over the fields of an object that is already open, picks a branch by the
 * field's index in RESPONSE_NAMES, and hands nested values to the child adapter. Writing follows
 * the same tree with the same adapter chains, so the reader can take back what toJson produces.
 * The only state any adapter keeps is its immutable RESPONSE_NAMES list, so each call keeps its
 * partial values in locals and concurrent calls share nothing mutable.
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
import info.zenlezo.starterkit.synchronization.apollo.ListRaceAreasQuery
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
 * Namespace for the adapters. Only Data can be reached from outside, because every deeper adapter
 * is declared private inside its parent and can only be used by the code that encloses it.
 */
object ListRaceAreasQuery_ResponseAdapter {
    /**
     * Top-level adapter for the query's data object. The caller must already have opened that
     * object, because fromJson reads field names directly and toJson writes a name without any
     * surrounding braces. The child adapters, by contrast, are always wrapped in obj(), which
     * opens and closes their objects around the nested call.
     */
    object Data : Adapter<ListRaceAreasQuery.Data> {
        /**
         * The one field this level understands. Its position, 0, is the index selectName returns
         * for it and the branch the when below takes.
         */
        val RESPONSE_NAMES = listOf("listRaceAreas")

        /**
         * Loops until selectName reports no further listed field, then builds Data. If the
         * response has no listRaceAreas key, _listRaceAreas stays null and the non-null assertion
         * throws a NullPointerException. The whole read then fails rather than returning a partial
         * Data.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data {
            // Held nullable until the loop ends, because the key may arrive at any point among the
            // object's fields or not at all.
            var _listRaceAreas: ListRaceAreasQuery.Data.ListRaceAreas? = null
            while (true) {
                // selectName yields the index of the next field that appears in RESPONSE_NAMES and
                // -1 once the object holds no more, so the else branch is the normal way out of
                // the loop. A repeated key simply overwrites the value read earlier.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() brackets the nested read with beginObject and endObject, leaving
                    // ListRaceAreas.fromJson to read only the fields inside the braces.
                    0 -> _listRaceAreas = ListRaceAreas.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"listRaceAreas":{"items":null}} yields a Data whose listRaceAreas has
            // items null and nextToken null, since nextToken was never seen and neither field is
            // asserted.
            return ListRaceAreasQuery.Data(
                listRaceAreas = _listRaceAreas!!
            )
        }

        /**
         * Writes only the field name and its value. The enclosing braces are the caller's job,
         * matching fromJson, which also works inside an object that is already open.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data) {
            writer.name("listRaceAreas")
            // obj() emits the braces around the nested object. The value is passed straight
            // through, since the model type guarantees it is non-null.
            ListRaceAreas.obj().toJson(writer, customScalarAdapters, value.listRaceAreas)
        }

        /**
         * Reads the page wrapper: a list of area records that may be absent, plus the nextToken
         * string. It is declared private inside Data, so only Data's two methods reach it.
         */
        private object ListRaceAreas : Adapter<ListRaceAreasQuery.Data.ListRaceAreas> {
            /**
             * Index 0 maps to items and 1 to nextToken. Reordering this list without swapping the
             * when branches would route values into the wrong local.
             */
            val RESPONSE_NAMES = listOf("items", "nextToken")

            /**
             * Neither field is required here: a missing key leaves its local null and no assertion
             * runs. So an empty object {} reads as ListRaceAreas(items = null, nextToken = null).
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas {
                var _items: List<ListRaceAreasQuery.Data.ListRaceAreas.Item>? = null
                var _nextToken: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // The adapter chain works from the outside in. nullable() accepts a JSON
                        // null for the whole array; list() then reads each element through obj();
                        // the elements themselves are not nullable. So an items value of null
                        // yields a null list, while [null] fails when the object adapter meets the
                        // null.
                        0 -> _items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
                        // NullableStringAdapter accepts either a string or an explicit JSON null
                        // for nextToken.
                        1 -> _nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return ListRaceAreasQuery.Data.ListRaceAreas(
                    items = _items,
                    nextToken = _nextToken
                )
            }

            /**
             * Writes both keys every time. A null items or nextToken is written as a JSON null
             * instead of dropping the key, so the output always carries the same two fields.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas) {
                writer.name("items")
                // Uses the same adapter chain as fromJson, so whatever this writes the reader
                // above can consume again.
                Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
                writer.name("nextToken")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
            }

            /**
             * Reads one race-area record. Thirteen of its eighteen fields are required and
             * asserted non-null on exit; state, races, events, role and tokens may be absent or
             * null. Every nested object is read through a private child adapter declared further
             * down inside this one.
             */
            private object Item : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item> {
                /**
                 * Fields are matched by position. For instance, "timezone" sits at position 2, so
                 * selectName returns 2 and the branch numbered 2 reads it with StringAdapter. A
                 * name added here needs its own branch at the same index, or it is never stored.
                 */
                val RESPONSE_NAMES = listOf("__typename", "id", "timezone", "mode", "status", "state", "classes", "club", "name", "flag", "created", "updated", "location", "races", "configuration", "events", "role", "tokens")

                /**
                 * Gathers fields into locals in whatever order the JSON presents them. It
                 * constructs Item only once the reader has no further listed field, so the
                 * required-field checks run after the whole object has been consumed.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item {
                    // One local per field, each starting as null, so that a field never seen can
                    // be told apart from one that was read.
                    var _typename: String? = null
                    var _id: String? = null
                    var _timezone: String? = null
                    var _mode: RaceMode? = null
                    var _status: RaceAreaStatus? = null
                    var _state: String? = null
                    var _classes: List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Class>? = null
                    var _club: String? = null
                    var _name: String? = null
                    var _flag: ListRaceAreasQuery.Data.ListRaceAreas.Item.Flag? = null
                    // created and updated are both ADate values decoded with awsTimestampAdapter,
                    // unlike the location's time, which uses awsDateTimeAdapter.
                    var _created: ADate? = null
                    var _updated: ADate? = null
                    var _location: ListRaceAreasQuery.Data.ListRaceAreas.Item.Location? = null
                    var _races: List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race>? = null
                    var _configuration: ListRaceAreasQuery.Data.ListRaceAreas.Item.Configuration? = null
                    var _events: List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Event>? = null
                    var _role: Role? = null
                    var _tokens: ListRaceAreasQuery.Data.ListRaceAreas.Item.Tokens? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            // __typename is read as a required plain string. It is carried into
                            // the model but not used for any dispatch in this file.
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _timezone = StringAdapter.fromJson(reader, customScalarAdapters)
                            // mode and status go through their own generated enum adapters without
                            // nullable(). A JSON null in either of them therefore fails the read,
                            // and a missing key fails at the assertion.
                            3 -> _mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
                            4 -> _status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                            // state is the only plain string of this record that may be null.
                            5 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            // classes is a required array of class objects. Unlike races and
                            // events it has no nullable() wrapper, so a JSON null fails while
                            // reading and a missing key fails at the assertion.
                            6 -> _classes = Class.obj().list().fromJson(reader, customScalarAdapters)
                            7 -> _club = StringAdapter.fromJson(reader, customScalarAdapters)
                            8 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                            // Flag here is Item's own flag adapter, declared at this level; Class
                            // uses a different one nested inside it.
                            9 -> _flag = Flag.obj().fromJson(reader, customScalarAdapters)
                            // created and updated, and later the event date, are decoded by the
                            // same timestamp adapter into ADate.
                            10 -> _created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                            11 -> _updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                            12 -> _location = Location.obj().fromJson(reader, customScalarAdapters)
                            // races and events may be null or absent as a whole. When they are
                            // present, every element must be an object.
                            13 -> _races = Race.obj().list().nullable().fromJson(reader, customScalarAdapters)
                            14 -> _configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
                            15 -> _events = Event.obj().list().nullable().fromJson(reader, customScalarAdapters)
                            // role is the only enum of this record wrapped in nullable(), so it
                            // alone can come back null.
                            16 -> _role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                            // tokens may be null as a whole. If it is present, its own required
                            // fields are checked by Tokens.fromJson.
                            17 -> _tokens = Tokens.obj().nullable().fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Each !! throws a NullPointerException when its field never arrived. For
                    // example, a response lacking club fails here, after the whole object has been
                    // read, rather than at the point where the key was expected.
                    return ListRaceAreasQuery.Data.ListRaceAreas.Item(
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
                 * Writes all eighteen keys in RESPONSE_NAMES order. Each name is followed by its
                 * value, written through the same adapter the reader uses, so nullable fields come
                 * out as explicit JSON nulls rather than missing keys.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("id")
                    StringAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("timezone")
                    StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
                    writer.name("mode")
                    // Enum values are handed back to their generated adapters for writing, just as
                    // they were read.
                    RaceMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.mode)
                    writer.name("status")
                    RaceAreaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
                    writer.name("state")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
                    writer.name("classes")
                    // classes is written as a plain array with no null case, matching its non-null
                    // model type.
                    Class.obj().list().toJson(writer, customScalarAdapters, value.classes)
                    writer.name("club")
                    StringAdapter.toJson(writer, customScalarAdapters, value.club)
                    writer.name("name")
                    StringAdapter.toJson(writer, customScalarAdapters, value.name)
                    writer.name("flag")
                    // Item's flag adapter is used for writing, the same one that reads it.
                    Flag.obj().toJson(writer, customScalarAdapters, value.flag)
                    writer.name("created")
                    // created and updated go back out through awsTimestampAdapter, so they keep
                    // the wire form the reader expects.
                    awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)
                    writer.name("updated")
                    awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)
                    writer.name("location")
                    // The location is written as a nested object, its braces supplied by obj().
                    Location.obj().toJson(writer, customScalarAdapters, value.location)
                    writer.name("races")
                    // races and events are written either as null or as an array of objects.
                    Race.obj().list().nullable().toJson(writer, customScalarAdapters, value.races)
                    writer.name("configuration")
                    Configuration.obj().toJson(writer, customScalarAdapters, value.configuration)
                    writer.name("events")
                    Event.obj().list().nullable().toJson(writer, customScalarAdapters, value.events)
                    writer.name("role")
                    // A null role is written as a JSON null through the nullable wrapper.
                    Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)
                    writer.name("tokens")
                    Tokens.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
                }

                /**
                 * Reads one entry of an area's classes array: a name, a flag object and an array
                 * of boats. All four fields, including __typename, are required.
                 */
                private object Class : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Class> {
                    /**
                     * Four names at indices 0 to 3, matched one for one by the branches below.
                     */
                    val RESPONSE_NAMES = listOf("__typename", "name", "flag", "boats")

                    /**
                     * Follows the same loop-then-assert pattern as Item. The boats array is fully
                     * read before any assertion runs.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Class {
                        var _typename: String? = null
                        var _name: String? = null
                        var _flag: ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Flag? = null
                        var _boats: List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Boat>? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                                // Flag here resolves to the Class.Flag adapter nested in this
                                // object, not to Item's Flag adapter, because the nearer
                                // declaration shadows the outer one. Each of them builds a
                                // different model type.
                                2 -> _flag = Flag.obj().fromJson(reader, customScalarAdapters)
                                // boats is required but may be empty. An empty array gives an
                                // empty list, which passes the !! check, since only null fails it.
                                3 -> _boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // A class without a flag or boats key throws here, even if its name was
                        // read.
                        return ListRaceAreasQuery.Data.ListRaceAreas.Item.Class(
                            __typename = _typename!!,
                            name = _name!!,
                            flag = _flag!!,
                            boats = _boats!!
                        )
                    }

                    /**
                     * Mirrors fromJson field for field, in list order.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Class) {
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        writer.name("name")
                        StringAdapter.toJson(writer, customScalarAdapters, value.name)
                        writer.name("flag")
                        // Again the class-level Flag adapter, matching the one used for reading.
                        Flag.obj().toJson(writer, customScalarAdapters, value.flag)
                        writer.name("boats")
                        Boat.obj().list().toJson(writer, customScalarAdapters, value.boats)
                    }

                    /**
                     * Reads a class's flag. Only __typename and name are required; the other seven
                     * fields may all be null. The same nine-name layout recurs in Item's Flag and
                     * in Event's Display and Remove, but each adapter builds its own model type,
                     * so changing one leaves the others as they were.
                     */
                    private object Flag : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Flag> {
                        /**
                         * Nine names at positions 0 to 8, which the branches below must match one
                         * for one.
                         */
                        val RESPONSE_NAMES = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Flag {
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
                                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                                    2 -> _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    3 -> _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    // backgroundCombination is an enum read through its generated
                                    // adapter wrapped in nullable(), so both a JSON null and a
                                    // missing key give null.
                                    4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                                    5 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    6 -> _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    7 -> _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    // custom uses NullableBooleanAdapter, so true, false and null
                                    // are all accepted.
                                    8 -> _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }
                            // Only the first two assertions can throw. An object carrying just
                            // __typename and name is enough to build a flag whose other seven
                            // fields are null.
                            return ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Flag(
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
                         * Writes all nine keys even when most of them are null. A flag with only a
                         * name therefore still produces seven explicit null entries.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Flag) {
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
                     * Reads one boat of a class. boatClass and sailNumber are required alongside
                     * __typename, while altSailNumber, helm and crew may be null or absent.
                     */
                    private object Boat : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Boat> {
                        /**
                         * Six names at indices 0 to 5.
                         */
                        val RESPONSE_NAMES = listOf("__typename", "boatClass", "sailNumber", "altSailNumber", "helm", "crew")

                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Boat {
                            var _typename: String? = null
                            var _boatClass: String? = null
                            var _sailNumber: String? = null
                            var _altSailNumber: String? = null
                            var _helm: String? = null
                            var _crew: String? = null
                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> _boatClass = StringAdapter.fromJson(reader, customScalarAdapters)
                                    // sailNumber uses the non-null StringAdapter, so a JSON null
                                    // there fails at once rather than at the final assertion.
                                    2 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                                    3 -> _altSailNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    4 -> _helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    5 -> _crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }
                            // Example: a boat object with only __typename, boatClass and
                            // sailNumber yields altSailNumber, helm and crew all null.
                            return ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Boat(
                                __typename = _typename!!,
                                boatClass = _boatClass!!,
                                sailNumber = _sailNumber!!,
                                altSailNumber = _altSailNumber,
                                helm = _helm,
                                crew = _crew
                            )
                        }

                        /**
                         * Writes the six keys in the same order as RESPONSE_NAMES, with the three
                         * optional strings as JSON null when unset.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Class.Boat) {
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
                 * Item-level flag adapter, visible only inside Item. It has the same fields and
                 * nullability as the class flag, but it builds
                 * ListRaceAreasQuery.Data.ListRaceAreas.Item.Flag.
                 */
                private object Flag : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Flag> {
                    val RESPONSE_NAMES = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

                    /**
                     * Like every fromJson here, it reads into locals until selectName returns an
                     * index with no branch, then asserts only __typename and name.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Flag {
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
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                                2 -> _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                3 -> _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                // Nullable enum, as in the class flag. A missing key and a JSON
                                // null both end as null.
                                4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                                5 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                6 -> _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                7 -> _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                8 -> _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        return ListRaceAreasQuery.Data.ListRaceAreas.Item.Flag(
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
                     * Output mirrors the reader: the nullable adapters write JSON null for values
                     * that are unset.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Flag) {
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
                 * Reads an area's position: two required doubles and a required time, each
                 * asserted after the loop.
                 */
                private object Location : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Location> {
                    /**
                     * Four names at indices 0 to 3, one branch each.
                     */
                    val RESPONSE_NAMES = listOf("__typename", "lat", "lon", "time")

                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Location {
                        var _typename: String? = null
                        var _lat: Double? = null
                        var _lon: Double? = null
                        var _time: ADate? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                // DoubleAdapter reads a JSON number into a Double. lat and lon are
                                // stored as read, with no range check here, so any number, such as
                                // 200.0, passes.
                                1 -> _lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                                2 -> _lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
                                // time is decoded with awsDateTimeAdapter, the other ADate
                                // adapter, unlike the record's created and updated fields.
                                3 -> _time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // All four fields are asserted, so a location missing lon fails even when
                        // lat and time are present.
                        return ListRaceAreasQuery.Data.ListRaceAreas.Item.Location(
                            __typename = _typename!!,
                            lat = _lat!!,
                            lon = _lon!!,
                            time = _time!!
                        )
                    }

                    /**
                     * Writes lat and lon back through DoubleAdapter, and time through the same
                     * date-time adapter used to read it.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Location) {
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
                 * Reads one race of an area. Its id, class names and status are required. The four
                 * moments and the starts, finishes and roundings lists may be null. Start, Finish
                 * and Rounding are private to this adapter.
                 */
                private object Race : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race> {
                    /**
                     * Eleven names, 0 to 10, each mapped to the branch with the same number.
                     */
                    val RESPONSE_NAMES = listOf("__typename", "id", "classes", "status", "warning", "start", "firstFinish", "lastFinish", "starts", "finishes", "roundings")

                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Race {
                        var _typename: String? = null
                        var _id: String? = null
                        // classes here is a list of plain strings, not the class objects used by
                        // Item.
                        var _classes: List<String>? = null
                        var _status: RaceStatus? = null
                        var _warning: ADate? = null
                        var _start: ADate? = null
                        var _firstFinish: ADate? = null
                        var _lastFinish: ADate? = null
                        var _starts: List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Start>? = null
                        var _finishes: List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Finish>? = null
                        var _roundings: List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding>? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                                // StringAdapter.list() requires a non-null array of non-null
                                // strings. An empty array is accepted and gives an empty list.
                                2 -> _classes = StringAdapter.list().fromJson(reader, customScalarAdapters)
                                // status has no nullable() wrapper, so it must be present and
                                // non-null.
                                3 -> _status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                                // warning and start use the timestamp adapter, while firstFinish
                                // and lastFinish use the date-time adapter. All four are nullable,
                                // so each may be null or absent independently.
                                4 -> _warning = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                                5 -> _start = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                                6 -> _firstFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                7 -> _lastFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                // The three per-boat lists may each be null as a whole, but their
                                // elements must be objects.
                                8 -> _starts = Start.obj().list().nullable().fromJson(reader, customScalarAdapters)
                                9 -> _finishes = Finish.obj().list().nullable().fromJson(reader, customScalarAdapters)
                                10 -> _roundings = Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Only __typename, id, classes and status are asserted. The seven other
                        // fields pass through as they were read, or as null if never seen.
                        return ListRaceAreasQuery.Data.ListRaceAreas.Item.Race(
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
                     * Writes eleven keys in order with the same adapters used for reading,
                     * including the split between the timestamp and date-time adapters.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Race) {
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        writer.name("id")
                        StringAdapter.toJson(writer, customScalarAdapters, value.id)
                        writer.name("classes")
                        StringAdapter.list().toJson(writer, customScalarAdapters, value.classes)
                        writer.name("status")
                        RaceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
                        writer.name("warning")
                        // The nullable() wrappers write a JSON null for any moment that is unset.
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
                     * Reads one start entry: a required sail number and recordTime, and a time
                     * that may be null. Finish and Rounding.Time repeat this exact shape with
                     * their own model types.
                     */
                    private object Start : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Start> {
                        val RESPONSE_NAMES = listOf("__typename", "sailNumber", "time", "recordTime")

                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Start {
                            var _typename: String? = null
                            var _sailNumber: String? = null
                            var _time: ADate? = null
                            var _recordTime: ADate? = null
                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                                    // time is wrapped in nullable() but recordTime is not, so only
                                    // recordTime must be present and non-null. Both use the
                                    // date-time adapter.
                                    2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                    3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }
                            // An entry with __typename, sailNumber and recordTime but no time
                            // yields a Start whose time is null. Dropping recordTime instead
                            // throws at its assertion.
                            return ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Start(
                                __typename = _typename!!,
                                sailNumber = _sailNumber!!,
                                time = _time,
                                recordTime = _recordTime!!
                            )
                        }

                        /**
                         * Writes the four keys in list order. A null time is written as a JSON
                         * null.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Start) {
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
                     * Has the same four fields and nullability as Start, but builds the
                     * Race.Finish model type, so the two adapters must be edited separately.
                     */
                    private object Finish : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Finish> {
                        val RESPONSE_NAMES = listOf("__typename", "sailNumber", "time", "recordTime")

                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Finish {
                            var _typename: String? = null
                            var _sailNumber: String? = null
                            var _time: ADate? = null
                            var _recordTime: ADate? = null
                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                                    // As in Start, only time may be null or missing.
                                    2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                    3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }
                            // recordTime and sailNumber are asserted, so a finish without them
                            // fails the whole read.
                            return ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Finish(
                                __typename = _typename!!,
                                sailNumber = _sailNumber!!,
                                time = _time,
                                recordTime = _recordTime!!
                            )
                        }

                        /**
                         * Mirrors fromJson: four keys in list order.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Finish) {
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
                     * Reads one mark rounding: a mark name, an integer rounding value and a
                     * required list of per-boat times. Unlike its neighbours, it reads no
                     * __typename field.
                     */
                    private object Rounding : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding> {
                        /**
                         * Three names at indices 0 to 2. With no __typename in the list, mark, not
                         * __typename, is at index 0.
                         */
                        val RESPONSE_NAMES = listOf("mark", "rounding", "times")

                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding {
                            var _mark: String? = null
                            var _rounding: Int? = null
                            var _times: List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding.Time>? = null
                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    0 -> _mark = StringAdapter.fromJson(reader, customScalarAdapters)
                                    // IntAdapter reads a JSON integer. rounding is required, so a
                                    // null fails while reading and an absent key fails at the
                                    // assertion.
                                    1 -> _rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                                    // times is a required array of Time objects. It may be empty,
                                    // but it may not be null.
                                    2 -> _times = Time.obj().list().fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }
                            // All three fields are asserted. A rounding with no times key fails
                            // even if mark and rounding were present.
                            return ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding(
                                mark = _mark!!,
                                rounding = _rounding!!,
                                times = _times!!
                            )
                        }

                        /**
                         * Writes mark, rounding and times in that order, with no __typename key.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding) {
                            writer.name("mark")
                            StringAdapter.toJson(writer, customScalarAdapters, value.mark)
                            writer.name("rounding")
                            IntAdapter.toJson(writer, customScalarAdapters, value.rounding)
                            writer.name("times")
                            // The list of times is written through the same Time adapter used to
                            // read it.
                            Time.obj().list().toJson(writer, customScalarAdapters, value.times)
                        }

                        /**
                         * Reads one boat's time at a rounding, with the same four fields and
                         * nullability as Start and Finish, into the Rounding.Time model type.
                         */
                        private object Time : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding.Time> {
                            val RESPONSE_NAMES = listOf("__typename", "sailNumber", "time", "recordTime")

                            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding.Time {
                                var _typename: String? = null
                                var _sailNumber: String? = null
                                var _time: ADate? = null
                                var _recordTime: ADate? = null
                                while (true) {
                                    when (reader.selectName(RESPONSE_NAMES)) {
                                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                        1 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                                        // time may be null; recordTime may not.
                                        2 -> _time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                        3 -> _recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                                        else -> break
                                    }
                                }
                                return ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding.Time(
                                    __typename = _typename!!,
                                    sailNumber = _sailNumber!!,
                                    time = _time,
                                    recordTime = _recordTime!!
                                )
                            }

                            /**
                             * Mirrors fromJson. A null time is written as a JSON null.
                             */
                            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Race.Rounding.Time) {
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
                 * Reads an area's configuration: two required booleans and a string that may be
                 * null.
                 */
                private object Configuration : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Configuration> {
                    /**
                     * Four names at 0 to 3. The two boolean fields sit at 1 and 2.
                     */
                    val RESPONSE_NAMES = listOf("__typename", "requireCompetitorToken", "requireSpectatorToken", "buoyZoneCode")

                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Configuration {
                        var _typename: String? = null
                        var _requireCompetitorToken: Boolean? = null
                        var _requireSpectatorToken: Boolean? = null
                        var _buoyZoneCode: String? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                // BooleanAdapter is non-nullable, so both flags must be present as
                                // true or false. A JSON null fails the read.
                                1 -> _requireCompetitorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
                                2 -> _requireSpectatorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
                                // buoyZoneCode alone may be null or missing.
                                3 -> _buoyZoneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Example: an object with __typename, requireCompetitorToken true and
                        // requireSpectatorToken false yields a Configuration with buoyZoneCode
                        // null.
                        return ListRaceAreasQuery.Data.ListRaceAreas.Item.Configuration(
                            __typename = _typename!!,
                            requireCompetitorToken = _requireCompetitorToken!!,
                            requireSpectatorToken = _requireSpectatorToken!!,
                            buoyZoneCode = _buoyZoneCode
                        )
                    }

                    /**
                     * Writes the four keys in list order, with buoyZoneCode as a JSON null when it
                     * is unset.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Configuration) {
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
                 * Reads one area event. It requires an id, a date, a start flag and two nested
                 * display and remove structures; only sounds may be null.
                 */
                private object Event : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Event> {
                    /**
                     * Seven names, 0 to 6. start at position 6 is a Boolean here, unrelated to the
                     * Race field of the same name.
                     */
                    val RESPONSE_NAMES = listOf("__typename", "id", "date", "display", "remove", "sounds", "start")

                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Event {
                        var _typename: String? = null
                        var _id: String? = null
                        var _date: ADate? = null
                        // display and remove are lists of lists: the outer array holds inner
                        // arrays, and each inner array holds Display or Remove objects.
                        var _display: List<List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Display>>? = null
                        var _remove: List<List<ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Remove>>? = null
                        var _sounds: String? = null
                        var _start: Boolean? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                                // date is an ADate read by the timestamp adapter, like Item's
                                // created and updated.
                                2 -> _date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                                // list().list() reads an array of arrays, and neither level is
                                // nullable. For example, [[a,b],[]] with two objects a and b gives
                                // an outer list of size 2, whose first inner list has 2 entries
                                // and whose second has none. A null at either level fails.
                                3 -> _display = Display.obj().list().list().fromJson(reader, customScalarAdapters)
                                // remove uses the same two-level shape as display, but through the
                                // Remove adapter.
                                4 -> _remove = Remove.obj().list().list().fromJson(reader, customScalarAdapters)
                                5 -> _sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                // start is required and must be a JSON boolean.
                                6 -> _start = BooleanAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Every field except sounds is asserted. An event missing display or
                        // remove fails even when the other fields are present.
                        return ListRaceAreasQuery.Data.ListRaceAreas.Item.Event(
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
                     * Writes seven keys in list order.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Event) {
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        writer.name("id")
                        StringAdapter.toJson(writer, customScalarAdapters, value.id)
                        writer.name("date")
                        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)
                        writer.name("display")
                        // The same two-level list adapter writes the nested arrays back out,
                        // keeping the inner grouping intact.
                        Display.obj().list().list().toJson(writer, customScalarAdapters, value.display)
                        writer.name("remove")
                        Remove.obj().list().list().toJson(writer, customScalarAdapters, value.remove)
                        writer.name("sounds")
                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)
                        writer.name("start")
                        BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
                    }

                    /**
                     * Reads one entry of an event's display groups. It has the same nine-field
                     * shape as the flag adapters, built into Event.Display.
                     */
                    private object Display : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Display> {
                        val RESPONSE_NAMES = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Display {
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
                                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                                    2 -> _background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    3 -> _background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    // backgroundCombination may be null, as may every string field
                                    // after name.
                                    4 -> _backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                                    5 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    6 -> _logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    7 -> _foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    8 -> _custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }
                            // Only __typename and name are asserted; the other seven fields are
                            // passed through as read.
                            return ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Display(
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
                         * Mirrors fromJson, writing all nine keys.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Display) {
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
                     * Reads one entry of an event's remove groups. It matches Display in shape but
                     * produces Event.Remove, so Display.obj() cannot stand in for it.
                     */
                    private object Remove : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Remove> {
                        val RESPONSE_NAMES = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Remove {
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
                                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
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
                            // As in Display, only __typename and name must be present.
                            return ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Remove(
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
                         * Writes the nine keys for each remove entry, with nulls written out
                         * explicitly.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Event.Remove) {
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
                 * Reads an area's tokens object. copilot, mark and finish are required strings,
                 * while owner, competitor and spectator may be null. Item reaches it only through
                 * Tokens.obj().nullable().
                 */
                private object Tokens : Adapter<ListRaceAreasQuery.Data.ListRaceAreas.Item.Tokens> {
                    /**
                     * Seven names, 0 to 6. The mix of StringAdapter and NullableStringAdapter
                     * below follows which fields may be null.
                     */
                    val RESPONSE_NAMES = listOf("__typename", "owner", "copilot", "mark", "finish", "competitor", "spectator")

                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRaceAreasQuery.Data.ListRaceAreas.Item.Tokens {
                        var _typename: String? = null
                        var _owner: String? = null
                        var _copilot: String? = null
                        var _mark: String? = null
                        var _finish: String? = null
                        var _competitor: String? = null
                        var _spectator: String? = null
                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                // owner is the one field before the required group that accepts
                                // null.
                                1 -> _owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                // copilot, mark and finish use StringAdapter, so a JSON null in
                                // any of them fails at once.
                                2 -> _copilot = StringAdapter.fromJson(reader, customScalarAdapters)
                                3 -> _mark = StringAdapter.fromJson(reader, customScalarAdapters)
                                4 -> _finish = StringAdapter.fromJson(reader, customScalarAdapters)
                                5 -> _competitor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                6 -> _spectator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Example: a tokens object with owner null and copilot, mark and finish
                        // set yields Tokens with owner, competitor and spectator null. Leaving out
                        // finish throws here instead.
                        return ListRaceAreasQuery.Data.ListRaceAreas.Item.Tokens(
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
                     * Writes the seven keys in list order, with a null owner, competitor or
                     * spectator written as a JSON null.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRaceAreasQuery.Data.ListRaceAreas.Item.Tokens) {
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
}

/*
 * Converts the JSON response of the update-finishes mutation to and from the generated
 * UpdateFinishesMutation data classes, one nested adapter object per response type. Every adapter
 * follows the same pattern: fromJson collects fields from the reader into nullable locals,
 * matching keys by their index in RESPONSE_NAMES, then builds the data class. Required fields are
 * unwrapped with !!, and nullable fields are passed through as they are. toJson writes the same
 * keys back in list order. Child objects and lists go through obj(), list() and nullable()
 * wrappers, which compose the nested adapters. The customScalarAdapters argument is only
 * forwarded, because both date adapters are referenced directly.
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
import info.zenlezo.starterkit.synchronization.apollo.UpdateFinishesMutation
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
 * Holds no state of its own, only stateless nested adapter objects, so the same instances can be
 * reused for every response. Only Data is public; every other adapter is private and reachable
 * only through it.
 */
object UpdateFinishesMutation_ResponseAdapter {
    /**
     * Entry adapter for the whole response payload, whose only field is the updateFinishes object.
     * Callers that parse the mutation result start here, and every other adapter in this object is
     * reached through it.
     */
    object Data : Adapter<UpdateFinishesMutation.Data> {
        /**
         * Positions in this list are the numbers the when branches below switch on, so adding,
         * removing or reordering a name requires renumbering the matching branch in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("updateFinishes")

        /**
         * Reads the fields of the payload object and returns the Data instance. The opening and
         * closing braces of that object are handled by whoever calls this adapter, not here.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data {
            // Stays null until the "updateFinishes" key is seen. If the key appears twice, the
            // later value simply overwrites the earlier one.
            var updateFinishes: UpdateFinishesMutation.Data.UpdateFinishes? = null
            while(true) {
                // Each pass asks the reader for the next key that appears in RESPONSE_NAMES. When
                // the result is not a listed branch, which is how the reader reports that the
                // object holds no more wanted keys, the loop ends.
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the nested adapter so the braces of the child object are
                    // consumed around its fromJson. The nested adapter therefore reads only that
                    // object's fields.
                    0 -> updateFinishes = UpdateFinishes.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // updateFinishes is non-null in Data, so a response without the key reaches here with
            // the local still null, and the !! throws a NullPointerException instead of returning
            // a partial object.
            return UpdateFinishesMutation.Data(
                    updateFinishes = updateFinishes!!
            )
        }

        /**
         * Emits only the field name and value. The caller must already have opened the enclosing
         * JSON object and must close it afterwards, exactly as obj() does for the nested adapters.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data) {
            writer.name("updateFinishes")
            // Delegates to the same obj()-wrapped adapter used in fromJson, so the child is
            // written inside its own braces and can be read back by the same path.
            UpdateFinishes.obj().toJson(writer, customScalarAdapters, value.updateFinishes)
        }

        /**
         * Adapter for the race-area object returned by the mutation. It reads and writes 18
         * fields, and its nested adapters handle location, tokens, configuration, flag, races,
         * events and classes.
         */
        private object UpdateFinishes : Adapter<UpdateFinishesMutation.Data.UpdateFinishes> {
            /**
             * Eighteen names at indices 0 to 17, matching the branches in fromJson one to one. For
             * example, "tokens" sits at index 17, so selectName returning 17 routes to the Tokens
             * adapter.
             */
            val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "timezone", "mode", "status", "state", "classes", "club", "name", "flag", "created", "updated", "location", "races", "configuration", "events", "role", "tokens")

            /**
             * Builds an UpdateFinishes from the fields of one JSON object. The keys may arrive in
             * any order, because each is routed by its index and not by its position in the input.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes {
                // Every local starts null so the constructor call below can tell which keys were
                // absent. For required fields that difference becomes an exception, and for
                // optional ones it becomes a null property.
                var __typename: String? = null
                var id: String? = null
                var timezone: String? = null
                var mode: RaceMode? = null
                var status: RaceAreaStatus? = null
                var state: String? = null
                var classes: List<UpdateFinishesMutation.Data.UpdateFinishes.Class>? = null
                var club: String? = null
                var name: String? = null
                var flag: UpdateFinishesMutation.Data.UpdateFinishes.Flag? = null
                var created: ADate? = null
                var updated: ADate? = null
                var location: UpdateFinishesMutation.Data.UpdateFinishes.Location? = null
                var races: List<UpdateFinishesMutation.Data.UpdateFinishes.Race>? = null
                var configuration: UpdateFinishesMutation.Data.UpdateFinishes.Configuration? = null
                var events: List<UpdateFinishesMutation.Data.UpdateFinishes.Event>? = null
                var role: Role? = null
                var tokens: UpdateFinishesMutation.Data.UpdateFinishes.Tokens? = null
                // Loops until the reader has no more listed keys. Each iteration consumes exactly
                // one key and its value. A repeated key overwrites the local, so the last
                // occurrence wins.
                while(true) {
                    when(reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
                        // mode and status are enum fields decoded by their own type adapters. Both
                        // are used without nullable(), so they are required in the response.
                        3 -> mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
                        4 -> status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                        // state is the only plain string field here read with
                        // NullableStringAdapter, so a JSON null or a missing key both end as a
                        // null state.
                        5 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // A required array of class objects. list() applies the obj()-wrapped
                        // Class adapter to every element, so an empty array yields an empty list
                        // rather than null.
                        6 -> classes = Class.obj().list().fromJson(reader, customScalarAdapters)
                        7 -> club = StringAdapter.fromJson(reader, customScalarAdapters)
                        8 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        9 -> flag = Flag.obj().fromJson(reader, customScalarAdapters)
                        // created and updated are decoded with awsTimestampAdapter, while
                        // Location.time further down uses awsDateTimeAdapter. The same pairing
                        // must be kept in toJson, or a round trip would change the representation.
                        10 -> created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                        11 -> updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                        12 -> location = Location.obj().fromJson(reader, customScalarAdapters)
                        // Here nullable() sits outside list(), so the whole races array may be
                        // JSON null, giving a null list. The elements inside a present array are
                        // still required Race objects.
                        13 -> races = Race.obj().list().nullable().fromJson(reader, customScalarAdapters)
                        14 -> configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
                        // Same nesting as races: the events array as a whole is optional, but each
                        // element is decoded by the obj()-wrapped Event adapter with no nullable
                        // layer.
                        15 -> events = Event.obj().list().nullable().fromJson(reader, customScalarAdapters)
                        // role and tokens are wrapped in nullable(), so a JSON null produces a
                        // null property instead of being passed to the inner adapter.
                        16 -> role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                        17 -> tokens = Tokens.obj().nullable().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Required locals are unwrapped with !! and optional ones are passed through as
                // they are. For example, a response lacking "club" throws a NullPointerException
                // here, while one lacking "races" builds an object with races = null.
                return UpdateFinishesMutation.Data.UpdateFinishes(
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
             * Writes all 18 keys in RESPONSE_NAMES order, each through the same adapter chain used
             * for reading it. The output can therefore be parsed back by fromJson with the same
             * results.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes) {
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

                // Because writer.name is always called, the optional state key is always present
                // in the output; a null value is written as a JSON null rather than the key being
                // omitted.
                writer.name("state")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

                // Writes the classes array by applying the Class object adapter to each element,
                // mirroring the list().obj() chain used when reading.
                writer.name("classes")
                Class.obj().list().toJson(writer, customScalarAdapters, value.classes)

                writer.name("club")
                StringAdapter.toJson(writer, customScalarAdapters, value.club)

                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)

                writer.name("flag")
                Flag.obj().toJson(writer, customScalarAdapters, value.flag)

                // Uses the timestamp adapter, as fromJson does, for both created and updated.
                writer.name("created")
                awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)

                writer.name("updated")
                awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)

                writer.name("location")
                Location.obj().toJson(writer, customScalarAdapters, value.location)

                // The outer nullable() writes a null races list as JSON null. Otherwise list()
                // writes an array with each Race inside its own object.
                writer.name("races")
                Race.obj().list().nullable().toJson(writer, customScalarAdapters, value.races)

                writer.name("configuration")
                Configuration.obj().toJson(writer, customScalarAdapters, value.configuration)

                writer.name("events")
                Event.obj().list().nullable().toJson(writer, customScalarAdapters, value.events)

                // role and tokens keep the nullable() wrapper on output too, so null values are
                // emitted as JSON null.
                writer.name("role")
                Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)

                writer.name("tokens")
                Tokens.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
            }

            /**
             * Adapter for the location sub-object. Its four fields, including the time, are all
             * required.
             */
            private object Location : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Location> {
                val RESPONSE_NAMES: List<String> = listOf("__typename", "lat", "lon", "time")

                /**
                 * Reads __typename, lat, lon and time in any order and fails with a
                 * NullPointerException at construction if any of the four is missing.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Location {
                    var __typename: String? = null
                    var lat: Double? = null
                    var lon: Double? = null
                    var time: ADate? = null
                    while(true) {
                        when(reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            // lat and lon are read with the non-null DoubleAdapter, so both
                            // coordinates must be present as numbers.
                            1 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            2 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            // The location time uses awsDateTimeAdapter, unlike the created and
                            // updated fields of the parent, which use awsTimestampAdapter.
                            3 -> time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    return UpdateFinishesMutation.Data.UpdateFinishes.Location(
                            __typename = __typename!!,
                            lat = lat!!,
                            lon = lon!!,
                            time = time!!
                    )
                }

                /**
                 * Writes the four location fields in list order with the same adapters used for
                 * reading them.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Location) {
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
             * Adapter for the tokens object, which is present only when the parent's nullable
             * tokens field is non-null.
             */
            private object Tokens : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Tokens> {
                /**
                 * Seven names at indices 0 to 6. owner, competitor and spectator are read as
                 * nullable, while copilot, mark and finish are required.
                 */
                val RESPONSE_NAMES: List<String> = listOf("__typename", "owner", "copilot", "mark", "finish", "competitor", "spectator")

                /**
                 * Collects the seven token strings. Absence of a required one fails at
                 * construction, whereas a missing optional one becomes null.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Tokens {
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
                            // owner uses NullableStringAdapter while the next three fields use
                            // StringAdapter, so a null owner is accepted where a null copilot is
                            // not.
                            1 -> owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            2 -> copilot = StringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
                            4 -> finish = StringAdapter.fromJson(reader, customScalarAdapters)
                            5 -> competitor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            6 -> spectator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Only __typename, copilot, mark and finish carry !!. For example, a tokens
                    // object with no "owner" key still builds, but one with no "mark" key throws.
                    return UpdateFinishesMutation.Data.UpdateFinishes.Tokens(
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
                 * Writes every token key, with the nullable ones emitted as JSON null when absent,
                 * so the key set on output is always the full seven.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Tokens) {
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
             * Adapter for the configuration object, which is a required field of the parent. It
             * has two required flags and an optional string.
             */
            private object Configuration : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Configuration> {
                val RESPONSE_NAMES: List<String> = listOf("__typename", "requireCompetitorToken", "requireSpectatorToken", "buoyZoneCode")

                /**
                 * Reads the four configuration fields. A missing boolean flag makes the
                 * constructor call below throw rather than default to false.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Configuration {
                    var __typename: String? = null
                    var requireCompetitorToken: Boolean? = null
                    var requireSpectatorToken: Boolean? = null
                    var buoyZoneCode: String? = null
                    while(true) {
                        when(reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            // Both require flags use the non-null BooleanAdapter, so there is no
                            // third, unset state for them, unlike the custom field of the flag
                            // adapters.
                            1 -> requireCompetitorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            2 -> requireSpectatorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            // buoyZoneCode is optional and stays null when the key is missing or
                            // null.
                            3 -> buoyZoneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // __typename and both flags are unwrapped with !!, while buoyZoneCode passes
                    // through unchanged.
                    return UpdateFinishesMutation.Data.UpdateFinishes.Configuration(
                            __typename = __typename!!,
                            requireCompetitorToken = requireCompetitorToken!!,
                            requireSpectatorToken = requireSpectatorToken!!,
                            buoyZoneCode = buoyZoneCode
                    )
                }

                /**
                 * Writes the flags and code in list order. A null buoyZoneCode is written as JSON
                 * null.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Configuration) {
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
             * Adapter for the race-area flag object. Event.Display, Event.Remove and Class.Flag
             * below carry the same nine fields with identical nullability but target different
             * generated classes, so a change to one shape usually has to be repeated in all four.
             */
            private object Flag : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Flag> {
                /**
                 * Nine names at indices 0 to 8. Only __typename and name are required, and the
                 * remaining seven may be null.
                 */
                val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

                /**
                 * Reads up to nine flag fields. Everything other than __typename and name is
                 * optional, so a flag with just those two keys is valid.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Flag {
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
                            2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            // The enum is wrapped in nullable(), so a JSON null skips the enum
                            // adapter entirely and leaves the field null.
                            4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                            5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            // custom is a nullable Boolean, so it has three states: true, false
                            // and null, where null means the key was missing or null in the
                            // response.
                            8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Only __typename and name are forced with !!. The seven optional fields are
                    // passed through, null or not.
                    return UpdateFinishesMutation.Data.UpdateFinishes.Flag(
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
                 * Writes all nine flag keys. Optional fields that are null appear as JSON null,
                 * keeping the key set identical whatever the values are.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Flag) {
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
             * Adapter for one element of the races array. It decodes the race's timing fields and
             * its nested lists of starts, finishes and roundings.
             */
            private object Race : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Race> {
                /**
                 * Eleven names at indices 0 to 10. __typename, id, classes and status are
                 * required, and the other seven are optional.
                 */
                val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "classes", "status", "warning", "start", "firstFinish", "lastFinish", "starts", "finishes", "roundings")

                /**
                 * Reads one race object. The four time fields and three nested lists may all be
                 * absent, which suits a race that has not yet started or finished.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Race {
                    var __typename: String? = null
                    var id: String? = null
                    var classes: List<String>? = null
                    var status: RaceStatus? = null
                    var warning: ADate? = null
                    var start: ADate? = null
                    var firstFinish: ADate? = null
                    var lastFinish: ADate? = null
                    var starts: List<UpdateFinishesMutation.Data.UpdateFinishes.Race.Start>? = null
                    var finishes: List<UpdateFinishesMutation.Data.UpdateFinishes.Race.Finish>? = null
                    var roundings: List<UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding>? = null
                    while(true) {
                        when(reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                            // classes is a required array of plain strings, not of Class objects
                            // as on the parent. An empty array yields an empty list.
                            2 -> classes = StringAdapter.list().fromJson(reader, customScalarAdapters)
                            // status is a required enum with no nullable() wrapper, so it must be
                            // present for every race.
                            3 -> status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
                            // warning and start use awsTimestampAdapter under nullable(), so a
                            // JSON null yields a null ADate without calling the timestamp adapter.
                            4 -> warning = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                            5 -> start = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                            // firstFinish and lastFinish use awsDateTimeAdapter, not the timestamp
                            // adapter used for warning and start. Keep the same pairing in toJson.
                            6 -> firstFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                            7 -> lastFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                            // starts, finishes and roundings are each an optional array. When
                            // present, every element must be a non-null object of the matching
                            // nested adapter.
                            8 -> starts = Start.obj().list().nullable().fromJson(reader, customScalarAdapters)
                            9 -> finishes = Finish.obj().list().nullable().fromJson(reader, customScalarAdapters)
                            10 -> roundings = Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Required fields are unwrapped with !!. For example, a race object with only
                    // __typename, id, classes and status builds with all seven other fields null.
                    return UpdateFinishesMutation.Data.UpdateFinishes.Race(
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
                 * Writes the eleven race keys in list order, using the same nullable and list
                 * wrappers as fromJson so each field round-trips in the same form.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Race) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                    writer.name("id")
                    StringAdapter.toJson(writer, customScalarAdapters, value.id)

                    writer.name("classes")
                    StringAdapter.list().toJson(writer, customScalarAdapters, value.classes)

                    writer.name("status")
                    RaceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)

                    // Nullable timestamp and datetime wrappers emit JSON null for unset times, so
                    // the key is still written.
                    writer.name("warning")
                    awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.warning)

                    writer.name("start")
                    awsTimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.start)

                    writer.name("firstFinish")
                    awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.firstFinish)

                    writer.name("lastFinish")
                    awsDateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastFinish)

                    // Each nested list is written through nullable().list().obj(), so a null list
                    // becomes JSON null and a present one becomes an array of objects.
                    writer.name("starts")
                    Start.obj().list().nullable().toJson(writer, customScalarAdapters, value.starts)

                    writer.name("finishes")
                    Finish.obj().list().nullable().toJson(writer, customScalarAdapters, value.finishes)

                    writer.name("roundings")
                    Rounding.obj().list().nullable().toJson(writer, customScalarAdapters, value.roundings)
                }

                /**
                 * Adapter for one element of a race's roundings array: a mark, an integer rounding
                 * value and the required list of times recorded at it.
                 */
                private object Rounding : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding> {
                    /**
                     * Unlike the other adapters, this list has no "__typename", so that key is
                     * neither read nor written for roundings. Its three names sit at indices 0 to
                     * 2.
                     */
                    val RESPONSE_NAMES: List<String> = listOf("mark", "rounding", "times")

                    /**
                     * Reads mark, rounding and times. All three are required, so any missing key
                     * makes the constructor call throw.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding {
                        var mark: String? = null
                        var rounding: Int? = null
                        var times: List<UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding.Time>? = null
                        while(true) {
                            when(reader.selectName(RESPONSE_NAMES)) {
                                0 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
                                // rounding uses the non-null IntAdapter, so the value must be an
                                // integer. A JSON null is not accepted here as it would be under
                                // nullable().
                                1 -> rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                                // times is a required array with no nullable() wrapper. An empty
                                // array is allowed and gives an empty list, but a null or missing
                                // array is not.
                                2 -> times = Time.obj().list().fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // All three fields carry !!, so a partial rounding object never produces a
                        // Rounding instance.
                        return UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding(
                                mark = mark!!,
                                rounding = rounding!!,
                                times = times!!
                        )
                    }

                    /**
                     * Writes the three rounding keys in list order, without a __typename key,
                     * matching what fromJson reads.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding) {
                        writer.name("mark")
                        StringAdapter.toJson(writer, customScalarAdapters, value.mark)

                        writer.name("rounding")
                        IntAdapter.toJson(writer, customScalarAdapters, value.rounding)

                        writer.name("times")
                        Time.obj().list().toJson(writer, customScalarAdapters, value.times)
                    }

                    /**
                     * Adapter for one recorded time at a rounding. It has the same four fields and
                     * nullability as the Start and Finish adapters but builds a Rounding.Time.
                     */
                    private object Time : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding.Time> {
                        val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")

                        /**
                         * Reads one time entry. Only the time value itself may be null, and
                         * recordTime is always required.
                         */
                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding.Time {
                            var __typename: String? = null
                            var sailNumber: String? = null
                            var time: ADate? = null
                            var recordTime: ADate? = null
                            while(true) {
                                when(reader.selectName(RESPONSE_NAMES)) {
                                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                                    // time is nullable while recordTime below is not, and both use
                                    // awsDateTimeAdapter. For example, an entry with "time": null
                                    // but a recordTime builds with time = null.
                                    2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                    3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }
                            // __typename, sailNumber and recordTime are forced with !!, while time
                            // passes through even when null.
                            return UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding.Time(
                                    __typename = __typename!!,
                                    sailNumber = sailNumber!!,
                                    time = time,
                                    recordTime = recordTime!!
                            )
                        }

                        /**
                         * Writes the four fields in list order. A null time is emitted as JSON
                         * null through the nullable() wrapper.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Race.Rounding.Time) {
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
                 * Adapter for one element of a race's starts array. It matches the Rounding.Time
                 * and Finish adapters field for field.
                 */
                private object Start : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Race.Start> {
                    val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")

                    /**
                     * Reads one start entry keyed by sailNumber. A missing sailNumber or
                     * recordTime makes construction throw, while a null time is kept as null.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Race.Start {
                        var __typename: String? = null
                        var sailNumber: String? = null
                        var time: ADate? = null
                        var recordTime: ADate? = null
                        while(true) {
                            when(reader.selectName(RESPONSE_NAMES)) {
                                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                                // The start time is optional and read with the datetime adapter,
                                // while recordTime on the next line is required.
                                2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Builds the Start entry with time left as read, null or not, and the
                        // other three unwrapped with !!.
                        return UpdateFinishesMutation.Data.UpdateFinishes.Race.Start(
                                __typename = __typename!!,
                                sailNumber = sailNumber!!,
                                time = time,
                                recordTime = recordTime!!
                        )
                    }

                    /**
                     * Writes the start entry with the same adapters as fromJson, so a null time
                     * round-trips as JSON null.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Race.Start) {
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
                 * Adapter for one element of a race's finishes array. It has the same four fields
                 * and rules as Start, but builds a Race.Finish.
                 */
                private object Finish : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Race.Finish> {
                    val RESPONSE_NAMES: List<String> = listOf("__typename", "sailNumber", "time", "recordTime")

                    /**
                     * Reads one finish entry. sailNumber and recordTime are required, and the
                     * finish time may be null.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Race.Finish {
                        var __typename: String? = null
                        var sailNumber: String? = null
                        var time: ADate? = null
                        var recordTime: ADate? = null
                        while(true) {
                            when(reader.selectName(RESPONSE_NAMES)) {
                                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                                // As in Start, only time is wrapped in nullable(), so a finish
                                // with no time value is still accepted.
                                2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Constructs the Finish, throwing a NullPointerException if __typename,
                        // sailNumber or recordTime never appeared in the object.
                        return UpdateFinishesMutation.Data.UpdateFinishes.Race.Finish(
                                __typename = __typename!!,
                                sailNumber = sailNumber!!,
                                time = time,
                                recordTime = recordTime!!
                        )
                    }

                    /**
                     * Writes the four finish keys in list order, with time written as JSON null
                     * when unset.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Race.Finish) {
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
             * Adapter for one element of the events array. display and remove are read as arrays
             * of arrays of flag-shaped objects.
             */
            private object Event : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Event> {
                /**
                 * Seven names at indices 0 to 6. Only sounds is optional, and the rest are
                 * required.
                 */
                val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "date", "display", "remove", "sounds", "start")

                /**
                 * Reads one event. date, display, remove and start must all be present, and only
                 * sounds may be missing or null.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Event {
                    var __typename: String? = null
                    var id: String? = null
                    var date: ADate? = null
                    var display: List<List<UpdateFinishesMutation.Data.UpdateFinishes.Event.Display>>? = null
                    var remove: List<List<UpdateFinishesMutation.Data.UpdateFinishes.Event.Remove>>? = null
                    var sounds: String? = null
                    var start: Boolean? = null
                    while(true) {
                        when(reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                            // The event date uses awsTimestampAdapter, the same adapter as the
                            // parent's created and updated, not the datetime adapter used in the
                            // race entries.
                            2 -> date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
                            // display is a list of lists: list().list() nests two array levels
                            // around the Display object adapter. For example, [[a, b], [c]]
                            // becomes two inner lists of sizes 2 and 1, and an empty outer array
                            // gives an empty list.
                            3 -> display = Display.obj().list().list().fromJson(reader, customScalarAdapters)
                            // remove has the same two-level array shape as display, built from
                            // Remove objects. Neither level is nullable, so a null inner array is
                            // not accepted.
                            4 -> remove = Remove.obj().list().list().fromJson(reader, customScalarAdapters)
                            5 -> sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            // This start is a required Boolean, distinct from the nullable
                            // timestamp field of the same name on Race.
                            6 -> start = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Unwraps the six required locals with !!, passing sounds through as read.
                    return UpdateFinishesMutation.Data.UpdateFinishes.Event(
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
                 * Writes all seven event keys in list order. sounds is written as JSON null when
                 * unset.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Event) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                    writer.name("id")
                    StringAdapter.toJson(writer, customScalarAdapters, value.id)

                    writer.name("date")
                    awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)

                    writer.name("display")
                    // Writes display back as an array of arrays, mirroring the list().list() chain
                    // used in fromJson so the nesting depth is preserved.
                    Display.obj().list().list().toJson(writer, customScalarAdapters, value.display)

                    writer.name("remove")
                    Remove.obj().list().list().toJson(writer, customScalarAdapters, value.remove)

                    writer.name("sounds")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)

                    writer.name("start")
                    BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
                }

                /**
                 * Adapter for the flag objects inside an event's remove arrays. It has the same
                 * nine fields and nullability as the race-area Flag adapter.
                 */
                private object Remove : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Event.Remove> {
                    val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

                    /**
                     * Reads one remove entry. __typename and name are required, and every other
                     * field is optional.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Event.Remove {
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
                                2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                // The enum is read under nullable(), so JSON null becomes a null
                                // backgroundCombination without calling the enum adapter.
                                4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Builds the Remove entry with only __typename and name forced by !!.
                        return UpdateFinishesMutation.Data.UpdateFinishes.Event.Remove(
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
                     * Writes the nine remove keys in list order, with null optional fields emitted
                     * as JSON null.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Event.Remove) {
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
                 * Adapter for the flag objects inside an event's display arrays. It has the same
                 * shape as the Remove adapter but builds Event.Display instances.
                 */
                private object Display : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Event.Display> {
                    val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

                    /**
                     * Reads one display entry. Missing __typename or name throws at construction,
                     * and the other seven fields default to null.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Event.Display {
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
                                2 -> background = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                // custom keeps a third, null state alongside true and false,
                                // because it is read with NullableBooleanAdapter.
                                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Builds the Display entry with only __typename and name unwrapped with
                        // !!.
                        return UpdateFinishesMutation.Data.UpdateFinishes.Event.Display(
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
                     * Writes the nine display keys in list order so that fromJson can read them
                     * back unchanged.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Event.Display) {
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
             * Adapter for one element of the classes array. Each class has a name, its own flag
             * and a required list of boats.
             */
            private object Class : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Class> {
                val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "flag", "boats")

                /**
                 * Reads one class object. All four fields are required, so a class without boats
                 * must still carry an array, which may be empty.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Class {
                    var __typename: String? = null
                    var name: String? = null
                    var flag: UpdateFinishesMutation.Data.UpdateFinishes.Class.Flag? = null
                    var boats: List<UpdateFinishesMutation.Data.UpdateFinishes.Class.Boat>? = null
                    while(true) {
                        when(reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                            // Inside this object, Flag resolves to the nested Class.Flag adapter
                            // declared below, not to the UpdateFinishes.Flag adapter, because the
                            // nearer scope wins. The decoded type is therefore Class.Flag.
                            2 -> flag = Flag.obj().fromJson(reader, customScalarAdapters)
                            // boats is a required array of Boat objects with no nullable() layer,
                            // so a JSON null here is not accepted.
                            3 -> boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Constructs the Class with all four locals unwrapped by !!, so any missing
                    // key throws a NullPointerException.
                    return UpdateFinishesMutation.Data.UpdateFinishes.Class(
                            __typename = __typename!!,
                            name = name!!,
                            flag = flag!!,
                            boats = boats!!
                    )
                }

                /**
                 * Writes the four class keys. The Flag used here is the same nested Class.Flag
                 * adapter that fromJson uses.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Class) {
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
                 * Adapter for one boat entry within a class. boatClass and sailNumber are
                 * required, and altSailNumber, helm and crew are optional.
                 */
                private object Boat : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Class.Boat> {
                    val RESPONSE_NAMES: List<String> = listOf("__typename", "boatClass", "sailNumber", "altSailNumber", "helm", "crew")

                    /**
                     * Reads one boat object. A boat with only __typename, boatClass and sailNumber
                     * builds with the other three fields null.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Class.Boat {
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
                                // The last three boat fields use NullableStringAdapter, so a null
                                // or missing key leaves them null.
                                3 -> altSailNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                4 -> helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                5 -> crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }
                        // Forces __typename, boatClass and sailNumber with !! and passes the
                        // optional fields through.
                        return UpdateFinishesMutation.Data.UpdateFinishes.Class.Boat(
                                __typename = __typename!!,
                                boatClass = boatClass!!,
                                sailNumber = sailNumber!!,
                                altSailNumber = altSailNumber,
                                helm = helm,
                                crew = crew
                        )
                    }

                    /**
                     * Writes the six boat keys in list order. Null optional fields appear as JSON
                     * null.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Class.Boat) {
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
                 * Adapter for a class's own flag. It has the same nine fields and nullability as
                 * UpdateFinishes.Flag but builds Class.Flag instances, so changes to the shared
                 * flag shape must be applied here too.
                 */
                private object Flag : Adapter<UpdateFinishesMutation.Data.UpdateFinishes.Class.Flag> {
                    val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "background", "background2", "backgroundCombination", "text", "logo", "foreground", "custom")

                    /**
                     * Reads one class flag. Only __typename and name are required.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation.Data.UpdateFinishes.Class.Flag {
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
                        // Builds the Class.Flag with only __typename and name forced by !!, and
                        // the seven optional fields passed through as read.
                        return UpdateFinishesMutation.Data.UpdateFinishes.Class.Flag(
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
                     * Writes the nine class-flag keys in list order with the same adapters as
                     * fromJson, keeping the output readable by this adapter.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFinishesMutation.Data.UpdateFinishes.Class.Flag) {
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

/*
 * Reads a getRaceArea JSON response into GetRaceAreaQuery.Data and writes it back out, with one
 * nested adapter object for each JSON object shape in the response. Reading starts at
 * Data.fromJson, which hands the getRaceArea object to GetRaceArea. GetRaceArea then hands each
 * nested object or list to Class, Flag, Location, Race, Configuration, Event or Tokens, and those
 * go deeper to Boat, Display, Remove, Start, Finish, Rounding and Time. Every level gathers values
 * into nullable locals until selectName yields an index with no branch, then builds its type and
 * throws if a required key was never set. Writing walks the same tree and emits every name in a
 * fixed order, including names whose values are null. Timestamps go through the shared
 * awsTimestampAdapter or awsDateTimeAdapter; customScalarAdapters is only passed along to each
 * call.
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
import info.zenlezo.starterkit.synchronization.apollo.GetRaceAreaQuery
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

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
)
/**
 * Groups every adapter for the response tree; only Data can be reached from outside, because each
 * nested adapter is private and is used only by its parent.
 */
public object GetRaceAreaQuery_ResponseAdapter{
  /**
   * Entry adapter for the top-level data object; it reads and writes the object's fields but not
   * its braces.
   */
  public object Data: Adapter<GetRaceAreaQuery.Data> {
    /**
     * The list position is the index selectName returns, so index 0 means "getRaceArea"; any other
     * key gives an index with no branch and ends the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "getRaceArea",
    )
    
    /**
     * Expects the reader to already be inside the data object, because no beginObject is called
     * here; the caller owns the enclosing braces.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data {
      var getRaceArea: GetRaceAreaQuery.Data.GetRaceArea? = null
      // Loops until selectName returns an index that has no branch, which is how the end of the
      // object ends the read; if "getRaceArea" appears twice, the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() adds the braces that GetRaceArea itself never reads, and nullable() lets an
          // explicit JSON null become a null field instead of failing.
          0 -> getRaceArea = GetRaceArea.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key missing from the object leaves getRaceArea null, so an absent key and "getRaceArea":
      // null both give Data with a null getRaceArea.
      return GetRaceAreaQuery.Data(
        getRaceArea = getRaceArea,
      )
    }
    
    /**
     * Writes only the name and value, so the caller must have opened an object on the writer and
     * must close it afterwards.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data) {
      writer.name("getRaceArea")
      // A null getRaceArea is written as a JSON null, not left out, so the name is always present
      // in the output.
      GetRaceArea.obj().nullable().toJson(writer, customScalarAdapters, value.getRaceArea)
    }
    
    /**
     * Reads and writes the race-area object itself; its fields mix required values, optional
     * values and nested objects, each handled by its own adapter.
     */
    private object GetRaceArea: Adapter<GetRaceAreaQuery.Data.GetRaceArea> {
      /**
       * Each when branch in fromJson depends on these positions, so inserting or reordering a name
       * shifts the meaning of every later index unless the branches are renumbered to match.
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
        "tokens",
      )
      
      /**
       * Keys may arrive in any order, because each value is routed by the index selectName
       * returns, not by its position in the JSON.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea {
        // Every local starts as null, which lets the constructor call below tell which keys never
        // appeared in the object.
        var __typename: String? = null
        var id: String? = null
        var timezone: String? = null
        var mode: RaceMode? = null
        var status: RaceAreaStatus? = null
        var state: String? = null
        var classes: List<GetRaceAreaQuery.Data.GetRaceArea.Class>? = null
        var club: String? = null
        var name: String? = null
        var flag: GetRaceAreaQuery.Data.GetRaceArea.Flag? = null
        var created: ADate? = null
        var updated: ADate? = null
        var location: GetRaceAreaQuery.Data.GetRaceArea.Location? = null
        var races: List<GetRaceAreaQuery.Data.GetRaceArea.Race>? = null
        var configuration: GetRaceAreaQuery.Data.GetRaceArea.Configuration? = null
        var events: List<GetRaceAreaQuery.Data.GetRaceArea.Event>? = null
        var role: Role? = null
        var tokens: GetRaceAreaQuery.Data.GetRaceArea.Tokens? = null
        // Same read loop as in Data: the first index with no branch (17 is the last one handled)
        // ends the loop, and a repeated key overwrites its earlier value.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
            // mode and status have no nullable() wrapper, unlike role, so their adapters must deal
            // with whatever value is present, and an absent key fails at the mode!! or status!!
            // below.
            3 -> mode = RaceMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
            4 -> status = RaceAreaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
            // state is the only top-level string read with NullableStringAdapter, so a JSON null
            // here gives a null state and no failure.
            5 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // classes is a required list of required objects: the list has no nullable() wrapper,
            // and neither do its elements.
            6 -> classes = Class.obj().list().fromJson(reader, customScalarAdapters)
            7 -> club = StringAdapter.fromJson(reader, customScalarAdapters)
            8 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            // Inside GetRaceArea the name Flag resolves to GetRaceArea.Flag, not Class.Flag,
            // because the nearest enclosing scope wins.
            9 -> flag = Flag.obj().fromJson(reader, customScalarAdapters)
            // created and updated use awsTimestampAdapter while location time uses
            // awsDateTimeAdapter; the two are different adapters, so swapping one for the other
            // changes how the value is read.
            10 -> created = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            11 -> updated = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
            // location is a required single object, so an absent "location" key fails at
            // location!! below.
            12 -> location = Location.obj().fromJson(reader, customScalarAdapters)
            // nullable() sits outside list(), so the races array itself may be null, but once
            // present none of its elements may be null.
            13 -> races = Race.obj().list().nullable().fromJson(reader, customScalarAdapters)
            14 -> configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
            15 -> events = Event.obj().list().nullable().fromJson(reader, customScalarAdapters)
            // role wraps Role_ResponseAdapter in nullable(), so a JSON null gives a null role
            // without the wrapped adapter ever seeing it.
            16 -> role = Role_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            17 -> tokens = Tokens.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Each !! throws a NullPointerException when its key never appeared; state, races, events,
        // role and tokens are passed through unchecked, so they may stay null.
        return GetRaceAreaQuery.Data.GetRaceArea(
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
          tokens = tokens,
        )
      }
      
      /**
       * Fields are written in RESPONSE_NAMES order no matter what order they were read in, so a
       * read-then-write round trip can reorder keys but keeps the same set of names.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea) {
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
        // A null state is written as an explicit JSON null, so the key is always present in the
        // output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        
        writer.name("classes")
        // The list adapter writes the array brackets, and obj() writes each element's braces
        // around Class.toJson.
        Class.obj().list().toJson(writer, customScalarAdapters, value.classes)
        
        writer.name("club")
        StringAdapter.toJson(writer, customScalarAdapters, value.club)
        
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        
        writer.name("flag")
        // This Flag is GetRaceArea.Flag, the same adapter that fromJson uses for this field.
        Flag.obj().toJson(writer, customScalarAdapters, value.flag)
        
        writer.name("created")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.created)
        
        writer.name("updated")
        awsTimestampAdapter.toJson(writer, customScalarAdapters, value.updated)
        
        writer.name("location")
        Location.obj().toJson(writer, customScalarAdapters, value.location)
        
        writer.name("races")
        // A null races value is written as null rather than an empty array, so readers can still
        // tell the two apart.
        Race.obj().list().nullable().toJson(writer, customScalarAdapters, value.races)
        
        writer.name("configuration")
        Configuration.obj().toJson(writer, customScalarAdapters, value.configuration)
        
        writer.name("events")
        Event.obj().list().nullable().toJson(writer, customScalarAdapters, value.events)
        
        writer.name("role")
        Role_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.role)
        
        writer.name("tokens")
        // Whenever tokens is null the output holds "tokens": null, and Tokens.toJson is not
        // called.
        Tokens.obj().nullable().toJson(writer, customScalarAdapters, value.tokens)
        
      }
      
      /**
       * Reads and writes one element of the classes array; it has its own nested Flag and Boat
       * adapters.
       */
      private object Class: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Class> {
        /**
         * Index 2 is "flag" and index 3 is "boats"; the when branches in fromJson use these
         * positions.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "name",
          "flag",
          "boats",
        )
        
        /**
         * Same pattern as the parent: unordered keys, nullable locals, then a required-value check
         * at construction.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Class {
          var __typename: String? = null
          var name: String? = null
          var flag: GetRaceAreaQuery.Data.GetRaceArea.Class.Flag? = null
          var boats: List<GetRaceAreaQuery.Data.GetRaceArea.Class.Boat>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              // Here Flag means Class.Flag, the nested object just below, because it is nearer
              // than GetRaceArea.Flag.
              2 -> flag = Flag.obj().fromJson(reader, customScalarAdapters)
              // boats is a required array of required Boat objects; an empty array reads as an
              // empty list, not as null.
              3 -> boats = Boat.obj().list().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All four fields are required, so a class object that lacks any one of these keys
          // throws here.
          return GetRaceAreaQuery.Data.GetRaceArea.Class(
            __typename = __typename!!,
            name = name!!,
            flag = flag!!,
            boats = boats!!,
          )
        }
        
        /**
         * The output order is __typename, name, flag, boats, and obj() supplies the braces around
         * each nested value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Class) {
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
         * Reads and writes one element of a class's boats array; all fields are flat strings, none
         * nested.
         */
        private object Boat: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Class.Boat> {
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "boatClass",
            "sailNumber",
            "altSailNumber",
            "helm",
            "crew",
          )
          
          /**
           * Of the six keys, only __typename, boatClass and sailNumber must be present.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Class.Boat {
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
                // altSailNumber, helm and crew use NullableStringAdapter, so each may be absent or
                // an explicit null.
                3 -> altSailNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // For example, {"__typename":"B","boatClass":"C","sailNumber":"1"} builds a Boat whose
            // altSailNumber, helm and crew are all null.
            return GetRaceAreaQuery.Data.GetRaceArea.Class.Boat(
              __typename = __typename!!,
              boatClass = boatClass!!,
              sailNumber = sailNumber!!,
              altSailNumber = altSailNumber,
              helm = helm,
              crew = crew,
            )
          }
          
          /**
           * Nullable strings are still written with their names, so the output always holds all
           * six keys.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Class.Boat) {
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
         * Flag shape used within a class. Display, Remove and GetRaceArea.Flag list the same nine
         * keys, but each builds its own type, so an edit here changes only Class.Flag.
         */
        private object Flag: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Class.Flag> {
          public val RESPONSE_NAMES: List<String> = listOf(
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
           * Only __typename and name are required; the seven other keys may be missing or null.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Class.Flag {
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
                3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets backgroundCombination be null without
                // FlagBackgroundCombination_ResponseAdapter handling a JSON null.
                4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // custom is read with NullableBooleanAdapter, so it keeps three states: true,
                // false or null.
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Only __typename and name are checked with !!, so a flag object with just those two
            // keys is enough to build one.
            return GetRaceAreaQuery.Data.GetRaceArea.Class.Flag(
              __typename = __typename!!,
              name = name!!,
              background = background,
              background2 = background2,
              backgroundCombination = backgroundCombination,
              text = text,
              logo = logo,
              foreground = foreground,
              custom = custom,
            )
          }
          
          /**
           * Each nullable field is written through the same nullable adapter it was read with, so
           * a null goes back out as a JSON null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Class.Flag) {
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
       * Reads and writes the required configuration object, which has two required flags and one
       * optional string.
       */
      private object Configuration: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Configuration> {
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "requireCompetitorToken",
          "requireSpectatorToken",
          "buoyZoneCode",
        )
        
        /**
         * requireCompetitorToken and requireSpectatorToken have no default: an absent key fails at
         * construction, not as false.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Configuration {
          var __typename: String? = null
          var requireCompetitorToken: Boolean? = null
          var requireSpectatorToken: Boolean? = null
          var buoyZoneCode: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // BooleanAdapter is the non-nullable variant, unlike NullableBooleanAdapter in the
              // flag shapes, so a null value is not accepted here.
              1 -> requireCompetitorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
              2 -> requireSpectatorToken = BooleanAdapter.fromJson(reader, customScalarAdapters)
              3 -> buoyZoneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // buoyZoneCode is the only field passed through without !!, so it alone may be null.
          return GetRaceAreaQuery.Data.GetRaceArea.Configuration(
            __typename = __typename!!,
            requireCompetitorToken = requireCompetitorToken!!,
            requireSpectatorToken = requireSpectatorToken!!,
            buoyZoneCode = buoyZoneCode,
          )
        }
        
        /**
         * Writes all four names in list order, with buoyZoneCode as null when it is unset.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Configuration) {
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
       * Reads and writes one element of the optional events array; display and remove are nested
       * two arrays deep.
       */
      private object Event: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Event> {
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "id",
          "date",
          "display",
          "remove",
          "sounds",
          "start",
        )
        
        /**
         * Every field except sounds must be present, and the two nested lists must be present at
         * both levels.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Event {
          var __typename: String? = null
          var id: String? = null
          var date: ADate? = null
          var display: List<List<GetRaceAreaQuery.Data.GetRaceArea.Event.Display>>? = null
          var remove: List<List<GetRaceAreaQuery.Data.GetRaceArea.Event.Remove>>? = null
          var sounds: String? = null
          var start: Boolean? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // date goes through awsTimestampAdapter, the same adapter as the race area's created
              // and updated fields.
              2 -> date = awsTimestampAdapter.fromJson(reader, customScalarAdapters)
              // Two list() layers read an array of arrays: for example, [[a,b],[c]] becomes two
              // inner lists of sizes 2 and 1, and a null at either level is not accepted.
              3 -> display = Display.obj().list().list().fromJson(reader, customScalarAdapters)
              4 -> remove = Remove.obj().list().list().fromJson(reader, customScalarAdapters)
              5 -> sounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // start is a required boolean, so an event object without "start" throws at start!!
              // below.
              6 -> start = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // display and remove may be empty at either level, but both keys must be present,
          // because of the !! checks.
          return GetRaceAreaQuery.Data.GetRaceArea.Event(
            __typename = __typename!!,
            id = id!!,
            date = date!!,
            display = display!!,
            remove = remove!!,
            sounds = sounds,
            start = start!!,
          )
        }
        
        /**
         * Writes the fields in the same order as RESPONSE_NAMES, so the nested display and remove
         * arrays land in the middle of the object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Event) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          
          writer.name("date")
          awsTimestampAdapter.toJson(writer, customScalarAdapters, value.date)
          
          writer.name("display")
          // Writes the outer and inner array brackets, and obj() adds braces around each Display
          // object.
          Display.obj().list().list().toJson(writer, customScalarAdapters, value.display)
          
          writer.name("remove")
          Remove.obj().list().list().toJson(writer, customScalarAdapters, value.remove)
          
          writer.name("sounds")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.sounds)
          
          writer.name("start")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.start)
        }
        
        /**
         * Reads and writes one entry of an event's display lists; it has the same keys and
         * adapters as the flag shapes but builds an Event.Display.
         */
        private object Display: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Event.Display> {
          public val RESPONSE_NAMES: List<String> = listOf(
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
           * The read loop stops at the first index with no branch; only __typename and name are
           * then checked for null.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Event.Display {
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
                3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // The seven optional fields pass through as read, so absent keys leave them null.
            return GetRaceAreaQuery.Data.GetRaceArea.Event.Display(
              __typename = __typename!!,
              name = name!!,
              background = background,
              background2 = background2,
              backgroundCombination = backgroundCombination,
              text = text,
              logo = logo,
              foreground = foreground,
              custom = custom,
            )
          }
          
          /**
           * Writes all nine names in list order, including the ones whose values are null.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Event.Display) {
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
         * Reads and writes one entry of an event's remove lists, with the same flag-shaped keys as
         * Display but building an Event.Remove.
         */
        private object Remove: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Event.Remove> {
          public val RESPONSE_NAMES: List<String> = listOf(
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
           * Same read steps as Display.fromJson, so required and optional keys behave the same way
           * here.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Event.Remove {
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
                3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return GetRaceAreaQuery.Data.GetRaceArea.Event.Remove(
              __typename = __typename!!,
              name = name!!,
              background = background,
              background2 = background2,
              backgroundCombination = backgroundCombination,
              text = text,
              logo = logo,
              foreground = foreground,
              custom = custom,
            )
          }
          
          /**
           * Every name is written even when its value is null, which keeps the output key set
           * fixed.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Event.Remove) {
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
       * Flag shape for the race area itself, reached from GetRaceArea's "flag" key; the value is
       * required there, but most of its own fields are optional.
       */
      private object Flag: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Flag> {
        public val RESPONSE_NAMES: List<String> = listOf(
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
         * Requires __typename and name; background, background2, backgroundCombination, text,
         * logo, foreground and custom may all be missing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Flag {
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
              3 -> background2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> backgroundCombination = FlagBackgroundCombination_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> foreground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              8 -> custom = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Builds a GetRaceArea.Flag, a different type from Class.Flag even though the JSON shape
          // matches.
          return GetRaceAreaQuery.Data.GetRaceArea.Flag(
            __typename = __typename!!,
            name = name!!,
            background = background,
            background2 = background2,
            backgroundCombination = backgroundCombination,
            text = text,
            logo = logo,
            foreground = foreground,
            custom = custom,
          )
        }
        
        /**
         * Mirrors fromJson field by field, using the same scalar adapter for each name.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Flag) {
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
       * Reads and writes the required location object: two numbers and a time, all required.
       */
      private object Location: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Location> {
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "lat",
          "lon",
          "time",
        )
        
        /**
         * lat and lon come through DoubleAdapter, and time comes through awsDateTimeAdapter rather
         * than awsTimestampAdapter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Location {
          var __typename: String? = null
          var lat: Double? = null
          var lon: Double? = null
          var time: ADate? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // DoubleAdapter is not wrapped in nullable(), so a null lat or lon is not accepted
              // here.
              1 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
              2 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
              // This time uses awsDateTimeAdapter, so it is read the same way as race finishes,
              // not the way created and updated are read.
              3 -> time = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Any of the four keys missing throws at its !! check, so a partial location never
          // builds.
          return GetRaceAreaQuery.Data.GetRaceArea.Location(
            __typename = __typename!!,
            lat = lat!!,
            lon = lon!!,
            time = time!!,
          )
        }
        
        /**
         * Numbers are written back through DoubleAdapter in lat then lon order, after __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Location) {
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
       * Reads and writes one element of the optional races array, with its timing fields and its
       * nested start, finish and rounding lists.
       */
      private object Race: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Race> {
        /**
         * Positions 8, 9 and 10 route to the Start, Finish and Rounding adapters; changing this
         * list means renumbering the branches in fromJson.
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
          "roundings",
        )
        
        /**
         * Only __typename, id, classes and status are required; every timing field and nested list
         * may be absent or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Race {
          var __typename: String? = null
          var id: String? = null
          var classes: List<String>? = null
          var status: RaceStatus? = null
          var warning: ADate? = null
          var start: ADate? = null
          var firstFinish: ADate? = null
          var lastFinish: ADate? = null
          var starts: List<GetRaceAreaQuery.Data.GetRaceArea.Race.Start>? = null
          var finishes: List<GetRaceAreaQuery.Data.GetRaceArea.Race.Finish>? = null
          var roundings: List<GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // classes here is a list of plain strings, not Class objects, and
              // StringAdapter.list() accepts no null element.
              2 -> classes = StringAdapter.list().fromJson(reader, customScalarAdapters)
              3 -> status = RaceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
              // warning and start use awsTimestampAdapter wrapped in nullable(), so a JSON null is
              // accepted without reaching the wrapped adapter.
              4 -> warning = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> start = awsTimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
              // firstFinish and lastFinish use awsDateTimeAdapter, unlike warning and start, even
              // though all four become ADate.
              6 -> firstFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              7 -> lastFinish = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
              // nullable() wraps the list, so starts may be null, but any array that is present
              // must hold only non-null Start objects.
              8 -> starts = Start.obj().list().nullable().fromJson(reader, customScalarAdapters)
              9 -> finishes = Finish.obj().list().nullable().fromJson(reader, customScalarAdapters)
              10 -> roundings = Rounding.obj().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The seven optional fields pass straight through, so a race with only __typename, id,
          // classes and status still builds.
          return GetRaceAreaQuery.Data.GetRaceArea.Race(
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
            roundings = roundings,
          )
        }
        
        /**
         * Timing fields keep their read adapters on write, so each value goes back out in the
         * encoding it came in with.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Race) {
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
         * Reads and writes one finish record: a sail number with two times, of which only time is
         * optional.
         */
        private object Finish: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Race.Finish> {
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "sailNumber",
            "time",
            "recordTime",
          )
          
          /**
           * Same shape as Start and Rounding.Time, but each builds its own type.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Race.Finish {
            var __typename: String? = null
            var sailNumber: String? = null
            var time: ADate? = null
            var recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                // time is nullable while recordTime is required; both use awsDateTimeAdapter.
                2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                // With no nullable() wrapper here, a finish without recordTime fails at
                // recordTime!! below.
                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // For example, an object with __typename, sailNumber and recordTime but no time builds
            // a Finish whose time is null.
            return GetRaceAreaQuery.Data.GetRaceArea.Race.Finish(
              __typename = __typename!!,
              sailNumber = sailNumber!!,
              time = time,
              recordTime = recordTime!!,
            )
          }
          
          /**
           * time is written as null when it is unset, and recordTime is always written.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Race.Finish) {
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
         * Reads and writes one rounding entry; unlike its siblings it selects no __typename.
         */
        private object Rounding: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding> {
          /**
           * With no "__typename" entry, index 0 is "mark", so the branch numbers below start at
           * mark.
           */
          public val RESPONSE_NAMES: List<String> = listOf(
            "mark",
            "rounding",
            "times",
          )
          
          /**
           * All three fields are required, and times is a list of Time objects.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding {
            var mark: String? = null
            var rounding: Int? = null
            var times: List<GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding.Time>? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> rounding = IntAdapter.fromJson(reader, customScalarAdapters)
                // times must be a non-null array of non-null Time objects, though the array may be
                // empty.
                2 -> times = Time.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // For example, {"mark":"m","rounding":2,"times":[]} gives selectName indexes 0, 1 and
            // 2 and builds a Rounding with rounding 2 and an empty times list.
            return GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding(
              mark = mark!!,
              rounding = rounding!!,
              times = times!!,
            )
          }
          
          /**
           * Writes no __typename, matching the keys fromJson reads.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding) {
            writer.name("mark")
            StringAdapter.toJson(writer, customScalarAdapters, value.mark)
            
            writer.name("rounding")
            IntAdapter.toJson(writer, customScalarAdapters, value.rounding)
            
            writer.name("times")
            Time.obj().list().toJson(writer, customScalarAdapters, value.times)
          }
          
          /**
           * Reads and writes one timed entry inside a rounding, with the same four keys as Start
           * and Finish.
           */
          private object Time: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding.Time> {
            public val RESPONSE_NAMES: List<String> = listOf(
              "__typename",
              "sailNumber",
              "time",
              "recordTime",
            )
            
            /**
             * Same steps as Finish.fromJson: time may be null, while sailNumber and recordTime
             * must be present.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding.Time {
              var __typename: String? = null
              var sailNumber: String? = null
              var time: ADate? = null
              var recordTime: ADate? = null
              while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                  2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                  3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // A missing __typename, sailNumber or recordTime throws here, so a partial time
              // entry never builds.
              return GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding.Time(
                __typename = __typename!!,
                sailNumber = sailNumber!!,
                time = time,
                recordTime = recordTime!!,
              )
            }
            
            /**
             * Writes the four names in list order, with time as null when unset.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Race.Rounding.Time) {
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
         * Reads and writes one start record, with the same keys as Finish but building a
         * Race.Start.
         */
        private object Start: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Race.Start> {
          public val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "sailNumber",
            "time",
            "recordTime",
          )
          
          /**
           * time is optional while recordTime is required, the same as in Finish and Time.
           */
          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Race.Start {
            var __typename: String? = null
            var sailNumber: String? = null
            var time: ADate? = null
            var recordTime: ADate? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> time = awsDateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> recordTime = awsDateTimeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Builds the Start once the loop ends; time may be null here, and the other three must
            // be set.
            return GetRaceAreaQuery.Data.GetRaceArea.Race.Start(
              __typename = __typename!!,
              sailNumber = sailNumber!!,
              time = time,
              recordTime = recordTime!!,
            )
          }
          
          /**
           * Mirrors fromJson, writing recordTime through the non-nullable awsDateTimeAdapter.
           */
          override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Race.Start) {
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
       * Reads and writes the optional tokens object, whose fields mix required and optional
       * strings.
       */
      private object Tokens: Adapter<GetRaceAreaQuery.Data.GetRaceArea.Tokens> {
        public val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "owner",
          "copilot",
          "mark",
          "finish",
          "competitor",
          "spectator",
        )
        
        /**
         * copilot, mark and finish are required; owner, competitor and spectator may be null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery.Data.GetRaceArea.Tokens {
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
              // owner uses NullableStringAdapter while copilot, mark and finish use StringAdapter,
              // so only the latter three must be non-null.
              1 -> owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // A tokens object without "copilot" fails at copilot!! below, even though tokens
              // itself may be null.
              2 -> copilot = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> mark = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> finish = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> competitor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> spectator = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The required checks run only when a tokens object is present; when the whole object is
          // null, GetRaceArea never calls this method.
          return GetRaceAreaQuery.Data.GetRaceArea.Tokens(
            __typename = __typename!!,
            owner = owner,
            copilot = copilot!!,
            mark = mark!!,
            finish = finish!!,
            competitor = competitor,
            spectator = spectator,
          )
        }
        
        /**
         * Writes all seven names in list order; the nullable token strings go out as JSON null
         * when unset.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRaceAreaQuery.Data.GetRaceArea.Tokens) {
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

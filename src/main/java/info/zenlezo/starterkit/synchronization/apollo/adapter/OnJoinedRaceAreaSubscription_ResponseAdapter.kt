/*
 * Converts the JSON payload of the joined-race-area subscription to and from
 * OnJoinedRaceAreaSubscription.Data through three nested adapters. Data reads the single top-level
 * field and passes its object to OnJoinedRaceArea, which passes the boat object to Boat. Writing
 * walks the same chain in the same order. Data never begins or ends an object itself, so its
 * caller must already have the reader or writer inside the payload object. The nested adapters get
 * their object boundaries from obj().
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.OnJoinedRaceAreaSubscription

object OnJoinedRaceAreaSubscription_ResponseAdapter {
  object Data : Adapter<OnJoinedRaceAreaSubscription.Data> {
    /**
     * The position of a name in this list is the branch number in the when of fromJson, so
     * reordering the list without reordering the branches would store values in the wrong
     * variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("onJoinedRaceArea")

    /**
     * Loops until selectName gives a result outside the list, which is -1 once the object has no
     * more fields. A missing field and a JSON null both leave onJoinedRaceArea null, and if the
     * field is repeated, the last value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnJoinedRaceAreaSubscription.Data {
      var _onJoinedRaceArea: OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null before obj() would try to open an object.
          0 -> _onJoinedRaceArea = OnJoinedRaceArea.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnJoinedRaceAreaSubscription.Data(
        onJoinedRaceArea = _onJoinedRaceArea
      )
    }

    /**
     * Always writes the field name, then either the nested object or a JSON null through the
     * nullable wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnJoinedRaceAreaSubscription.Data
    ) {
      writer.name("onJoinedRaceArea")
      OnJoinedRaceArea.obj().nullable().toJson(writer, customScalarAdapters, value.onJoinedRaceArea)
    }

    /**
     * All three fields here are required, even though the object that holds them may itself be
     * null.
     */
    private object OnJoinedRaceArea : Adapter<OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "areaId", "boat")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea {
        var __typename: String? = null
        var areaId: String? = null
        var boat: OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea.Boat? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> areaId = StringAdapter.fromJson(reader, customScalarAdapters)
            // boat is wrapped only in obj(), not nullable(), so its value is read as an object.
            2 -> boat = Boat.obj().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // The !! checks run only after the whole object has been read, so the fields may arrive in
        // any order. A missing __typename, areaId or boat throws NullPointerException here rather
        // than yielding a partial value.
        return OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea(
          __typename = __typename!!,
          areaId = areaId!!,
          boat = boat!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea
      ) {
        // Fields are written in a fixed order, whatever order they were read in.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("areaId")
        StringAdapter.toJson(writer, customScalarAdapters, value.areaId)

        writer.name("boat")
        Boat.obj().toJson(writer, customScalarAdapters, value.boat)
      }

      private object Boat : Adapter<OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea.Boat> {
        /**
         * Indices 0 to 2 are required strings and indices 3 to 5 are optional ones, which fromJson
         * reads with NullableStringAdapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "boatClass", "sailNumber", "altSailNumber", "helm", "crew")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea.Boat {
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

          // For example, an object with __typename, boatClass, sailNumber and "helm": null gives
          // null for altSailNumber (absent), helm (null) and crew (absent). Leaving out sailNumber
          // would fail at sailNumber!! instead.
          return OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea.Boat(
            __typename = __typename!!,
            boatClass = boatClass!!,
            sailNumber = sailNumber!!,
            altSailNumber = altSailNumber,
            helm = helm,
            crew = crew
          )
        }

        /**
         * All six fields are always written, and the null optional ones come out as JSON null
         * rather than being omitted.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: OnJoinedRaceAreaSubscription.Data.OnJoinedRaceArea.Boat
        ) {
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
  }
}

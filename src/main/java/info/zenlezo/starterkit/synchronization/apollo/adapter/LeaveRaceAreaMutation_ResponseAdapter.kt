/*
 * Converts the JSON response to LeaveRaceAreaMutation.Data and back, using the same nested layout
 * as the join adapters: Data, then LeaveRaceArea, then Boat. Here the top-level leaveRaceArea may
 * be null, while the areaId and boat inside it are required. Each fromJson gathers fields into
 * local variables in any key order and builds the object only after the loop ends. Each toJson
 * writes its keys in a fixed order.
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

import info.zenlezo.starterkit.synchronization.apollo.LeaveRaceAreaMutation

object LeaveRaceAreaMutation_ResponseAdapter {
  object Data : Adapter<LeaveRaceAreaMutation.Data> {
    /**
     * The index selectName returns is the position in this list, which the branch numbers below
     * rely on.
     */
    val RESPONSE_NAMES: List<String> = listOf("leaveRaceArea")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaveRaceAreaMutation.Data {
      var _leaveRaceArea: LeaveRaceAreaMutation.Data.LeaveRaceArea? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null leaveRaceArea without entering the
          // LeaveRaceArea adapter; obj() handles the start and end of a real object around the
          // field reads.
          0 -> _leaveRaceArea =
              LeaveRaceArea.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // No !! here: a missing or null leaveRaceArea both come through as null instead of throwing.
      return LeaveRaceAreaMutation.Data(
        leaveRaceArea = _leaveRaceArea
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaveRaceAreaMutation.Data
    ) {
      writer.name("leaveRaceArea")
      // A null leaveRaceArea goes through the same nullable() wrapper and is written as JSON null,
      // so the key appears in the output either way.
      LeaveRaceArea.obj().nullable().toJson(writer, customScalarAdapters,
          value.leaveRaceArea)
    }

    /**
     * Reads the object inside leaveRaceArea; areaId and boat are both required and checked with !!
     * once the loop ends.
     */
    private object LeaveRaceArea : Adapter<LeaveRaceAreaMutation.Data.LeaveRaceArea> {
      val RESPONSE_NAMES: List<String> = listOf("areaId", "boat")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          LeaveRaceAreaMutation.Data.LeaveRaceArea {
        var _areaId: String? = null
        var _boat: LeaveRaceAreaMutation.Data.LeaveRaceArea.Boat? = null
        // Keys can come in any order, so boat before areaId yields indexes 1 then 0; an unlisted
        // key does not reach either branch, and the else branch ends the loop.
        loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _areaId = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _boat = Boat.obj().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        return LeaveRaceAreaMutation.Data.LeaveRaceArea(
          areaId = _areaId!!,
          boat = _boat!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaveRaceAreaMutation.Data.LeaveRaceArea
      ) {
        writer.name("areaId")
        StringAdapter.toJson(writer, customScalarAdapters, value.areaId)

        writer.name("boat")
        Boat.obj().toJson(writer, customScalarAdapters, value.boat)
      }

      /**
       * Boat needs __typename, boatClass and sailNumber as strings, while altSailNumber, helm and
       * crew may be null or absent.
       */
      private object Boat : Adapter<LeaveRaceAreaMutation.Data.LeaveRaceArea.Boat> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "boatClass", "sailNumber",
            "altSailNumber", "helm", "crew")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            LeaveRaceAreaMutation.Data.LeaveRaceArea.Boat {
          var _typename: String? = null
          var _boatClass: String? = null
          var _sailNumber: String? = null
          var _altSailNumber: String? = null
          var _helm: String? = null
          var _crew: String? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _boatClass = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _sailNumber = StringAdapter.fromJson(reader, customScalarAdapters)
              // A JSON null and a missing key both leave the variable null, so the built Boat
              // shows no difference between them.
              3 -> _altSailNumber =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          // Example: if sailNumber is absent, _sailNumber stays null and the !! throws a
          // NullPointerException, so no Boat is returned.
          return LeaveRaceAreaMutation.Data.LeaveRaceArea.Boat(
            __typename = _typename!!,
            boatClass = _boatClass!!,
            sailNumber = _sailNumber!!,
            altSailNumber = _altSailNumber,
            helm = _helm,
            crew = _crew
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: LeaveRaceAreaMutation.Data.LeaveRaceArea.Boat
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("boatClass")
          StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)

          writer.name("sailNumber")
          StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)

          // The nullable fields are written even when null, as explicit JSON nulls.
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

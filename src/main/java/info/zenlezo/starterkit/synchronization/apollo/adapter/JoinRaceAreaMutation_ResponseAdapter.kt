/*
 * Converts the JSON response to JoinRaceAreaMutation.Data and back, using three nested adapters:
 * Data reads the single joinRaceArea key and passes its object to JoinRaceArea, which reads areaId
 * and token as strings and passes boat on to Boat. Each fromJson collects fields into local
 * nullable variables, in whatever order the keys arrive. It builds the result only after the
 * object has no more listed keys, so required fields are checked together at the end. Each toJson
 * writes its keys in one fixed order, whatever order they were read in.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.JoinRaceAreaMutation

object JoinRaceAreaMutation_ResponseAdapter {
  object Data : Adapter<JoinRaceAreaMutation.Data> {
    /**
     * The position in this list is the number selectName returns, so index 0 here matches the
     * branch marked 0 below; reordering the list without reordering the branches would send values
     * to the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf("joinRaceArea")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JoinRaceAreaMutation.Data {
      var _joinRaceArea: JoinRaceAreaMutation.Data.JoinRaceArea? = null
      // Only names from RESPONSE_NAMES reach the numbered branches, and the else branch ends the
      // loop once selectName reports no further listed key; a repeated key simply overwrites the
      // earlier value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that the start and end of the JSON object are
          // handled around it, which is why the nested fromJson reads the fields directly.
          0 -> _joinRaceArea =
              JoinRaceArea.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // joinRaceArea is required: if the key never appeared, the !! throws a NullPointerException
      // rather than returning partial data.
      return JoinRaceAreaMutation.Data(
        joinRaceArea = _joinRaceArea!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JoinRaceAreaMutation.Data
    ) {
      writer.name("joinRaceArea")
      JoinRaceArea.obj().toJson(writer, customScalarAdapters, value.joinRaceArea)
    }

    /**
     * Reads the joinRaceArea object; all three fields are required, so a response missing any one
     * of them fails at the !! checks below.
     */
    private object JoinRaceArea : Adapter<JoinRaceAreaMutation.Data.JoinRaceArea> {
      val RESPONSE_NAMES: List<String> = listOf("areaId", "token", "boat")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          JoinRaceAreaMutation.Data.JoinRaceArea {
        var _areaId: String? = null
        var _token: String? = null
        var _boat: JoinRaceAreaMutation.Data.JoinRaceArea.Boat? = null
        // For example, an object listing token, areaId, boat in that order yields indexes 1, 0, 2,
        // which fill _token, then _areaId, then _boat.
        loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _areaId = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _boat = Boat.obj().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        return JoinRaceAreaMutation.Data.JoinRaceArea(
          areaId = _areaId!!,
          token = _token!!,
          boat = _boat!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: JoinRaceAreaMutation.Data.JoinRaceArea
      ) {
        // Output order is always areaId, token, boat, whatever order the keys had when read.
        writer.name("areaId")
        StringAdapter.toJson(writer, customScalarAdapters, value.areaId)

        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        writer.name("boat")
        Boat.obj().toJson(writer, customScalarAdapters, value.boat)
      }

      /**
       * Reads the boat object: __typename, boatClass and sailNumber are required strings, while
       * altSailNumber, helm and crew go through NullableStringAdapter and may be null.
       */
      private object Boat : Adapter<JoinRaceAreaMutation.Data.JoinRaceArea.Boat> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "boatClass", "sailNumber",
            "altSailNumber", "helm", "crew")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            JoinRaceAreaMutation.Data.JoinRaceArea.Boat {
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
              // A JSON null here gives a Kotlin null, and a missing key leaves the variable at its
              // starting null, so the result cannot tell the two cases apart.
              3 -> _altSailNumber =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _helm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _crew = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          // Example: an object with only __typename, boatClass and sailNumber builds a Boat whose
          // altSailNumber, helm and crew are null, while leaving out sailNumber makes its !!
          // throw.
          return JoinRaceAreaMutation.Data.JoinRaceArea.Boat(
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
          value: JoinRaceAreaMutation.Data.JoinRaceArea.Boat
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("boatClass")
          StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)

          writer.name("sailNumber")
          StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)

          // Null fields are still written, as an explicit JSON null, so every Boat is written with
          // the same six keys.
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

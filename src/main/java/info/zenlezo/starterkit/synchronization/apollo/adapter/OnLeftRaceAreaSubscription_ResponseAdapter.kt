/*
 * Converts the JSON payload of the left-race-area subscription to and from
 * OnLeftRaceAreaSubscription.Data. It has the same layout as the joined adapter: Data passes the
 * object under onLeftRaceArea to OnLeftRaceArea, which passes boat to Boat. The adapters are
 * stateless objects and share nothing, and the only ordering they depend on is that Data is called
 * with the reader or writer already inside the payload object.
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

import info.zenlezo.starterkit.synchronization.apollo.OnLeftRaceAreaSubscription

object OnLeftRaceAreaSubscription_ResponseAdapter {
  object Data : Adapter<OnLeftRaceAreaSubscription.Data> {
    /**
     * The index of each name here selects the when branch in fromJson, so the list and the
     * branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("onLeftRaceArea")

    /**
     * Reads until selectName returns -1 at the end of the object. An absent field leaves the
     * result's onLeftRaceArea null, exactly as a JSON null does.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLeftRaceAreaSubscription.Data {
      var _onLeftRaceArea: OnLeftRaceAreaSubscription.Data.OnLeftRaceArea? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper checks for JSON null first, so obj() only ever opens a real
          // object.
          0 -> _onLeftRaceArea = OnLeftRaceArea.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnLeftRaceAreaSubscription.Data(
        onLeftRaceArea = _onLeftRaceArea
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnLeftRaceAreaSubscription.Data
    ) {
      // The name is always written, and a null onLeftRaceArea becomes a JSON null.
      writer.name("onLeftRaceArea")
      OnLeftRaceArea.obj().nullable().toJson(writer, customScalarAdapters, value.onLeftRaceArea)
    }

    /**
     * Reads the leaving event's object, in which __typename, areaId and boat must all be present.
     */
    private object OnLeftRaceArea : Adapter<OnLeftRaceAreaSubscription.Data.OnLeftRaceArea> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "areaId", "boat")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLeftRaceAreaSubscription.Data.OnLeftRaceArea {
        var __typename: String? = null
        var areaId: String? = null
        var boat: OnLeftRaceAreaSubscription.Data.OnLeftRaceArea.Boat? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> areaId = StringAdapter.fromJson(reader, customScalarAdapters)
            // No nullable() wrapper is used here, so boat is treated as a mandatory object.
            2 -> boat = Boat.obj().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // The required fields are checked only after the loop ends, so the input order does not
        // matter, but any one of them missing throws NullPointerException.
        return OnLeftRaceAreaSubscription.Data.OnLeftRaceArea(
          __typename = __typename!!,
          areaId = areaId!!,
          boat = boat!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnLeftRaceAreaSubscription.Data.OnLeftRaceArea
      ) {
        // The output order is fixed at __typename, areaId, boat.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("areaId")
        StringAdapter.toJson(writer, customScalarAdapters, value.areaId)

        writer.name("boat")
        Boat.obj().toJson(writer, customScalarAdapters, value.boat)
      }

      private object Boat : Adapter<OnLeftRaceAreaSubscription.Data.OnLeftRaceArea.Boat> {
        /**
         * The first three names map to required strings and the last three to nullable ones, which
         * matches the adapters chosen in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "boatClass", "sailNumber", "altSailNumber", "helm", "crew")

        /**
         * A repeated field overwrites the earlier value, and fields not matched by selectName
         * never reach the when.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLeftRaceAreaSubscription.Data.OnLeftRaceArea.Boat {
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

          // For example, an input with only __typename, boatClass and sailNumber yields a Boat
          // whose altSailNumber, helm and crew are all null. An input without boatClass throws at
          // boatClass!!.
          return OnLeftRaceAreaSubscription.Data.OnLeftRaceArea.Boat(
            __typename = __typename!!,
            boatClass = boatClass!!,
            sailNumber = sailNumber!!,
            altSailNumber = altSailNumber,
            helm = helm,
            crew = crew
          )
        }

        /**
         * Writes all six fields every time, and the optional ones become JSON null when unset.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: OnLeftRaceAreaSubscription.Data.OnLeftRaceArea.Boat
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

/*
 * Serializes a BoatInput for a GraphQL request by writing only its name/value pairs, leaving the
 * caller to open and close the enclosing object. Reading one back always throws. boatClass and
 * sailNumber are always written, while altSailNumber, helm and crew are written only when Present.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

import info.zenlezo.starterkit.synchronization.apollo.type.BoatInput

object BoatInput_InputAdapter : Adapter<BoatInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BoatInput {
    // An input type has no reading path here, so any attempt to parse one fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BoatInput,
  ) {
    writer.name("boatClass")
    StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)
    writer.name("sailNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
    // Absent leaves the key out entirely. present() unwraps Present, so a null inside is still
    // sent as JSON null.
    if (value.altSailNumber is Optional.Present) {
      writer.name("altSailNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.altSailNumber)
    }
    if (value.helm is Optional.Present) {
      writer.name("helm")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.helm)
    }
    if (value.crew is Optional.Present) {
      writer.name("crew")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.crew)
    }
  }
}

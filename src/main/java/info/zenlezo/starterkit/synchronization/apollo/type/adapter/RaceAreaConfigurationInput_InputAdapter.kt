/*
 * Writes a RaceAreaConfigurationInput as JSON. The two token flags are always written as booleans,
 * and buoyZoneCode only when it was set. fromJson throws, since this input type is only sent.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaConfigurationInput

object RaceAreaConfigurationInput_InputAdapter : Adapter<RaceAreaConfigurationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceAreaConfigurationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RaceAreaConfigurationInput,
  ) {
    writer.name("requireSpectatorToken")
    // Both token flags are plain Boolean values, so they are always present in the output.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.requireSpectatorToken)
    writer.name("requireCompetitorToken")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.requireCompetitorToken)
    // Absent buoyZoneCode leaves the key out entirely. Present(null) writes "buoyZoneCode": null
    // through NullableStringAdapter, and Present("X") writes the string, so "unchanged" and
    // "cleared" stay distinct.
    if (value.buoyZoneCode is Optional.Present) {
      writer.name("buoyZoneCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.buoyZoneCode)
    }
  }
}

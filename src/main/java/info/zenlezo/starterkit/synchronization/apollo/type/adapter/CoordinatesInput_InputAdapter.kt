/*
 * Writes a CoordinatesInput as the two number fields latitude and longitude, in that order. The
 * values are not range-checked. fromJson throws, since this input type is only sent.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.type.CoordinatesInput

object CoordinatesInput_InputAdapter : Adapter<CoordinatesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoordinatesInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CoordinatesInput,
  ) {
    writer.name("latitude")
    // DoubleAdapter writes the number as it is, so 52.5 goes out as 52.5.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}

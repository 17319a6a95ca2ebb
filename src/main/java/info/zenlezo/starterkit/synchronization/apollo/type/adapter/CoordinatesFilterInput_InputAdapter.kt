/*
 * Writes a CoordinatesFilterInput whose only field, in, is optional. The result is either an empty
 * object or one holding a bounding box or null. Reading it back throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import info.zenlezo.starterkit.synchronization.apollo.type.CoordinatesFilterInput

object CoordinatesFilterInput_InputAdapter : Adapter<CoordinatesFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoordinatesFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CoordinatesFilterInput,
  ) {
    // With in Absent, nothing at all is written, leaving {}. With Present(null), the output is
    // "in": null, and with a box it is "in": {"ne":…,"sw":…}.
    if (value.`in` is Optional.Present) {
      writer.name("in")
      CoordinatesBoundingBoxInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.`in`)
    }
  }
}

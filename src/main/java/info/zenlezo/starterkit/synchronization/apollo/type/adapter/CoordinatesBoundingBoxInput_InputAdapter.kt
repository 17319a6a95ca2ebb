/*
 * Writes a CoordinatesBoundingBoxInput as two nested coordinate objects, ne and then sw, each
 * filled in by CoordinatesInput_InputAdapter. Reading it back throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.type.CoordinatesBoundingBoxInput

object CoordinatesBoundingBoxInput_InputAdapter : Adapter<CoordinatesBoundingBoxInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoordinatesBoundingBoxInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CoordinatesBoundingBoxInput,
  ) {
    writer.name("ne")
    // The two corners are written in a fixed order, ne before sw. Each gets its own braces from
    // obj().
    CoordinatesInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.ne)
    writer.name("sw")
    CoordinatesInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.sw)
  }
}

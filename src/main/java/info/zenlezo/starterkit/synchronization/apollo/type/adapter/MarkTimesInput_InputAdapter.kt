/*
 * Writes a MarkTimesInput as JSON: mark as a string, rounding as an integer, then times as an
 * array of BoatTimeInput objects. Each of those is filled in by BoatTimeInput_InputAdapter.
 * Reading it back throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.type.MarkTimesInput

object MarkTimesInput_InputAdapter : Adapter<MarkTimesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkTimesInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MarkTimesInput,
  ) {
    writer.name("mark")
    StringAdapter.toJson(writer, customScalarAdapters, value.mark)
    writer.name("rounding")
    // rounding is a required Int, written as a JSON number.
    IntAdapter.toJson(writer, customScalarAdapters, value.rounding)
    writer.name("times")
    // Each BoatTimeInput is wrapped as an object by obj(), and all of them together as an array by
    // list(); no times gives [].
    BoatTimeInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.times)
  }
}

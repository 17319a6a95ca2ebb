/*
 * Writes a BoatClassInput as JSON fields: the name string, the flag as a nested FlagInput object,
 * then boats as an array of BoatInput objects. fromJson throws, since this input type is only sent
 * to the server.
 */
package info.zenlezo.starterkit.synchronization.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.type.BoatClassInput

object BoatClassInput_InputAdapter : Adapter<BoatClassInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BoatClassInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BoatClassInput,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("flag")
    // flag is required and always written; obj() puts braces around the fields that
    // FlagInput_InputAdapter writes.
    FlagInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.flag)
    writer.name("boats")
    // Every boat becomes an object inside one array, in list order.
    BoatInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.boats)
  }
}

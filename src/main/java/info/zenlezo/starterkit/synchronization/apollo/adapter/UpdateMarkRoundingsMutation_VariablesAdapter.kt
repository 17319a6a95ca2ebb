/*
 * Writes UpdateMarkRoundingsMutation's variables as JSON in a fixed order: the string id, the
 * string mark, then finishes as an array of BoatTimeInput objects. fromJson throws, because these
 * variables are only sent.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.UpdateMarkRoundingsMutation
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.BoatTimeInput_InputAdapter

object UpdateMarkRoundingsMutation_VariablesAdapter : Adapter<UpdateMarkRoundingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMarkRoundingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateMarkRoundingsMutation,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("mark")
    // mark is a plain required string, written the same way as id.
    StringAdapter.toJson(writer, customScalarAdapters, value.mark)
    writer.name("finishes")
    // obj() opens and closes an object around each BoatTimeInput, and list() writes the array
    // brackets, so an empty list is sent as [].
    BoatTimeInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.finishes)
  }
}

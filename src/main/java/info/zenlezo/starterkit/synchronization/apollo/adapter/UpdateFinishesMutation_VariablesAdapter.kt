/*
 * Writes UpdateFinishesMutation's variables as JSON: the string id, then finishes as an array of
 * BoatTimeInput objects. Each element is serialized by BoatTimeInput_InputAdapter. fromJson
 * throws, since variables are only ever written.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.UpdateFinishesMutation
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.BoatTimeInput_InputAdapter

object UpdateFinishesMutation_VariablesAdapter : Adapter<UpdateFinishesMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFinishesMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateFinishesMutation,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("finishes")
    // obj() wraps each element in its own JSON object and list() wraps them all in an array. Two
    // entries give [{…},{…}], and an empty list gives [].
    BoatTimeInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.finishes)
  }
}

/*
 * Writes the variables of the race area creation mutation as JSON for the request. Only writing is
 * supported, so reading throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.CreateRaceAreaMutation
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.CreateRaceAreaInput_InputAdapter

/**
 * An object without state, used wherever this mutation's variables are written.
 */
object CreateRaceAreaMutation_VariablesAdapter : Adapter<CreateRaceAreaMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaceAreaMutation {
    // Variables are only ever sent, so any attempt to read them fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateRaceAreaMutation,
  ) {
    // The key is written first; obj() then wraps the input adapter so the race area is written as
    // a nested JSON object.
    writer.name("raceArea")
    CreateRaceAreaInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.raceArea)
  }
}

/*
 * Writes the variables of the mutation that joins a race area as JSON: the area id, the sail
 * number and the boat class, in that order. Reading throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.JoinRaceAreaMutation

/**
 * An object without state.
 */
object JoinRaceAreaMutation_VariablesAdapter : Adapter<JoinRaceAreaMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinRaceAreaMutation {
    // Input-only, so reading always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: JoinRaceAreaMutation,
  ) {
    // Each value is written as a string after its key; all three are always written.
    writer.name("areaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.areaId)
    writer.name("sailNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.sailNumber)
    writer.name("boatClass")
    StringAdapter.toJson(writer, customScalarAdapters, value.boatClass)
  }
}

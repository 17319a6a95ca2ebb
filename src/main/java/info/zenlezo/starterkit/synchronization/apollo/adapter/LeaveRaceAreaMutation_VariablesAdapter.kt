/*
 * Writes the variables of the mutation that leaves a race area, a single area id, as JSON; reading
 * throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.LeaveRaceAreaMutation

/**
 * An object without state.
 */
object LeaveRaceAreaMutation_VariablesAdapter : Adapter<LeaveRaceAreaMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveRaceAreaMutation {
    // Input-only, so reading always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaveRaceAreaMutation,
  ) {
    // The area id goes out as plain JSON text under the key "areaId".
    writer.name("areaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.areaId)
  }
}

/*
 * Writes UpdateRaceAreaMutation's one variable, raceArea, as a nested JSON object filled in by
 * UpdateRaceAreaInput_InputAdapter. Reading it back throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import info.zenlezo.starterkit.synchronization.apollo.UpdateRaceAreaMutation
import info.zenlezo.starterkit.synchronization.apollo.type.adapter.UpdateRaceAreaInput_InputAdapter

object UpdateRaceAreaMutation_VariablesAdapter : Adapter<UpdateRaceAreaMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateRaceAreaMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateRaceAreaMutation,
  ) {
    writer.name("raceArea")
    // obj() adds the braces around the input's fields, which the input adapter itself does not
    // write.
    UpdateRaceAreaInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.raceArea)
  }
}

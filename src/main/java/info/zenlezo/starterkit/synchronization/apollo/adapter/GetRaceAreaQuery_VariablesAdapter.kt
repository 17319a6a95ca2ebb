/*
 * Writes the variables of the race area query, a single id, as JSON; reading them back throws.
 */
package info.zenlezo.starterkit.synchronization.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import info.zenlezo.starterkit.synchronization.apollo.GetRaceAreaQuery

/**
 * An object without state.
 */
object GetRaceAreaQuery_VariablesAdapter : Adapter<GetRaceAreaQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRaceAreaQuery {
    // Input-only, so reading always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetRaceAreaQuery,
  ) {
    // The id goes out as plain JSON text under the key "id".
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
